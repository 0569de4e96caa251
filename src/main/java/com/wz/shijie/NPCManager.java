/*
 * Keeps NPC1 and NPC2 instances in a fixed array where null marks a free slot, and loads their
 * frame bitmaps once so every instance shares them. Each upDate runs the level's spawn schedule
 * through ZL first, then advances every live NPC and frees those whose x drops below 0. While
 * gameView.jian is true, it tests the remaining NPCs for overlap with gameView.wj and takes 20 hp
 * per hit.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class NPCManager {

	/**
	 * Spawn tick counter; it advances only on levels 2 and 3.
	 */
	int t;

	NPC[] npc;

	Bitmap[] npc1;
	int[] fs1;

	Bitmap[] npc2;
	int[] fs2;

	int t1; // 碰撞后玩家停顿时间

	public NPCManager(int max) {
		npc = new NPC[max];

		// //// 怪物1
		npc1 = new Bitmap[4];
		npc1[0] = Tools.createBitmap(R.drawable.npc2_1);
		npc1[1] = Tools.createBitmap(R.drawable.npc2_2);
		npc1[2] = Tools.createBitmap(R.drawable.npc2_3);
		npc1[3] = Tools.createBitmap(R.drawable.npc2_4);

		// Must match the length of npc1, because NPC1 wraps fi at fs.length but uses fi to index
		// the bitmaps.
		fs1 = new int[] { 0, 1, 2, 3 };

		// //// 怪物2
		npc2 = new Bitmap[6];
		npc2[0] = Tools.createBitmap(R.drawable.npc3_1);
		npc2[1] = Tools.createBitmap(R.drawable.npc3_2);
		npc2[2] = Tools.createBitmap(R.drawable.npc3_3);
		npc2[3] = Tools.createBitmap(R.drawable.npc3_4);
		npc2[4] = Tools.createBitmap(R.drawable.npc3_5);
		npc2[5] = Tools.createBitmap(R.drawable.npc3_6);

		fs2 = new int[] { 0, 1, 2, 3, 4, 5 };

	}

	public void render(Canvas canvas) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].render(canvas);
			}
		}
	}

	public void upDate(MC gameView) {

		// ////////生成怪物
		ZL(gameView);

		// 怪物移动
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].upDate();

				// 怪物消失///屏幕最左边
				if (npc[i].x < 0) {
					npc[i] = null;
				}

				// Overlap is measured between centres: with wj.w at 40, an NPC1 (w 40) hits when
				// |dx| < 40 and an NPC2 (w 80) when |dx| < 60.
				if (npc[i] != null) {
					// ////剑与怪碰撞检测///攻击动作中///碰撞///碰撞的是怪物
					if ((gameView.jian && Math.abs(gameView.wj.x
							- npc[i].x) < (gameView.wj.w + npc[i].w) / 2)
							&& Math.abs(gameView.wj.y
									- npc[i].y) < (gameView.wj.h + npc[i].h) / 2) {

						// ////玩家碰撞后停顿动画
						gameView.wj.setFS(2);
						// t1 counts hits, not frames; every 11th hit sets wj back to frame set 0.
						t1++;
						if (t1 > 10) {
							gameView.wj.setFS(0);
							t1 = 0;
						}

						////////血量
						gameView.hp -= 20;
						gameView.mid.zhen();

						gameView.jian = false;// 攻击动作接触///防止生命一下没了
						// Reaching exactly 0 hp does not trigger this.
						if (gameView.hp < 0) {
							gameView.canvasIndex = 23;
							gameView.game.pause();
						}
					}

					// ///怪物攻击动作///判断玩家与怪物的距离
					if (npc[i].m == 1
							&& (gameView.wj.x - npc[i].x) > 45) {
						// jian is shared, so any NPC that wj.x has passed by more than 45 pixels
						// sets it; for example, an NPC1 at 220 with wj.x at 270 gives a gap of 50.
						gameView.jian = true;
					}
					if (npc[i].m == 2
							&& (gameView.wj.x - npc[i].x) > 60) {
						gameView.jian = true;
					}

				}

			}
		}

	}

	/**
	 * Fills only the first free slot; an m other than 1 or 2 creates nothing.
	 */
	public void create(int m, int x, int y) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				continue;
			}
			switch (m) {

			case 1:
				npc[i] = new NPC1(npc1, fs1, x, y, 40, 40);
				break;
			case 2:
				npc[i] = new NPC2(npc2, fs2, x, y, 80, 36);
				break;
			}
			break;
		}
	}

	/**
	 * 根据当前关卡按时间生成怪物
	 */
	public void ZL(MC gameView) {

		// Level 1 never advances t. On levels 2 and 3, a spawn happens only when t equals a listed
		// tick, the last being 340; for example, an NPC spawned at x 2900 takes about 415 updates
		// at 7 pixels each to reach 0.
		switch (gameView.level) {
		case 1:
			break;
		case 2:
			t++;
			switch (t) {
			case 10:
				create(1, 500, 270);
				break;
			case 50:
				create(1, 700, 270);
				break;
			case 90:
				create(1, 900, 270);
				break;
			case 140:
				create(1, 1100, 270);
				break;
			case 180:
				create(1, 1300, 270);
				break;
			case 220:
				create(1, 1700, 270);
				break;
			case 260:
				create(1, 2100, 270);
				break;
			case 300:
				create(1, 2500, 270);
				break;
			case 340:
				create(1, 2900, 270);
				break;
			}
			break;
		case 3:
			t++;
			switch (t) {
			case 10:
				create(1, 500, 250);
				break;
			case 30:
				create(2, 700, 150);
				break;
			case 50:
				create(1, 900, 250);
				break;
			case 70:
				create(2, 1100, 100);
				break;
			case 90:
				create(1, 1300, 250);
				break;
			case 110:
				create(2, 1500, 150);
				break;
			case 140:
				create(1, 1700, 250);
				break;
			case 160:
				create(2, 1900, 100);
				break;
			case 180:
				create(1, 2100, 250);
				break;
			case 200:
				create(2, 2300, 150);
				break;
			case 220:
				create(1, 2500, 250);
				break;
			case 240:
				create(2, 2700, 100);
				break;
			case 260:
				create(1, 2900, 250);
				break;
			case 280:
				create(1, 3100, 250);
				break;
			case 300:
				create(2, 3300, 150);
				break;
			case 340:
				create(2, 3700, 150);
				break;
			}

			break;
		}

	}

}
