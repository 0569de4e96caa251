/*
 * Holds TX items in fixed slots, with null marking a free slot, and loads their three bitmaps
 * once. Each upDate advances an item and frees it when x drops below 0 or xiao is set. It then
 * checks box overlap with gameView.wj, using centres computed from top-left corners.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TXManager {

	TX[] tx;
	Bitmap tx1;
	Bitmap tx2;
	Bitmap tx3;

	public TXManager(int max) {
		tx = new TX[max];

		tx1 = Tools.createBitmap(R.drawable.qiu);
		tx2 = Tools.createBitmap(R.drawable.yibai);
		tx3 = Tools.createBitmap(R.drawable.sanbai);

	}

	public void render(Canvas canvas) {
		for (int i = 0; i < tx.length; i++) {
			if (tx[i] != null) {
				tx[i].render(canvas);
			}
		}
	}

	public void upDate(MC gameView) {
		for (int i = 0; i < tx.length; i++) {
			if (tx[i] != null) {
				tx[i].upDate(gameView);

				if (tx[i].x < 0) {
					tx[i] = null;
				}
				if (tx[i] != null && tx[i].xiao) {
					tx[i] = null;
				}

				if (tx[i] != null) {
					// ///玩家与道具碰撞///重叠
					if (Math.abs(gameView.wj.x + gameView.wj.w
							/ 2
							- (tx[i].x + tx[i].w / 2)) < (gameView.wj.w + tx[i].w) / 2
							&& Math.abs(gameView.wj.y
									+ gameView.wj.h / 2
									- (tx[i].y + tx[i].h / 2)) < (gameView.wj.h + tx[i].h) / 2) {
						// ///碰到落地滚动的球得300分
						if (tx[i].n == 1 && tx[i].m == 2) {
							tx[i] = null;
							gameView.n += 300;
							// create takes the first free slot, which is at or before slot i,
							// which was just cleared, so the new icon is first updated on the next
							// upDate call.
							create(3, gameView.wj.x,gameView.wj.y-30);
						}
					}

				}

			}
		}

	}

	// x,y:道具的坐标
	public void create(int m, int x, int y) {
		for (int i = 0; i < tx.length; i++) {
			if (tx[i] != null) {
				continue;
			}
			switch (m) {
			// ///1是球，2是100分图标，3是300分图标
			case 1:
				tx[i] = new TX1(tx1, x, y, 20,20);
				break;
			case 2:
				tx[i] = new TX2(tx2, x, y,45,19);
				break;
			case 3:
				tx[i] = new TX2(tx3, x, y,45,19);
				break;
			}
			break;
		}

	}

}
