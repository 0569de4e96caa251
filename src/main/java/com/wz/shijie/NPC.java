/*
 * Abstract base that holds sprite frames, size and position; subclasses implement render and
 * upDate.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class NPC {
	
	int[] fs;
	Bitmap[] im;
	
	int w, h;
	int x, y;
	int m;
	int fi;

	public abstract void render(Canvas g);

	public abstract void upDate();
}
