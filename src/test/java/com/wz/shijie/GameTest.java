/*
 * Plays the game activity MID frame by frame. ShadowScreen holds the game loop in lockCanvas, so
 * screen.ticks(n) lets exactly n frames run, and the test changes fields, taps or presses keys
 * between them. Each test reads fields of mc and the states of the two shadowed media players. The
 * asserts read canvasIndex as the current screen: 10 menu, 11 to 13 menu pages, 20 play, 21 stage
 * clear, 22 victory, 23 failure, 40 pause and 41 exit prompt. The same design point can do
 * different things on different screens, such as (428, 203).
 */
package com.wz.shijie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evteria.view.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	ActivityController<MID> controller;
	MID mid;
	MC mc;
	ShadowScreen.Screen screen;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		mc = mid.mc;
		// The shadow of mc owns the Screen whose semaphores pace the loop. waitFrame blocks until
		// the loop first reaches lockCanvas, so every test starts between frames.
		screen = ((ShadowScreen) Shadow.extract(mc)).screen;
		screen.waitFrame();
	}

	/** A touch at a point of MC's 533x320 design space, given in screen pixels. */
	void tap(float x, float y) {
		mc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * MID.SJ_SW / MC.KF_SW, y * MID.SJ_SH / MC.KF_SH, 0));
	}

	void key(int code) {
		mid.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	void ticksUntil(BooleanSupplier done, int max) {
		// The condition is checked before each tick, so no tick runs if it already holds; after
		// max ticks the assertion fails.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("not within " + max + " ticks", i < max);
			screen.ticks(1);
		}
	}

	State music() {
		return shadowOf(mc.game).getState();
	}

	void play() {
		// The point (287, 242) on the menu starts a run.
		tap(287, 242);
		assertEquals(20, mc.canvasIndex);
	}

	/** Lets the guide reach its end, so the player runs off and the stage is clear. */
	void clearStage() {
		// Setting zhiyinX to 308 is expected to bring screen 21 within 40 ticks; during play it
		// otherwise grows by 0.2 per tick.
		mc.zhiyinX = 308;
		ticksUntil(() -> mc.canvasIndex == 21, 40);
	}

	@Test
	public void startShowsMenuOverFullScreen() throws Exception {
		assertTrue(mid.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// FLAG_FULLSCREEN is a bit in the window flags, so it is tested by masking.
		assertNotEquals(0, mid.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup content = mid.findViewById(android.R.id.content);
		assertSame(mc, content.getChildAt(0));
		assertTrue(content.getChildAt(1) instanceof AdView);
		assertEquals("应用墙", ((Button) content.getChildAt(2)).getText().toString());
		assertTrue(mc.game.isLooping());
		assertEquals(State.PREPARED, shadowOf(mc.chi).getState());
		assertEquals(10, mc.canvasIndex);
		screen.ticks(1);
		// the menu's background, stretched to the screen
		assertEquals(mc.caidan.getPixel(20, 20), screen.bitmap.getPixel(20 * MID.SJ_SW / MC.KF_SW, 20 * MID.SJ_SH / MC.KF_SH));
		// The frame is saved for viewing. The path is relative to the working directory, so a
		// target folder must exist there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// destroying the activity ends the loop and releases both players
		controller.pause().stop().destroy();
		assertEquals(State.END, music());
		assertEquals(State.END, shadowOf(mc.chi).getState());
		// release lets the loop leave lockCanvas once more so it can end; join waits up to 5 s for
		// that.
		screen.go.release();
		screen.loop.join(5000);
		assertFalse(screen.loop.isAlive());
	}

	@Test
	public void menuOpensEachScreenAndBackReturns() {
		// Each row is a menu point in design space followed by the screen it opens; back from each
		// one returns to 10.
		int[][] taps = {{464, 125, 11}, {422, 173, 12}, {412, 55, 13}, {463, 256, 41}};
		for (int[] t : taps) {
			tap(t[0], t[1]);
			assertEquals(t[2], mc.canvasIndex);
			key(KeyEvent.KEYCODE_BACK);
			assertEquals(10, mc.canvasIndex);
		}
		play();
	}

	@Test
	public void settingsTurnMusicOffAndOn() {
		// (412, 55) opens settings, where (428, 203) is expected to turn music off and return to
		// the menu; (140, 203) turns it back on.
		tap(412, 55);
		tap(428, 203);
		assertEquals(10, mc.canvasIndex);
		assertFalse(mc.sound);
		play();
		screen.ticks(3);
		assertEquals(State.PREPARED, music());
		// With music off, mc.chi also stays PREPARED while the item created on the player raises
		// mc.n to 100.
		mc.dm.create(1, mc.wj.x, mc.wj.y);
		screen.ticks(1);
		assertEquals(100, mc.n);
		assertEquals(State.PREPARED, shadowOf(mc.chi).getState());
		key(KeyEvent.KEYCODE_BACK);
		tap(140, 203);
		tap(412, 55);
		tap(140, 203);
		assertTrue(mc.sound);
		play();
		screen.ticks(1);
		assertEquals(State.STARTED, music());
	}

	@Test
	public void playStage() {
		play();
		// an item is drawn centred on its x: 37 px right of the player it is clear of it
		mc.dm.create(1, mc.wj.x + 41, mc.wj.y);
		// One play tick lowers mc.map.scrollX by 5.
		int scroll = mc.map.scrollX;
		screen.ticks(1);
		assertEquals(0, mc.n);
		// The item is removed by hand so it cannot be hit on a later tick.
		mc.dm.dj[0] = null;
		assertEquals(scroll - 5, mc.map.scrollX);
		assertEquals(State.STARTED, music());
		// jump when the first item comes near, catch it, then the ball it drops rolls into the player
		ticksUntil(() -> mc.dm.dj[0] != null && mc.dm.dj[0].x < 340, 80);
		// A tap anywhere during play sets mc.wj.m to 1.
		tap(100, 100);
		assertEquals(1, mc.wj.m);
		ticksUntil(() -> mc.n == 100, 20);
		assertEquals(State.STARTED, shadowOf(mc.chi).getState());
		assertTrue(mc.tm.tx[0] instanceof TX1);
		assertSame(mc.tm.tx2, mc.tm.tx[1].im);
		ticksUntil(() -> mc.n == 400, 80);
		// After the ball, mc.wj.y is back at 268, the level 1 ground line.
		assertEquals(268, mc.wj.y);
		assertEquals(50, mc.t);
		float guide = mc.zhiyinX;
		screen.ticks(1);
		// The delta is allowed because zhiyinX is a float growing by 0.2 per tick.
		assertEquals(guide + 0.2f, mc.zhiyinX, 0.001f);
		clearStage();
	}

	@Test
	public void doubleJumpAtMostAndLandOnTheGroundLine() {
		play();
		for (int i = 0; i < 3; i++) {
			tap(100, 100);
			screen.ticks(2);
		}
		// Three taps two ticks apart leave mc.wj.tn at 2, and mc.wj.vy still holds the -12 from
		// the second tap.
		assertEquals(2, mc.wj.tn);
		assertEquals(-12, mc.wj.vy);
		ticksUntil(() -> mc.wj.m == 0, 40);
		assertEquals(268, mc.wj.y);
		assertEquals(0, mc.wj.tn);
	}

	@Test
	public void onlyTheRollingBallScores() {
		play();
		// Types 1 and 2 created on the player add nothing; only after tx[0].m becomes 2 does
		// contact add 300 and switch its image to tx3.
		mc.tm.create(1, mc.wj.x, mc.wj.y);
		mc.tm.create(2, mc.wj.x, mc.wj.y);
		screen.ticks(1);
		assertEquals(0, mc.n);
		mc.tm.tx[0].m = 2;
		mc.tm.tx[0].x = mc.wj.x + 10;
		mc.tm.tx[0].y = mc.wj.y;
		screen.ticks(1);
		assertEquals(300, mc.n);
		assertSame(mc.tm.tx3, mc.tm.tx[0].im);
	}

	@Test
	public void monsterContactCostsHp() {
		play();
		// a wide monster is drawn centred on its x: 65 px left of the player it is clear of it
		mc.nm.create(2, mc.wj.x - 58, mc.wj.y);
		screen.ticks(1);
		assertEquals(154, mc.hp);
		clearStage();
		// (267, 256) on screen 21 starts the next level.
		tap(267, 256);
		assertEquals(2, mc.level);
		ticksUntil(() -> mc.hp < 154, 60);
		// One contact takes 20 from 154, vibrates for 70 ms and sets mc.wj.fm to 2.
		assertEquals(134, mc.hp);
		assertEquals(70, shadowOf(mid.getSystemService(Vibrator.class)).getMilliseconds());
		assertEquals(2, mc.wj.fm);
	}

	@Test
	public void hpBelowZeroFailsThenMenuReturns() {
		play();
		mc.level = 2;
		// 273 is the level 2 ground line, so level 2 monsters meet the player there.
		mc.wj.y = 273;
		mc.hp = 20;
		ticksUntil(() -> mc.hp < 20, 60);
		assertEquals(0, mc.hp);
		// one loss per contact, and 0 hp still plays
		screen.ticks(3);
		assertEquals(0, mc.hp);
		assertEquals(20, mc.canvasIndex);
		ticksUntil(() -> mc.canvasIndex == 23, 100);
		// The next contact takes hp to -20 and brings screen 23; the music pauses one tick later.
		assertEquals(-20, mc.hp);
		screen.ticks(1);
		assertEquals(State.PAUSED, music());
		key(KeyEvent.KEYCODE_BACK);
		// Back is ignored on screen 23; the screen goes back to the menu by itself within 52
		// ticks.
		assertEquals(23, mc.canvasIndex);
		ticksUntil(() -> mc.canvasIndex == 10, 52);
	}

	@Test
	public void levelSchedule() {
		play();
		screen.ticks(10);
		// At level 1 the first item is at x 496 after 10 ticks, and no monster appears.
		assertEquals(496, mc.dm.dj[0].x);
		assertNull(mc.nm.npc[0]);
		mc.level = 2;
		screen.ticks(10);
		assertTrue(mc.nm.npc[0] instanceof NPC1);
		assertEquals(493, mc.nm.npc[0].x);
		mc.level = 3;
		// Resetting mc.nm.t and clearing slot 0 restarts the monster schedule; the level 3 monster
		// lands in slot 1 at 693.
		mc.nm.t = 0;
		mc.nm.npc[0] = null;
		screen.ticks(30);
		assertTrue(mc.nm.npc[1] instanceof NPC2);
		assertEquals(693, mc.nm.npc[1].x);
	}

	@Test
	public void stageClearNextLevelsThenVictory() {
		play();
		mc.n = 300;
		clearStage();
		int shown = mc.n1;
		screen.ticks(1);
		// mc.n1 counts up towards mc.n by at most 100 per tick, so from 300 it needs no more than
		// 3 ticks.
		assertEquals(Math.min(shown + 100, 300), mc.n1);
		ticksUntil(() -> mc.n1 == 300, 3);
		// Back does not leave screen 21.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(21, mc.canvasIndex);
		tap(267, 256);
		assertEquals(20, mc.canvasIndex);
		assertEquals(2, mc.level);
		// Each new level resets mc.n to 0 and sets the start y: 273 at level 2 and 250 at level 3.
		assertEquals(273, mc.wj.y);
		assertEquals(0, mc.n);
		clearStage();
		tap(267, 256);
		assertEquals(3, mc.level);
		assertEquals(250, mc.wj.y);
		clearStage();
		tap(267, 256);
		// Clearing level 3 shows screen 22 and pauses the music.
		assertEquals(22, mc.canvasIndex);
		assertEquals(State.PAUSED, music());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(10, mc.canvasIndex);
	}

	@Test
	public void backKeyPausesAndPlayContinues() {
		play();
		screen.ticks(1);
		key(KeyEvent.KEYCODE_BACK);
		// Back during play pauses the run and stops the music; scrollX stays frozen until (428,
		// 203) resumes it.
		assertEquals(40, mc.canvasIndex);
		assertEquals(State.PREPARED, music());
		int scroll = mc.map.scrollX;
		screen.ticks(2);
		assertEquals(scroll, mc.map.scrollX);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(40, mc.canvasIndex);
		tap(428, 203);
		assertEquals(20, mc.canvasIndex);
		screen.ticks(1);
		assertEquals(State.STARTED, music());
		assertEquals(scroll - 5, mc.map.scrollX);
	}

	@Test
	public void menuKeyOnPauseAndFocusChangeAlsoPause() {
		// Each trigger must pause a running game in the same way; (140, 203) on the pause screen
		// then returns to the menu.
		Runnable[] triggers = {
				() -> key(KeyEvent.KEYCODE_MENU),
				() -> controller.pause(),
				() -> mid.onWindowFocusChanged(false),
		};
		for (Runnable trigger : triggers) {
			play();
			screen.ticks(1);
			// a new run keeps neither the last run's score nor its run-off
			assertEquals(0, mc.n);
			assertEquals(270, mc.wj.x);
			mc.n = 600;
			mc.zhiyinX = 308;
			screen.ticks(1);
			// With mc.n at 600 and the run-off reached, one tick sets mc.jia before the pause is
			// triggered.
			assertTrue(mc.jia);
			trigger.run();
			assertEquals(40, mc.canvasIndex);
			assertTrue(mc.zan);
			assertEquals(State.PREPARED, music());
			tap(140, 203);
			assertEquals(10, mc.canvasIndex);
		}
	}

	@Test
	public void exitPromptReturnsToMenu() {
		// (463, 256) on the menu opens the exit prompt, where (428, 203) goes back to the menu.
		tap(463, 256);
		assertEquals(41, mc.canvasIndex);
		tap(428, 203);
		assertEquals(10, mc.canvasIndex);
	}
}
