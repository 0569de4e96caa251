/*
 * Static helpers for loading bitmaps through the static MC.context and for drawing a region of a
 * bitmap by clipping, by source and destination rectangles, with scaling, or mirrored. They also
 * cover drawing numbers from digit cells, looking up a grid, drawing a randomly tinted circle, and
 * storing one int in a private file.
 */
package com.wz.shijie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

public class Tools {

	public static Bitmap createBitmap(int id) {
		Resources r = MC.context.getResources();
		return BitmapFactory.decodeResource(r, id);
	}

	public static void paintImage(Canvas g, Bitmap im, float x, float y,
			float ix, float iy, float w, float h, Paint p) {
		g.save();
		// The clip keeps only the w×h window, and shifting the bitmap by (ix, iy) places its
		// region starting at (ix, iy) inside that window.
		g.clipRect(x, y, x + w, y + h);
		g.drawBitmap(im, x - ix, y - iy, p);
		g.restore();
	}

	/**
	 * 使用Matrix缩放绘制图片
	 */
	public static void drawRegion(Canvas g, Bitmap im, int _x, int _y, int _ix,
			int _iy, int _w, int _h, float sx, float sy, Paint paint) {

		Matrix m = new Matrix();

		m.postScale(sx, sy); // 长和宽放大缩小的比例
		m.postTranslate(_x, _y); // 移动到指定位置
		// Builds a new scaled bitmap of the region on every call, then draws it at (_x, _y).
		Bitmap tempimg = Bitmap.createBitmap(im, _ix, _iy, _w, _h, m, true);
		g.drawBitmap(tempimg, _x, _y, paint);
	}

	/**
	 * 绘制整型图象
	 */
	public static void paintImage(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int w, int h, Paint p) {
		g.save();
		g.clipRect(x, y, x + w, y + h);
		g.drawBitmap(im, x - ix, y - iy, p);
		g.restore();
	}

	/**
	 * Scale Bitmap
	 */
	public static void paintImage(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int w, int h, float sx, float sy, Paint p) {

		Rect src = new Rect(ix, iy, ix + w, iy + h);
		RectF dst = new RectF(x, y, w * sx + x, h * sy + y);
		g.drawBitmap(im, src, dst, p);
	}

	/**
	 * Scale Bitmap
	 */
	public static void paintImage(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int w, int h, float sx, float sy, Paint p) {

		Rect src = new Rect(ix, iy, ix + w, iy + h);
		RectF dst = new RectF(x, y, x + w * sx, y + h * sy);
		g.drawBitmap(im, src, dst, p);
	}

	/**
	 * 绘制图像的一部分，不拉伸
	 */
	public static void paintImage(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int w, int h, Paint paint) {
		g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new RectF(x, y, w
				+ x, h + y), paint);
	}

	/**
	 * 绘制图像的一部分，拉伸到mw×mh大小
	 */
	public static void paintBitmap(Canvas g, Bitmap im, float x, float y,
			float mw, float mh, int ix, int iy, int w, int h, Paint paint) {
		g.drawBitmap(im, new Rect(ix, iy, ix + w, iy + h), new RectF(x, y, x
				+ mw, y + mh), paint);
	}

	public static void paintMBitmap(Canvas g, Bitmap im, float _x, float _y,
			Paint paint) {
		Matrix m = new Matrix();
		// Scaling x by -1 about the origin and then translating puts the mirrored image between _x
		// minus its width and _x.
		m.postScale(-1f, 1); // 水平镜像
		m.postTranslate(_x, _y); // 移动到指定位置
		g.drawBitmap(im, m, paint);
	}

	/**
	 * 镜像翻转绘制整张图片，ix、iy、w、h未使用
	 */
	public static void paintMBitmap(Canvas g, Bitmap im, float _x, float _y,
			float ix, float iy, float w, float h, Paint paint) {
		Matrix m = new Matrix();
		m.postScale(-1f, 1); // 水平镜像
		m.postTranslate(_x, _y); // 移动到指定位置
		g.drawBitmap(im, m, paint);
	}

	public static void renderN(Canvas g, Bitmap im, int n, int x, int y,
			int w, int h, Paint paint) {
		// The sign of n is dropped. Each digit d at position i gets its own w-wide clip cell, and
		// the bitmap is shifted so its d-th cell lands there; for n 305 and w 14, digit 5 at i 2
		// draws from x−42, showing columns 70..84 at x+28..x+42.
		String tmpStr = "" + Math.abs(n);
		for (int i = 0; i < tmpStr.length(); i++) {
			g.save();
			g.clipRect(i * w + x, y, (i + 1) * w + x, y + h);
			g.drawBitmap(im, (i - Integer.parseInt(tmpStr.charAt(i) + "")) * w
					+ x, y, paint);
			g.restore();
		}
	}

	/**
	 * 绘制数字
	 */
	public static void renderNUM(Canvas g, Bitmap im, int num, int m, float x,
			float y, int dy, Paint paint) {
		// Draws exactly the m lowest digits from right to left, with leading zeros, each as a
		// 14×20 cell; for num 42, m 3 and dy 14, the digits 2, 4 and 0 go to x+56, x+42 and x+28.
		for (int i = 0; i < m; i++) {
			paintImage(g, im, (m + 1) * dy + x - dy * i, y, ((num % 10) * 14),
					0, 14, 20, paint);
			num /= 10;
		}
	}

	public static int isHit(int x, int y, int w, int h, int map[][]) {
		// Maps a point to a grid cell of size w×h and returns its value, or -1 outside the grid;
		// for example, x 45, y 10, w 20, h 20 reads map[0][2].
		return (y / h >= 0 && y / h < map.length && x / w >= 0 && x / w < map[0].length) ? map[y
				/ h][x / w]
				: -1;
	}

	public static void paintArc(Canvas g, float x, float y, int r, Paint paint) {
		Random ran = new Random();
		// nextInt() % 255 spans -254..254, so color falls in 1..255; the Paint passed in is
		// changed and keeps its stroke style afterwards.
		int color = Math.abs(ran.nextInt() % 255) + 1;
		paint.setARGB(255, 255, color, color);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		g.drawCircle(x, y, r, paint);
	}

	public static void Save(int n, Context _context) {
		try {
			FileOutputStream fos = _context.openFileOutput("num.d",
					Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);
			// Overwrites the file with one 4-byte int; any error is printed and otherwise ignored.
			dos.writeInt(n);
			dos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int Load(Context _context) {
		int n = 0;
		FileInputStream fis = null;
		try {
			fis = _context.openFileInput("num.d");
			DataInputStream dis = new DataInputStream(fis);
			n = dis.readInt();
			dis.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (fis != null) fis.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Returns 0 when the file is missing or cannot be read.
		return n;
	}
}
