/*
 * For 11 ticks it moves x+2, y−5; then it moves x+1, y+5 until y passes 270 (250 on level 3); then
 * m becomes 2 and it slides 10 pixels left per tick.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX1 extends TX {
	int t;
	public TX1(Bitmap _im,int _x,int _y,int _w,int _h){
		im=_im;
		x=_x;
		y=_y;
		w=_w;
		h=_h;
		n=1;
	}
	@Override
	public void render(Canvas g){
		Paint paint=new Paint();
		g.drawBitmap(im, x, y, paint);
	}
	@Override
	public void upDate(MC gameView) {
		switch(m){
		case 0:	
			t++;
			x+=2;
			y-=5;
			if(t>10){
				m=1;
				t=0;
			}
			break;
		case 1:
			x++;
			y+=5;
			if(gameView.level==1){
				if(y>270){
					m=2;
				}	
			}
			if(gameView.level==2){
				if(y>270){
					m=2;
				}	
			}
			if(gameView.level==3){
				if(y>250){
					m=2;
				}	
			}
			break;
		case 2:
			x-=10;
			break;
		}
	}

}
