/*
 * fs[fm] lists the frames of set fm, fi steps through that list on each upDate, and setFS switches
 * the set and resets fi. While m is 1, y += vy and then vy += 2, until y passes the level's limit,
 * where y is clamped and m returns to 0.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class WJ {
	Bitmap[][] player;
	int[][] fs;

	int x;
	int y;
	int w;
	int h;

	int fi;
	int fm;

	int m; // 0 在地面，1 跳跃中
	int vy;

	int t;
	int tn;

	public WJ(Bitmap[][] _player, int[][] _fs, MC gameView) {
		player = _player;
		fs = _fs;
		fi = 0;
		fm = 0;
		x = 270;

		switch (gameView.level) {
		case 1:
			y = 268;
			break;
		case 2:
			y = 273;
			break;
		case 3:
			y = 250;
			break;
		}

		w = 40;
		h = 40;
	}

	public void initGame() {

	}

	public void render(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(player[fm][fs[fm][fi]], (x-22), (y-18), paint);
	}

	public void upDate(MC gameView) {
		fi++;
		if (fi == fs[fm].length) {
			fi = 0;
		}
		switch (m) {
		case 0: 
			fm = 0;
			break;
		case 1:
			// This second step makes frames advance two per tick while m is 1.
			fi++;
			if (fi == fs[fm].length) {
				fi = 0;
			}
			y += vy;
			vy += 2;
			switch (gameView.level) {
			case 1:
				if (y > 268) {
					y = 268;
					m = 0;
					setFS(0);
					tn = 0;
				}
				break;
			case 2:
				if (y > 273) {
					y = 273;
					m = 0;
					setFS(0);
					tn = 0;
				}
				break;
			case 3:
				if (y > 250) {
					y = 250;
					m = 0;
					setFS(0);
					tn = 0;
				}
				break;
			}

			break;
		}

	}

	public void setFS(int _fm) {
		fm = _fm;
		fi = 0;
	}
}
