/*
 * Base item type; TXManager reads x, y, w, h, kind n, state m and the removal flag xiao.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class TX {
	int h;
	int w;
	int m;
	int t;
	int n;
	int x;
	int y;
	Bitmap im;
	boolean xiao;
	public abstract void upDate(MC gameView);
	public abstract void render(Canvas g);
}
