/*
 * Plays a real difficulty-1 game, whose 8 by 12 board fills the 320 by 470 screen. It checks, cell
 * by cell, that a frame shows the bitmap that the cell's number chooses: the background for 0, a
 * piece, the path mark 7 or a destroyed piece, with the counter bitmaps in the top corners.
 */
package com.dalvedor.cookiedestroyer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CellTest {
	@Test
	public void theDrawnBoardShowsEachCellsPieceDestroyedPieceAndPathInItsOwnBitmap() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		Games.board(game, new int[] { 1, 1, 1 }, new int[] { 2, 1, 2 }, new int[] { 3, 1, 3 }, new int[] { 4, 1, 4 }, new int[] { 5, 1, 5 }, new int[] { 6, 1, 6 },
				new int[] { 1, 6, 5 }, new int[] { 6, 6, 5 }, new int[] { 3, 4, 6 }, new int[] { 3, 9, 6 }, new int[] { 5, 10, 1 }, new int[] { 7, 10, 1 });
		// From (3, 6) the first pieces are 5 to the left and right and 6 up and down, so both
		// pairs are destroyed.
		Games.tap(game, 3, 6);
		int[][] numbers = Games.numbers(game);
		Bitmap frame = null;
		// The bursts of the destroyed pieces are over within ten frames.
		for (int i = 0; i < 10; i++) frame = Games.frame(game, new ArrayList<String>());

		Bitmap[] bitmaps = new Bitmap[17];
		Bitmap[] drawn = { Multimedia.back, Multimedia.ball1, Multimedia.ball2, Multimedia.ball3, Multimedia.ball4, Multimedia.ball5, Multimedia.ball6, Multimedia.ball7 };
		System.arraycopy(drawn, 0, bitmaps, 0, drawn.length);
		bitmaps[15] = Multimedia.ball5d;
		bitmaps[16] = Multimedia.ball6d;
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 12; y++) {
				Bitmap bitmap = (y > 0) || (x % 7 != 0) ? bitmaps[numbers[x][y]] : (x == 0 ? Multimedia.b1 : Multimedia.b2);
				// The same point, half across and a quarter down, is taken from the bitmap and
				// from the cell it is scaled into; the message names the cell.
				assertEquals(x + "," + y, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4), frame.getPixel(x * 40 + 20, (int) ((y + 0.25f) * 470 / 12)));
			}
		assertEquals(15, numbers[1][6]);
		assertEquals(16, numbers[3][9]);
		assertEquals(7, numbers[3][7]);
		// The walls between the cells.
		assertEquals(Multimedia.wv.getPixel(0, 0), frame.getPixel(40, 100));
	}
}
