/*
 * Sprite that moves 4 px left on each tick while bobbing up and down and cycling through its
 * frames.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DJ1 extends DJ {

	/**
	 * Starts at 0, so the sprite first moves down.
	 */
	int m;// 0 向下，1 向上

	int t;// 计时

	public DJ1(Bitmap[] images, int[] frames, int x, int y, int w,
			int h) {

		this.im = images;

		this.x = x;

		this.y = y;

		this.w = w;

		this.h = h;

		this.fs = frames;

	}

	@Override
	public void render(Canvas canvas) {

		Paint p = new Paint();

		// Drawn centred on (x, y). fi indexes im directly, and fs supplies only the cycle length.
		canvas.drawBitmap(im[fi], x - w / 2, y - h / 2, p);

	}

	@Override
	public void upDate() {

		fi++;

		if (fi == fs.length) {
			fi = 0;
		}

		x -= 4;// 向左移动

		switch (m) {

		case 0:

			t++;

			y += 2;// 向下

			// t > 20 ends a phase after 21 ticks, so each swing covers 42 px before the direction
			// flips.
			if (t > 20) {
				t = 0;
				m = 1;
			}
			break;

		case 1:

			t++;

			y -= 2;// 向上

			if (t > 20) {
				t = 0;
				m = 0;

			}

			break;

		}

	}

}
