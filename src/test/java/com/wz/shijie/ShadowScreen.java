package com.wz.shijie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Plays the screen's part for MC: its holder lends a Canvas over a Bitmap of the screen's size.
 * The game loop waits there each frame until a test lets it run on, so a test acts between
 * frames.
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {

	final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap bitmap = Bitmap.createBitmap(MID.SJ_SW, MID.SJ_SH, Bitmap.Config.ARGB_8888);
		private final Semaphore ready = new Semaphore(0);
		final Semaphore go = new Semaphore(0);
		volatile Thread loop;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			loop = Thread.currentThread();
			ready.release();
			go.acquireUninterruptibly();
			return new Canvas(bitmap);
		}

		/** Waits until the loop has a frame ready. */
		void waitFrame() {
			try {
				if (!ready.tryAcquire(5, TimeUnit.SECONDS)) throw new AssertionError("no frame");
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}

		/** Shows the ready frame and lets the loop run n more ticks. */
		void ticks(int n) {
			for (int i = 0; i < n; i++) {
				go.release();
				waitFrame();
			}
		}
	}
}
