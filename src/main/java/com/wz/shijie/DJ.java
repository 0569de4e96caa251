/*
 * Abstract sprite with a centre position and size, frame bitmaps and a frame index, drawn by
 * render and advanced by upDate.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class DJ {

	int x, y, w, h;

	Bitmap[] im;// 帧图片

	int[] fs;// 帧序列

	int fi;// 当前帧

	public abstract void render(Canvas canvas);// 渲染

	public abstract void upDate();// 处理方法

}
