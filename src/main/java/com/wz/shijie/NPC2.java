/*
 * Same frame cycling and 7-pixel leftward step as NPC1, drawn centred on (x, y), but tagged m = 2,
 * which NPCManager compares against 60 pixels instead of 45.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC2 extends NPC {

	public NPC2(Bitmap[] _im, int[] _fs, int _x, int _y, int _w, int _h) {
		im = _im;
		x = _x;
		y = _y;
		w = _w;
		h = _h;
		fs = _fs;
		m = 2;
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
