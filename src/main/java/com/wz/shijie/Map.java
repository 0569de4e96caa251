/*
 * Scrolls the background layers for the three levels. scrollX starts at 533 and drops by 5 each
 * update, returning to 533 once it reaches 0. render draws each layer three times at scrollX,
 * scrollX - 533 and scrollX - 1066. With scrollX 200, the tile at -333 covers x 0..200 and the
 * tile at 200 covers the rest.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Map {
	int scrollX;
	
	Bitmap[] backgrounds;
	public Map(){
	
		scrollX = MC.KF_SW;
		backgrounds = new Bitmap[6];
		backgrounds[0] = Tools.createBitmap(R.drawable.bj1);
		backgrounds[1] = Tools.createBitmap(R.drawable.bj2);
		backgrounds[2] = Tools.createBitmap(R.drawable.bj3);
		backgrounds[3] = Tools.createBitmap(R.drawable.lumian02);
		backgrounds[4] = Tools.createBitmap(R.drawable.bj4);
		backgrounds[5] = Tools.createBitmap(R.drawable.lumian03);
	}
	
	public void render(Canvas g, MC mc){
		Paint paint = new Paint();
		// Each level uses its own sky and ground images at fixed y offsets; any other level draws
		// nothing.
		switch(mc.level){
		case 1:
			// 绘制背景
			for (int i = 0; i > -3; i--) {	
				g.drawBitmap(backgrounds[0], scrollX + i * MC.KF_SW, 0, paint);
				g.drawBitmap(backgrounds[1], scrollX + i * MC.KF_SW, 293, paint);			
			}
			break;
		case 2:
			// 绘制背景
			for (int i = 0; i > -3; i--) {
				g.drawBitmap(backgrounds[2], scrollX + i * MC.KF_SW, 0, paint);
				g.drawBitmap(backgrounds[3], scrollX + i * MC.KF_SW, 296, paint);	
			}
			break;
		case 3:
			// 绘制背景
			for (int i = 0; i > -3; i--) {	
				g.drawBitmap(backgrounds[4], scrollX + i * MC.KF_SW, 0, paint);
				g.drawBitmap(backgrounds[1], scrollX + i * MC.KF_SW, 273, paint);
				g.drawBitmap(backgrounds[5], scrollX + i * MC.KF_SW, 301, paint);		
			}
			break;
		default:
			break;
		}
	}
	
	public void upDate(){
		scrollX -= 5;
		if (scrollX <= 0) {
			scrollX = MC.KF_SW;
		}
	}
}
