/*
 * Same as TX2: drawn at top-left (x, y), with n set to 2, and xiao turns true once t exceeds 10,
 * on the 11th upDate.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX3 extends TX {
	public TX3(Bitmap _im,int _x,int _y,int _w,int _h){
		im=_im;
		x=_x;
		y=_y;
		w=_w;
		h=_h;
		n=2;
	}
	@Override
	public void render(Canvas g){
		Paint paint=new Paint();
		g.drawBitmap(im, x, y, paint);
	}
	@Override
	public void upDate(MC gameView) {
		t++;
		if(t>10){
			xiao=true;
		}
	}

}
