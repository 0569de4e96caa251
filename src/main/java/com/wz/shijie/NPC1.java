/*
 * Animated sprite drawn centred on (x, y); each upDate steps frame index fi, wrapping at
 * fs.length, and moves x 7 pixels left; type tag m is 1.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//怪物1
public class NPC1 extends NPC {

	public NPC1(Bitmap[] _im, int[] _fs, int _x, int _y, int _w, int _h) {
		im = _im;
		x = _x;
		y = _y;
		w = _w;
		h = _h;
		fs = _fs;
		m = 1;
	}

	@Override
	public void render(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(im[fi], (x-w/2),(y-h/2) , paint);

	}

	@Override
	public void upDate() {
		fi++;
		if (fi == fs.length) {
			fi = 0;
		}
		x -= 7;
	}

}
