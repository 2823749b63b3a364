package com.dalvedor.cookiedestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays a game as the app builds it: a started SurfaceActivity, its panel and touches. */
final class Games {
	/**
	 * SurfaceActivity.onCreate reads the static DIFFICULTY, so it is set before the build. setup()
	 * runs the activity through to resumed.
	 */
	static ActivityController<SurfaceActivity> start(int difficulty) {
		MainGamePanel.DIFFICULTY = difficulty;
		return Robolectric.buildActivity(SurfaceActivity.class).setup();
	}

	static SurfaceGame game(SurfaceActivity activity) {
		return activity.mainGamePanel.surfaceGame;
	}

	/**
	 * Reads SurfaceGame's private fields by name, so renaming one breaks the tests that use it.
	 */
	@SuppressWarnings("unchecked")
	static <T> T get(SurfaceActivity activity, String name) throws Exception {
		Field field = SurfaceGame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(game(activity));
	}

	static Cell[][] cells(SurfaceActivity activity) throws Exception {
		return get(activity, "colorsCells");
	}

	static int[][] numbers(SurfaceActivity activity) throws Exception {
		Cell[][] cells = cells(activity);
		// Assumes every column has as many rows as the first.
		int[][] numbers = new int[cells.length][cells[0].length];
		for (int x = 0; x < cells.length; x++)
			for (int y = 0; y < cells[0].length; y++) numbers[x][y] = cells[x][y].getNumber();
		return numbers;
	}

	/** Empties the board, then puts each piece given as {x, y, number}. */
	static void board(SurfaceActivity activity, int[]... pieces) throws Exception {
		for (Cell[] column : cells(activity))
			for (Cell cell : column) cell.setNumber(0);
		for (int[] piece : pieces) cells(activity)[piece[0]][piece[1]].setNumber(piece[2]);
	}

	static void challenge(SurfaceActivity activity, int steps) throws Exception {
		Games.<CookieDestroyer>get(activity, "cookieDestroyer").countStepChallenge = steps;
	}

	/** Two different pieces and a tap that pairs nothing: no move is left. */
	static void block(SurfaceActivity activity) throws Exception {
		// Types 1 and 2 never pair, and from (3, 5) the tap finds only the 1 on its left.
		board(activity, new int[] { 2, 5, 1 }, new int[] { 5, 6, 2 });
		tap(activity, 3, 5);
	}

	/** A touch down on the centre of the cell (x, y). */
	static void tap(SurfaceActivity activity, int x, int y) throws Exception {
		Cell[][] cells = cells(activity);
		// On 320 by 470 with 8 by 12 cells, cell (3, 5) is touched at x = 3.5 * 40 = 140 and y =
		// 5.5 * 470 / 12 ≈ 215.4.
		touch(activity, (x + 0.5f) * SurfaceActivity.SCREEN_WIDTH / cells.length, (y + 0.5f) * SurfaceActivity.SCREEN_HEIGHT / cells[0].length);
	}

	static void touch(SurfaceActivity activity, float x, float y) {
		// Goes through the view's dispatch, so it reaches onTouchEvent as a real touch would.
		activity.mainGamePanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Draws one frame through the panel; the texts that it draws go into texts. */
	static Bitmap frame(SurfaceActivity activity, final List<String> texts) {
		// Drawn on the calling thread into a full-screen bitmap, not through the panel's surface.
		Bitmap bitmap = Bitmap.createBitmap(SurfaceActivity.SCREEN_WIDTH, SurfaceActivity.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		activity.mainGamePanel.drawFrame(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
		return bitmap;
	}

	static List<String> texts(SurfaceActivity activity) {
		List<String> texts = new ArrayList<String>();
		frame(activity, texts);
		return texts;
	}
}
