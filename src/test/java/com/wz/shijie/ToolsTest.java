/*
 * Checks Tools' drawing helpers pixel by pixel on a native-graphics canvas. Strips of red, green
 * and blue cells show which source cell lands where, and the tests also cover tile lookups with
 * isHit and the saving and loading of one number in a private file.
 */
package com.wz.shijie;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

	static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

	/** A strip of cells w wide and h high, cell d in COLOURS[d % 3]. */
	static Bitmap strip(int cells, int w, int h) {
		// The cell index is x / w, so with w 10, pixels 0 to 9 are red, 10 to 19 green and 20 to
		// 29 blue.
		Bitmap b = Bitmap.createBitmap(cells * w, h, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < b.getWidth(); x++) {
			for (int y = 0; y < h; y++) b.setPixel(x, y, COLOURS[x / w % 3]);
		}
		return b;
	}

	@Test
	public void drawsRegionsScaledMirroredAndDigits() {
		Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas g = new Canvas(screen);
		Bitmap rgb = strip(3, 10, 10);
		// The asserts expect the green cell at the origin and nothing drawn from x 10 on.
		Tools.paintImage(g, rgb, 0, 0, 10, 0, 10, 10, null);
		assertEquals(Color.GREEN, screen.getPixel(5, 5));
		assertEquals(0, screen.getPixel(15, 5));
		// The blue cell, scaled by 2, is expected to cover 20..39 by 0..19.
		Tools.drawRegion(g, rgb, 20, 0, 20, 0, 10, 10, 2, 2, null);
		assertEquals(Color.BLUE, screen.getPixel(38, 18));
		Tools.paintBitmap(g, rgb, 50, 0, 30, 5, 0, 0, 10, 10, null);
		assertEquals(Color.RED, screen.getPixel(78, 3));
		// The asserts expect the 30-wide strip drawn flipped over 90..119: blue on the left, red
		// on the right.
		Tools.paintMBitmap(g, rgb, 120, 20, null);
		assertEquals(Color.BLUE, screen.getPixel(92, 25));
		assertEquals(Color.RED, screen.getPixel(118, 25));
		Tools.renderN(g, rgb, -201, 0, 40, 10, 10, null);
		assertEquals(Color.BLUE, screen.getPixel(5, 45));
		assertEquals(Color.RED, screen.getPixel(15, 45));
		assertEquals(Color.GREEN, screen.getPixel(25, 45));
		Tools.renderNUM(g, strip(10, 14, 20), 42, 3, 0, 60, 14, null);
		// 042, the units rightmost
		assertEquals(Color.RED, screen.getPixel(35, 70));
		// Digit d is drawn from cell d, so digit 4 shows COLOURS[1] and digit 2 shows COLOURS[2].
		assertEquals(COLOURS[4 % 3], screen.getPixel(49, 70));
		assertEquals(COLOURS[2], screen.getPixel(63, 70));
		Tools.paintArc(g, 150, 50, 20, new Paint());
		assertEquals(255, Color.red(screen.getPixel(170, 50)));
	}

	@Test
	public void isHitFindsTheTileOrMinusOne() {
		int[][] map = {{1, 2, 3}, {4, 5, 6}};
		assertEquals(1, Tools.isHit(0, 0, 10, 10, map));
		// The column is x / 10 and the row y / 10, so (29, 19) is row 1, column 2, which is 6.
		assertEquals(6, Tools.isHit(29, 19, 10, 10, map));
		assertEquals(-1, Tools.isHit(30, 0, 10, 10, map));
		assertEquals(-1, Tools.isHit(0, 20, 10, 10, map));
		// Integer division truncates towards zero, so -9 / 10 is 0 and still hits column 0, while
		// -10 gives -1.
		assertEquals(1, Tools.isHit(-9, 0, 10, 10, map));
		assertEquals(-1, Tools.isHit(-10, 0, 10, 10, map));
		assertEquals(-1, Tools.isHit(0, 0, 10, 10, new int[0][]));
	}

	@Test
	public void saveAndLoadOneNumber() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no file yet, Load gives 0, and a one-byte num.d also loads as 0.
		assertEquals(0, Tools.Load(context));
		Tools.Save(12345, context);
		assertEquals(12345, Tools.Load(context));
		try (FileOutputStream out = context.openFileOutput("num.d", Context.MODE_PRIVATE)) {
			out.write(1);
		}
		assertEquals(0, Tools.Load(context));
	}
}
