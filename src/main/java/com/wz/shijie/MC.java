/*
 * Runs the game screen. It draws every frame into a fixed 533x320 offscreen bitmap and then
 * stretches that bitmap to the device size. One background thread runs run(), which does three
 * things each frame: it updates the map, player and managers while canvasIndex is 20 and zan is
 * false, it advances the level-end and failure screens, and it calls paint and posts the result at
 * most once every 50 ms. canvasIndex picks the screen: menu and sub-pages, play, level end, win,
 * failure, pause or exit prompt. onTouchEvent and MID's key and lifecycle handlers change
 * canvasIndex from the UI thread. initBitmap must run before initGame, because the player is built
 * from the frame arrays that initBitmap loads.
 */
package com.wz.shijie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MC extends SurfaceView implements Runnable {
	
	// 开发尺寸
	public static final int KF_SW = 533; 
	public static final int KF_SH = 320;
	
	/**
	 * When true, starting play or continuing from the pause screen also starts the looping game
	 * music; the settings screen sets it.
	 */
	boolean sound;
	MediaPlayer game;
	MediaPlayer chi;
	TXManager tm;
	MID mid;
	/**
	 * Static, so every new MC overwrites it; initSound reads it to create the players.
	 */
	public static Context context;
	/**
	 * Pause flag: while it is true, run skips all play updates but still redraws the frozen play
	 * screen.
	 */
	boolean zan;
	
	SurfaceHolder holder;
	/**
	 * Offscreen frame at development size; buf_g draws into it and run scales it onto the surface.
	 */
	Bitmap buf;
	Canvas buf_g;

	int canvasIndex;//Canvas索引
	/**
	 * Level-end animation frame; it wraps after 10, which matches the 11 bitmaps in guoguan.
	 */
	int fi;//帧索引
	
	WJ wj;// 玩家主角
	DJManager dm;
	Map map;
	Bitmap[][] player;
	/**
	 * Frame-index sequences passed to the player, built in initGame.
	 */
	int[][] fs;
	boolean jian;
	
	NPCManager nm;

	Bitmap[] number;
	Bitmap fenshu;
	Bitmap[] guoguan;
	Bitmap zongfen;
	Bitmap level1;
	Bitmap level2;
	Bitmap level3;
	Bitmap[] kai;
	Bitmap xiayiguan;
	Bitmap shengli;
	Bitmap caidan;
	Bitmap bangzhu;
	Bitmap guanyu;
	Bitmap shezhi;
	Bitmap shitui;
	Bitmap zhucaidan;
	Bitmap zhiyin;
	Bitmap ditu1;
	Bitmap xue;
	Bitmap xue1;
	Bitmap shibai;
	
	// 临时变量
	int cx;

	/**
	 * Score for the current level, drawn on the play HUD and set to 0 on the next level.
	 */
	int n;
	
	/**
	 * Total shown on the level-end screen; it climbs toward n by 100 per frame.
	 */
	int n1;
	int level;
	
	/**
	 * Frames since the level started, capped at 50; the intro animation and level banner show
	 * while it is below 50, about 2.5 s at 50 ms a frame.
	 */
	int t;
	
	/**
	 * Intro animation frame, cycling 0..10 over the 11 kai bitmaps.
	 */
	int fi1;
	
	/**
	 * Frames spent on the failure screen; after 50 the game returns to the menu.
	 */
	int shibaiT;
	
	/**
	 * Set once the guide marker reaches its end; from then on the player moves right every frame.
	 */
	boolean jia;
		
	/**
	 * Guide marker x; it moves 0.2 per frame from 158 to 308, so a level lasts 150 / 0.2 = 750
	 * frames, about 37.5 s.
	 */
	float zhiyinX;
	
	/**
	 * The red bar spans x 350 to 350 + hp; at 154 it reaches 504.
	 */
	int hp;   // 血条宽度
	
	/**
	 * volatile so the loop thread sees the write made on the UI thread.
	 */
	volatile boolean running = true;// MID.onDestroy 清除后主循环结束
	
	

	// 构造函数
	public MC(Context context, MID mid) {
		super(context);
		this.context = context;
		this.mid = mid;
		this.holder = getHolder();
		this.setFocusable(true); // 将焦点给游戏画面
		this.setKeepScreenOn(true);
		// Every screen is composed at development size and only stretched at post time, so
		// resolution never changes the game logic.
		this.buf = Bitmap.createBitmap(KF_SW, KF_SH, Bitmap.Config.ARGB_8888);
		this.buf_g = new Canvas(buf);
		// Bitmaps must load first, because initGame hands the player array to the new player.
		initBitmap();
		initGame();
		initSound();
		this.canvasIndex = 10;//一开始显示菜单
		this.sound = true;
		// The loop thread starts here and runs until MID.onDestroy clears running. It keeps running
		// while paused and only changes what it updates.
		new Thread(this).start();
	}

	// 初始化游戏数据
	public void initGame() {
		// Rebuilds map, player and managers and resets level to 1, so starting from the menu
		// discards any earlier game.
		level = 1;
		map = new Map();
		// Each row is a sequence of frame indexes. Row 0 repeats each index twice
		// (0,0,1,1,...,6,6), so each frame holds for two ticks. Rows 1 and 2 step once per tick
		// through 0..6. All values stay within the seven bitmaps of each player row.
		fs = new int[3][];
		
		int[] stage1 = new int[14];
		stage1[2] = 1;
		stage1[3] = 1;
				
		stage1[4] = 2;
		stage1[5] = 2;
		
		stage1[6] = 3;
		stage1[7] = 3;
		
		stage1[8] = 4;
		stage1[9] = 4;
		
		stage1[10] = 5;
		stage1[11] = 5;
		
		stage1[12] = 6;
		stage1[13] = 6;
		fs[0] = stage1;
		
		int[] stage2 = new int[7];
		stage2[1] = 1;
		stage2[2] = 2;
		stage2[3] = 3;
		stage2[4] = 4;
		stage2[5] = 5;
		stage2[6] = 6;
		fs[1] = stage2;
		
		int[] stage3 = new int[7];
		stage3[1] = 1;
		stage3[2] = 2;
		stage3[3] = 3;
		stage3[4] = 4;
		stage3[5] = 5;
		stage3[6] = 6;
		fs[2] = stage3;
		
		// 新建玩家
		wj = new WJ(player, fs, this);
		
	
		dm = new DJManager(100);
		tm = new TXManager(100);
		nm = new NPCManager(100);
		
		zan = false;
		t = 0;
		n = 0;
		jia = false;
		// 158 is the left end of the guide track drawn at x 150.
		zhiyinX=158;
		hp = 154; 
		jian = true;
	}

	// 加载资源
	public void initBitmap() {
		

		// 加载玩家
		player = new Bitmap[3][];// 二维数组
		
		player[0] = new Bitmap[7];
		player[0][0] = Tools.createBitmap(R.drawable.wj1);
		player[0][1] = Tools.createBitmap(R.drawable.wj2);
		player[0][2] = Tools.createBitmap(R.drawable.wj3);
		player[0][3] = Tools.createBitmap(R.drawable.wj4);
		player[0][4] = Tools.createBitmap(R.drawable.wj5);
		player[0][5] = Tools.createBitmap(R.drawable.wj6);
		player[0][6] = Tools.createBitmap(R.drawable.wj7);
		player[1] = new Bitmap[7];
		player[1][0] = Tools.createBitmap(R.drawable.tiao001);
		player[1][1] = Tools.createBitmap(R.drawable.tiao002);
		player[1][2] = Tools.createBitmap(R.drawable.tiao003);
		player[1][3] = Tools.createBitmap(R.drawable.tiao004);
		player[1][4] = Tools.createBitmap(R.drawable.tiao005);
		player[1][5] = Tools.createBitmap(R.drawable.tiao006);
		player[1][6] = Tools.createBitmap(R.drawable.tiao007);	
		player[2] = new Bitmap[7];
		player[2][0] = Tools.createBitmap(R.drawable.faguang001);
		player[2][1] = Tools.createBitmap(R.drawable.faguang002);
		player[2][2] = Tools.createBitmap(R.drawable.faguang003);
		player[2][3] = Tools.createBitmap(R.drawable.faguang004);
		player[2][4] = Tools.createBitmap(R.drawable.faguang005);
		player[2][5] = Tools.createBitmap(R.drawable.faguang006);
		player[2][6] = Tools.createBitmap(R.drawable.faguang007);	
		//分数数字
		number = new Bitmap[10];
		number[0] = Tools.createBitmap(R.drawable.number0);
		number[1] = Tools.createBitmap(R.drawable.number1);
		number[2] = Tools.createBitmap(R.drawable.number2);
		number[3] = Tools.createBitmap(R.drawable.number3);
		number[4] = Tools.createBitmap(R.drawable.number4);
		number[5] = Tools.createBitmap(R.drawable.number5);
		number[6] = Tools.createBitmap(R.drawable.number6);
		number[7] = Tools.createBitmap(R.drawable.number7);
		number[8] = Tools.createBitmap(R.drawable.number8);
		number[9] = Tools.createBitmap(R.drawable.number9);
		//分数				
	    fenshu = Tools.createBitmap(R.drawable.fenshu);
	    //动画
	    guoguan = new Bitmap[11];
		guoguan[0] = Tools.createBitmap(R.drawable.guo1);
		guoguan[1] = Tools.createBitmap(R.drawable.guo2);
		guoguan[2] = Tools.createBitmap(R.drawable.guo3);
		guoguan[3] = Tools.createBitmap(R.drawable.guo4);
		guoguan[4] = Tools.createBitmap(R.drawable.guo5);
		guoguan[5] = Tools.createBitmap(R.drawable.guo6);
		guoguan[6] = Tools.createBitmap(R.drawable.guo7);
		guoguan[7] = Tools.createBitmap(R.drawable.guo8);
		guoguan[8] = Tools.createBitmap(R.drawable.guo9);
		guoguan[9] = Tools.createBitmap(R.drawable.guo10);
		guoguan[10] = Tools.createBitmap(R.drawable.guo11);
		zongfen = Tools.createBitmap(R.drawable.zongfen);	
	     //关数
		level1 = Tools.createBitmap(R.drawable.diyiguan);
		level2 = Tools.createBitmap(R.drawable.dierguan);
		level3 = Tools.createBitmap(R.drawable.disanguan);
		//开场动画
		kai = new Bitmap[11];
		kai[0] = Tools.createBitmap(R.drawable.kai1);
		kai[1] = Tools.createBitmap(R.drawable.kai2);
		kai[2] = Tools.createBitmap(R.drawable.kai3);
		kai[3] = Tools.createBitmap(R.drawable.kai4);
		kai[4] = Tools.createBitmap(R.drawable.kai5);
		kai[5] = Tools.createBitmap(R.drawable.kai6);
		kai[6] = Tools.createBitmap(R.drawable.kai7);
		kai[7] = Tools.createBitmap(R.drawable.kai8);
		kai[8] = Tools.createBitmap(R.drawable.kai9);
		kai[9] = Tools.createBitmap(R.drawable.kai10);
		kai[10] = Tools.createBitmap(R.drawable.kai11);
		//下一关
		xiayiguan = Tools.createBitmap(R.drawable.xiayiguan);
		//胜利
		shengli = Tools.createBitmap(R.drawable.shengli);
		//菜单
		caidan = Tools.createBitmap(R.drawable.zhujiemiantu);
		//帮助
		bangzhu = Tools.createBitmap(R.drawable.youxibangzhu0000);
		//关于
		guanyu = Tools.createBitmap(R.drawable.youxiguanyu001);
		//设置
		shezhi = Tools.createBitmap(R.drawable.shifoukaiqiyinyue);
		//退出
		shitui = Tools.createBitmap(R.drawable.tuichuyouxi);
		//主菜单
		zhucaidan = Tools.createBitmap(R.drawable.jinruzhucaidan);
		//指引
		zhiyin=Tools.createBitmap(R.drawable.zhyin);
		ditu1=Tools.createBitmap(R.drawable.diyu1);
		//血
		xue=Tools.createBitmap(R.drawable.xue);
		//血条
		xue1=Tools.createBitmap(R.drawable.xue1);
		//失败
		shibai=Tools.createBitmap(R.drawable.youxishibai);
	}

	
	public void initSound(){
		// MediaPlayer.create returns an already prepared player; only the game music loops, and
		// neither player is started here.
		this.game = MediaPlayer.create(context, R.raw.game);
		this.chi = MediaPlayer.create(context,R.raw.chi);
		this.game.setLooping(true);
	}


	// 绘制
	 public void paint(Canvas g)
	 {
		 // The black fill goes onto g, which run passes as buf_g; it clears the buffer first, and
		 // any canvasIndex with no case stays black.
		 Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			g.drawRect(0, 0, KF_SW, KF_SH, paint);
			
			switch(canvasIndex){
			case 10:
				buf_g.drawBitmap(caidan,0,0, paint);
				break;
			case 11:
				buf_g.drawBitmap(bangzhu,0,0, paint);
				break;
			case 12:
				buf_g.drawBitmap(guanyu,0,0, paint);
				break;
			case 13:
				buf_g.drawBitmap(shezhi,0,0, paint);
				break;
			case 20:
				// Drawing order sets layering: the background comes first, then the player, items,
				// effects and NPCs, and the HUD goes on top.
				map.render(buf_g, this);
				
				wj.render(buf_g);
				dm.render(buf_g);
				tm.render(buf_g);
				nm.render(buf_g);
				//绘制分值
				buf_g.drawBitmap(fenshu,10, 42,paint);//分数
				drawNumber(buf_g, n);
				//绘制开场动画
				if(t < 50){
					buf_g.drawBitmap(kai[fi1], 150, 40, paint);
					switch(level){
					case 1:
						buf_g.drawBitmap(level1, 220, 100, paint);
						break;
					case 2:
						buf_g.drawBitmap(level2, 220, 100, paint);
						break;
					case 3:
						buf_g.drawBitmap(level3, 220, 100, paint);
						break;
					default:
						break;
					}
				}
				// Guide track at x 150; the marker moves along it from x 158 to 308.
				buf_g.drawBitmap(ditu1,150, 45,paint);
				buf_g.drawBitmap(zhiyin,zhiyinX, 45,paint);//指引
				buf_g.drawBitmap(xue1,350, 15,paint);//血条
				// The Paint is reused after the bitmaps: red at alpha 150 makes the health bar
				// semi-transparent over the frame bitmap.
				paint.setColor(Color.RED);
				paint.setAlpha(150);
				buf_g.drawRoundRect(new RectF(350, 15, hp + 350, 30), 8, 8, paint);// 血条宽度
				break;
			case 21:
				buf_g.drawBitmap(guoguan[fi],0, 0,paint);//动画	
				buf_g.drawBitmap(zongfen,200,150, paint);//"总分"
				buf_g.drawBitmap(xiayiguan,185,235, paint);//下一关
				drawNumber1(buf_g,n1);//绘制数字(最终得分)
				// level is still the finished level here, because it only goes up when "next
				// level" is tapped.
				switch(level){
				case 1:
					buf_g.drawBitmap(level1, 210, 50, paint);
					break;
				case 2:
					buf_g.drawBitmap(level2, 210, 50, paint);
					break;
				case 3:
					buf_g.drawBitmap(level3, 210, 50, paint);
					break;
				default:
					break;
				}
				
				break;
			case 22:
				buf_g.drawBitmap(shengli,0,0, paint);
				
				break;
			case 23:
				buf_g.drawBitmap(shibai,0,0, paint);
				
				break;
			case 40:
				buf_g.drawBitmap(zhucaidan,0,0, paint);
				break;
			case 41:
				buf_g.drawBitmap(shitui,0,0, paint);
				break;
			default:
				break;
			}
			
			
	 }

	// 绘制数字（分数）
	public void drawNumber(Canvas canvas, int score) {
		
		// Each character of the decimal string picks a glyph placed 15 px apart; for example, 230
		// draws 2, 3 and 0 at x 80, 95 and 110, y 40.
		String digits = String.valueOf(score);
		int length = digits.length();
		for (int i = 0; i < length; i++) {
			canvas.drawBitmap(number[(digits.charAt(i) - 0x30)], 80 + i * 15, 40,
					null);
		}
	}
		//绘制数字（最终得分）
	public void drawNumber1(Canvas canvas, int score) {
			
			// Same glyph layout as drawNumber, starting at x 240, y 170.
			String digits = String.valueOf(score);
			int length = digits.length();
			for (int i = 0; i < length; i++) {
				canvas.drawBitmap(number[(digits.charAt(i) - 0x30)], 240 + i * 15, 170,
						null);
			}
		}
	// 逻辑
	@Override
	public void run() {
		while (running) {
			try {
				// The start time lets the end of the loop sleep out the rest of a 50 ms frame.
				long begin = System.currentTimeMillis();
				switch (canvasIndex) {
				case 20:
					
					if(!zan){
					// 更新地图
					map.upDate();

					// 更新玩家
					wj.upDate(this);

					dm.upDate(this);
					
					tm.upDate(this);

				
					// 更新怪
					nm.upDate(this);
					// Once t reaches the cap of 50, the intro stays hidden for the rest of the
					// level.
					t++;
					if(t> 50){
						t = 50;
					}
					fi1++;
					if(fi1 > 10){
						fi1 = 0;
					}
					
					
					//更新指引
					zhiyinX += 0.2;
					if(zhiyinX > 308){
						zhiyinX = 308;
						jia = true;
					}
					
				
					// Every frame adds 10 to the player's x; starting from 270, it takes 27 frames
					// to pass 533 and open the level-end screen.
					if(jia){
						// 指引到头后玩家向右移出画面，进入结算
						wj.x += 10;if(wj.x >MC.KF_SW){canvasIndex = 21;}
					}
					
					// start on a player that is already playing keeps it playing, so calling it
					// every frame also resumes music after a pause.
					if (sound == true) {
						game.start();
					}
					}
					break;
				case 21:
					fi += 1;
					if(fi> 10){
						fi = 0;
					}
				// For example, with n = 300, n1 shows 100, 200 and 300 over three frames.
				if(n1 < n){
					n1 += 100;
					if(n1 == n) {
						n1 = n;
					}
				}
				game.pause();
				break;
				case 23:
					game.pause();
					// About 2.5 s on the failure screen, then back to the menu.
					shibaiT++;
					if(shibaiT > 50){
						shibaiT = 0;
						canvasIndex = 10;
					}
				default:
					break;
				}
				// Composes into buf, then draws buf onto the whole surface; the destination
				// rectangle stretches 533x320 to the screen size.
				paint(buf_g);
				// If the surface is not ready, lockCanvas returns null, the draw throws, and the
				// catch below lets the next iteration try again.
				Canvas canvas = holder.lockCanvas(null);
		  		canvas.drawBitmap(buf, null, new Rect(0, 0, MID.SJ_SW, MID.SJ_SH), new Paint());
				holder.unlockCanvasAndPost(canvas);
				long end=System.currentTimeMillis();
				// A frame that took 30 ms sleeps 20 ms; a frame that took 50 ms or more does not
				// sleep at all.
				if(end-begin<50) Thread.sleep(50-end+begin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Maps screen pixels back to development coordinates; on a 1066x640 screen, a tap at (550,
		// 480) becomes (275, 240), which is inside the start button.
		x = KF_SW*x/MID.SJ_SW ;
		y = KF_SH*y/MID.SJ_SH ;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			
			switch (canvasIndex) {
			//主界面
			case 10:
			if(x>250&&x<324&&y>222&&y<262){//游戏开始
				// A fresh game state, so a restart from the menu always begins at level 1 with
				// score 0.
				initGame();
				canvasIndex=20;
				if(sound==true){
					game.start();
				}
			}
			if(x>438&&x<490&&y>100&&y<150){//游戏帮助
				canvasIndex=11;
			}
			if(x>400&&x<444&&y>150&&y<196){//游戏关于
				canvasIndex=12;
			}
			if(x>366&&x<458&&y>10&&y<100){//游戏设置
				canvasIndex=13;
			}
			if(x>420&&x<506&&y>212&&y<300){//游戏退出
				canvasIndex=41;
			}
				break;
			case 13:
				if(x>90&&x<190&&y>192&&y<214){//开启音乐
					sound=true;
					canvasIndex=10;
				}
				if(x>376&&x<480&&y>192&&y<214){//关闭音乐
					sound=false;
					canvasIndex=10;
				}
           break;
           
           //游戏中
			case 20:
				// Each tap while tn is below 2 starts a jump with upward speed 20 (y grows
				// downward), which allows at most two jumps until tn is lowered again.
				if (wj.tn < 2) {
					wj.setFS(1);
					wj.m = 1;
					wj.vy = -20;
					wj.tn++;
				}
				break;
			case 21:
				if(x>185&&x<350&&y>235&&y<278){//下一关
					// Resets the per-level counters and positions, then empties every slot of the
					// item and effect arrays before the next level starts.
					t=0;
					wj.x = 270;
					jia = false;
					dm.t = 0;
					nm.t = 0;
                    nm.t1 = 0;
					n = 0;
					n1 = 0;
					zhiyinX=158;
					for(int i = 0; i < dm.dj.length; i++){
						if(dm.dj[i] == null){ continue;}
						dm.dj[i] = null;
					}
					for(int i = 0; i < tm.tx.length; i++){
						if(tm.tx[i] == null){ continue;}
						tm.tx[i] = null;
					}
					// Levels 1 and 2 move on to the next level with a new player height; finishing
					// level 3 opens the win screen and pauses the music.
					if(level != 3){ 
						level+=1;
						if(level ==2){wj.y = 273;}
						if(level == 3) wj.y = 250;
						canvasIndex = 20;
						if(sound==true){
							game.start();
						}
					}
					else{
						
						canvasIndex = 22;
						game.pause();}
					
				}
				
    			break;
			case 40:
				
				if(x>90&&x<190&&y>192&&y<214){//返回菜单
					canvasIndex=10;
				}
				
				if(x>376&&x<480&&y>192&&y<214){//继续游戏
					canvasIndex=20;
					zan=false;
				}
				break;
				case 41:
					if(x>88&&x<192&&y>192&&y<214){//退出游戏
						// Ends the whole process immediately.
						System.exit(0);
					}
					
					if(x>376&&x<480&&y>192&&y<214){//返回菜单
						canvasIndex=10;
					}
	           break;
			}	
		}
		if (e.getAction() == MotionEvent.ACTION_UP) {
			 
			switch (canvasIndex) {
			default:
				break;
			}

		}
		// Returning true consumes every event, so later events of the same gesture keep coming to
		// this view.
		return true;
	}
}
