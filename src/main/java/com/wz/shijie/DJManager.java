/*
 * Manages a fixed number of sprite slots, where a null slot is free. Each upDate first runs the
 * level's spawn schedule in ZL, then moves every sprite. Sprites whose centre passes x < 0 are
 * removed. A sprite that overlaps the player gameView.wj is also removed: effects are created, 100
 * is added to gameView.n, and a sound plays if enabled. All DJ1 sprites share the 15 frames loaded
 * in the constructor.
 */
package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;

    public class DJManager {

	   DJ[] dj;

	  /**
	   * One frame set shared by every DJ1 created here.
	   */
	  Bitmap[] dj1;

	   int[] fs1;

	   /**
	    * Ticks counted by ZL, only while the level is 1 to 3. It is never reset here, so each
	    * schedule runs once for each manager.
	    */
	   int t;//时间，刻度
	  
	   

	   // 构造自己需要的数组

	   public DJManager(int maxSprites) {

	    // Caps how many sprites can exist at once.
	    this.dj = new DJ[maxSprites];// 构造精灵的数组

	    dj1 = new Bitmap[15];
	    
	    dj1 [0] = Tools.createBitmap(R.drawable.npc1_1);
	    dj1 [1] = Tools.createBitmap(R.drawable.npc1_2);
	    dj1 [2] = Tools.createBitmap(R.drawable.npc1_3);
	    dj1 [3] = Tools.createBitmap(R.drawable.npc1_4);
	    dj1 [4] = Tools.createBitmap(R.drawable.npc1_5);
	    dj1 [5] = Tools.createBitmap(R.drawable.npc1_6);
	    dj1 [6] = Tools.createBitmap(R.drawable.npc1_7);
	    dj1 [7] = Tools.createBitmap(R.drawable.npc1_8);
	    dj1 [8] = Tools.createBitmap(R.drawable.npc1_9);
	    dj1 [9] = Tools.createBitmap(R.drawable.npc1_10);
	    dj1 [10] = Tools.createBitmap(R.drawable.npc1_11);
	    dj1 [11] = Tools.createBitmap(R.drawable.npc1_12);
	    dj1 [12] = Tools.createBitmap(R.drawable.npc1_13);
	    dj1 [13] = Tools.createBitmap(R.drawable.npc1_14);
	    dj1 [14] = Tools.createBitmap(R.drawable.npc1_15);

	    // fs1[0] keeps its default of 0, so the sequence is 0 to 14. DJ1 only uses its length.
	    fs1 = new int[15]; // 帧序列
	    
	    
	    
	    fs1[1] = 1;
	    fs1[2] = 2;
	    fs1[3] = 3;
	    fs1[4] = 4;
	    fs1[5] = 5;
	    fs1[6] = 6;
	    fs1[7] = 7;
	    fs1[8] = 8;
	    fs1[9] = 9;
	    fs1[10] = 10;
	    fs1[11] = 11;
	    fs1[12] = 12;
	    fs1[13] = 13;
	    fs1[14] = 14;

	    

	   }

	   // 渲染方法：要把所有的精灵都进行渲染
	   
	   public void render(Canvas canvas) {

	    for (int index = 0; index < dj.length; index++) {

	     // 遍历所有的精灵对象
	     if (dj[index] != null) {
	      // 够不够资格被渲染
	      dj[index].render(canvas);

	     }
	     

	    }

	   }

	   public void upDate(MC gameView) {
		   
		   // Spawns before moving, so a new sprite moves on the same tick. A sprite spawned at x =
		   // 500 leaves at x < 0 after 126 ticks.
		   ZL(gameView);
		   
		   
		   
	    for (int index = 0; index < dj.length; index++) {

	     // 遍历所有的精灵对象
	     if (dj[index] != null) {
	      // 够不够资格被处理
	      dj[index].upDate();
	     

	      

	      if (dj[index].x < 0) {
	       // 精灵的边界处理
	       dj[index] = null;
	      }
	      
	      // The slot may have just been cleared by the edge check, so skip it.
	      if(dj[index] ==null)
	    	  continue;
	      
	      // Checks whether two rectangles centred on their positions overlap. Example: player at
	      // (100,100) sized 40x40 and sprite at (130,110) sized 30x31. |dx| = 30 < (40+30)/2 = 35,
	      // and |dy| = 10 < (40+31)/2 = 35 by integer division, so they collide.
	      if (Math.abs(
	    		  gameView.wj.x
	    		  - dj[index].x) 
	    		  < (gameView.wj.w + dj[index].w) / 2
	        && Math.abs(gameView.wj.y
	        - dj[index].y) 
	        < (gameView.wj.h + dj[index].h) / 2) {
	       // 碰撞检测，碰撞删除，加分
	    	  gameView.tm.create(1, dj[index].x, dj[index].y);
	    	  // Effect type 1 is created at the sprite and type 2 at the player.
	    	  gameView.tm.create(2, gameView.wj.x, gameView.wj.y);
	       
	       //删除了一个精灵
	       dj[index] =null;
	       gameView.n += 100;
	       
	       if(gameView.sound){
	    	   
	    	   gameView.chi.start();
	       }

	      }
	     }

	    }

	   }

	   /**
	    * Fills the first free slot. When every slot is taken, nothing is created and the request
	    * is dropped without notice.
	    */
	   public void create(int type, int x, int y) {

	    // 代表怪的类型，再加一个要产生的屏幕上的坐标

	    int index = 0;

	    while (index < dj.length) {// 查找一个空位置

	     if (dj[index] != null) {
	      index++;
	     }

	     else {


	      // 准备好了所有的数据，创建好精灵
	      switch (type) {

	      // Type 1 is the only type handled. Any other type leaves the slot empty, but the loop
	      // still stops.
	      case 1:

	       dj[index] = 

	       new DJ1(dj1, fs1, x, y, 30, 31);

	       break;

	      }

	      break;// 产生一个后退出

	     }

	    }

	   }

	   /**
	    * Spawns a sprite every 10 ticks, with x rising by 100 each time from 500. No case exists
	    * for tick 180, so the spawn at tick 190 comes 20 ticks after the one at 170. Levels other
	    * than 1 to 3 spawn nothing and leave t unchanged.
	    */
	   public void ZL(MC gameView) {

	    switch (gameView.level) {

	    case 1:// 第一关的怪物产生

	     t +=1;

	     // For example, t = 10 spawns at (500,150). The y values then cycle through 150, 130, 110,
	     // 130.
	     switch (t) {

	     case 10:

	      create(1, 500, 150);

	      break;

	      case 20:

	      create(1, 600, 130);

	      break;
	     case 30:

	      create(1, 700, 110);

	      break;
	     
	      case 40:

		      create(1, 800, 130);

		      break;
		     case 50:

		      create(1, 900, 150);

		      break;
		     case 60:

		      create(1, 1000, 130);

		      break;
		     case 70:

		      create(1, 1100, 110);

		      break;
		      case 80:

			      create(1, 1200, 130);

			      break;
			     case 90:

			      create(1, 1300, 150);

			      break;
			     case 100:

			      create(1, 1400, 130);

			      break;
			     case 110:

			      create(1, 1500, 110);

			      break;
			      case 120:

				      create(1, 1600, 130);

				      break;
				     case 130:

				      create(1, 1700, 150);

				      break;
				     case 140:

				      create(1, 1800, 130);

				      break;
				     case 150:

				      create(1, 1900, 110);

				      break;
				      case 160:

					      create(1, 2000, 130);

					      break;
					     case 170:

					      create(1, 2100, 150);

					      break;
					     case 190:

					      create(1, 2200, 130);

					      break;
					     case 200:

					      create(1, 2300, 110);

					      break;
					      case 210:

						      create(1, 2400, 130);

						      break;

	     

	     }

	     break;

	    // Uses the same schedule as level 1.
	    case 2:// 第二关的怪物精灵信息

		     t +=1;

		     switch (t) {

		     case 10:

		      create(1, 500, 150);

		      break;

		      case 20:

		      create(1, 600, 130);

		      break;
		     case 30:

		      create(1, 700, 110);

		      break;
		     
		      case 40:

			      create(1, 800, 130);

			      break;
			     case 50:

			      create(1, 900, 150);

			      break;
			     case 60:

			      create(1, 1000, 130);

			      break;
			     case 70:

			      create(1, 1100, 110);

			      break;
			      case 80:

				      create(1, 1200, 130);

				      break;
				     case 90:

				      create(1, 1300, 150);

				      break;
				     case 100:

				      create(1, 1400, 130);

				      break;
				     case 110:

				      create(1, 1500, 110);

				      break;
				      case 120:

					      create(1, 1600, 130);

					      break;
					     case 130:

					      create(1, 1700, 150);

					      break;
					     case 140:

					      create(1, 1800, 130);

					      break;
					     case 150:

					      create(1, 1900, 110);

					      break;
					      case 160:

						      create(1, 2000, 130);

						      break;
						     case 170:

						      create(1, 2100, 150);

						      break;
						     case 190:

						      create(1, 2200, 130);

						      break;
						     case 200:

						      create(1, 2300, 110);

						      break;
						      case 210:

							      create(1, 2400, 130);

							      break;

		     

		     }

		     break;
		     
		     
	    // Spawns higher on screen, with y from 120 down to 60 and back. No case exists for tick
	    // 200, and the last spawn at tick 210 uses y 130.
	    case 3:// 第3关的怪物精灵信息

	    	 t +=1;

			     switch (t) {

			     case 10:

			      create(1, 500, 120);

			      break;

			      case 20:

			      create(1, 600, 100);

			      break;
			     case 30:

			      create(1, 700, 80);

			      break;
			     
			      case 40:

				      create(1, 800, 60);

				      break;
				     case 50:

				      create(1, 900, 80);

				      break;
				     case 60:

				      create(1, 1000, 100);

				      break;
				     case 70:

				      create(1, 1100, 120);

				      break;
				      case 80:

					      create(1, 1200, 100);

					      break;
					     case 90:

					      create(1, 1300, 80);

					      break;
					     case 100:

					      create(1, 1400, 60);

					      break;
					     case 110:

					      create(1, 1500, 80);

					      break;
					      case 120:

						      create(1, 1600, 100);

						      break;
						     case 130:

						      create(1, 1700, 120);

						      break;
						     case 140:

						      create(1, 1800, 100);

						      break;
						     case 150:

						      create(1, 1900, 80);

						      break;
						      case 160:

							      create(1, 2000, 60);

							      break;
							     case 170:

							      create(1, 2100, 80);

							      break;
							     case 190:

							      create(1, 2200, 100);

							      break;
							   
							      case 210:

								      create(1, 2400, 130);

								      break;

			     

			     }

			     break;
	 
	   }

	   }

	  }
