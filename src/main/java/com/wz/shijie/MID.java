/*
 * Full-screen activity that hosts the game view at screen size, with an ad view and a button that
 * opens the recommendation wall. It stores the screen's pixel size in static SJ_SW and SJ_SH,
 * which the game uses to scale frames and touches. Losing focus during play, pausing, or pressing
 * back or menu during play all stop the music, re-prepare it, set zan and switch to the pause
 * screen 40. onDestroy ends the game loop and releases both players.
 */
package com.wz.shijie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evteria.view.AdView;

import java.io.IOException;

public class MID extends Activity {
	
	MC mc;
	public static MID mid;
	public static int SJ_SW;
	public static int SJ_SH;
	
	Vibrator vibrator;
	
	public MID(){
		this.mid = this;
	}
	
	private Context mContext;
	
	// 广告
	private AdView adview;
    private Button button1;
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Set before MC is built, because MC's thread starts at construction and scales each frame
		// to these sizes.
		SJ_SW = dm.widthPixels;
		SJ_SH = dm.heightPixels;
		
		mContext = this;
		
		// 初始化广告
		adview = new AdView(this);
		
	    button1 = new Button(mContext);
	    button1.setText("应用墙");
	    button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdView.startrecommendWall(mContext);
			}
		});
		
		// The ad takes half the screen width and is 40 px high.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SJ_SW/2, 40);  // (ad宽度，ad高度)
		
		// 游戏Main画面
		FrameLayout.LayoutParams params_game= new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,SJ_SH);
		FrameLayout.LayoutParams params_wall = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,40);
		
		
		params.bottomMargin = 0;  // 广告下边距
		params.leftMargin = 70;   // 广告左边距
		
		params_wall.leftMargin = 50; // 应用墙左边距
		
		params.gravity= Gravity.TOP;  // 广告的位置
		params_game.gravity = Gravity.TOP;  
		
		
		mc = new MC(this, this);
		
		// Later views draw above earlier ones, so the ad and the button overlay the game.
		addContentView(mc, params_game);  // 游戏内容
		addContentView(adview, params);
		addContentView(button1, params_wall);  // 应用墙按钮
		
	}
	
	@Override
	protected void onStop() {
		if(vibrator != null){
			vibrator.cancel();
		}
	
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Clearing running ends the loop after its current frame; the players are released
		// afterwards.
		mc.running = false;
		mc.game.release();
		mc.chi.release();
		super.onDestroy();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		if(mc.canvasIndex==20){//游戏中则暂停
	mc.zan=true;
	// A stopped MediaPlayer must be prepared again before start works, so this lets "continue" on
	// screen 40 restart the music.
	mc.game.stop();
					try {
						mc.game.prepare();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					mc.canvasIndex=40;
	}
	}
	
	/**
	 * Keeps the vibrator so onStop can cancel a vibration still running.
	 */
	public void zhen(){
		vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(70);
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back during play pauses the game; on other screens except 40, 21 and 23 it returns to
		// the menu. It is always consumed, so back never closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mc.canvasIndex == 20) {
				mc.game.stop();
				
					try {
						mc.game.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mc.canvasIndex = 40;
					mc.zan = true;
				
			} else {
				if(mc.canvasIndex != 40 && mc.canvasIndex != 21 && mc.canvasIndex != 23){
					mc.canvasIndex = 10;
				}
			}
			flag = true;
		} else {
			// Menu during play pauses the game the same way, but the key is still passed on to the
			// activity.
			if(keyCode == KeyEvent.KEYCODE_MENU && mc.canvasIndex == 20){
				mc.game.stop();
				
					try {
						mc.game. prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mc.canvasIndex = 40;
					mc.zan = true;
				
		    }
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus during play pauses the game; gaining it changes nothing.
		super.onWindowFocusChanged(hasFocus);
		if(!hasFocus && mc.canvasIndex==20){//游戏中则暂停
	mc.zan=true;
	mc.game.stop();
					try {
						mc.game.prepare();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					mc.canvasIndex=40;
	}
	}
}
