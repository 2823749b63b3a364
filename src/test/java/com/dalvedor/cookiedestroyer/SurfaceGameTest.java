/*
 * Checks the tap rules of a running difficulty-1 game. The helper around lays the first piece in
 * each direction from the empty cell (3, 5), plus a spare pair. A tap there then shows which pairs
 * are destroyed, how the path is marked and what counts as a try. It also shows when the game is
 * lost, blocked or won, with its sounds, vibration and stars.
 */
package com.dalvedor.cookiedestroyer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurfaceGameTest {
	// The first cells left, right, up and down of the empty cell (3, 5), and a pair that keeps a
	// move on the board.
	private static final int[][] AROUND = { { 1, 5 }, { 6, 5 }, { 3, 2 }, { 3, 8 } };
	/**
	 * Pieces as {x, y, number}; row 10 lies off both of (3, 5)'s lines, so this pair never takes
	 * part in a tap there.
	 */
	private static final int[][] SPARE = { { 5, 10, 6 }, { 7, 10, 6 } };

	private static void around(SurfaceActivity game, int... colors) throws Exception {
		int[][] pieces = new int[6][];
		for (int d = 0; d < 4; d++) pieces[d] = new int[] { AROUND[d][0], AROUND[d][1], colors[d] };
		pieces[4] = SPARE[0];
		pieces[5] = SPARE[1];
		Games.board(game, pieces);
	}

	@Test
	public void aTapOnAnEmptyCellDestroysTwoPairsForOneTryMarksItsPathAndTheMarksClearSoon() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		around(game, 1, 1, 2, 2);
		// A second 1 beyond the first to the left; only the first piece in a direction counts, so
		// it stays.
		Games.cells(game)[0][5].setNumber(1);
		Games.tap(game, 3, 5);

		int[][] numbers = Games.numbers(game);
		assertEquals(11, numbers[1][5]);
		assertEquals(11, numbers[6][5]);
		assertEquals(12, numbers[3][2]);
		assertEquals(12, numbers[3][8]);
		assertEquals(1, numbers[0][5]);
		// The path marks every cell from the tapped one up to, but not including, the destroyed
		// pieces, the tapped cell among them.
		for (int x = 2; x < 6; x++) assertEquals(7, numbers[x][5]);
		for (int y = 3; y < 8; y++) assertEquals(7, numbers[3][y]);
		assertEquals(1, (int) Games.<Integer>get(game, "numberTry"));
		assertTrue(shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.jolly));
		assertTrue(shadowOf(Multimedia.vibe).isVibrating());

		Thread.sleep(1200);
		numbers = Games.numbers(game);
		// By 1.2 seconds the destroyed pieces and path marks are back to 0.
		assertEquals(0, numbers[1][5] + numbers[6][5] + numbers[3][2] + numbers[3][8] + numbers[4][5] + numbers[3][7]);
		assertEquals(1, numbers[0][5]);
	}

	@Test
	public void eachPairingOfTheFourDirectionsDestroysItsPairAndEachPieceOnlyOnce() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		// Left, right, up and down before the tap, and after it.
		int[][][] cases = {
				{ { 1, 1, 4, 5 }, { 11, 11, 4, 5 } }, { { 4, 5, 1, 1 }, { 4, 5, 11, 11 } },
				{ { 4, 1, 1, 5 }, { 4, 11, 11, 5 } }, { { 4, 1, 5, 1 }, { 4, 11, 5, 11 } },
				{ { 1, 4, 5, 1 }, { 11, 4, 5, 11 } }, { { 1, 4, 1, 5 }, { 11, 4, 11, 5 } },
				{ { 1, 1, 1, 5 }, { 11, 11, 1, 5 } } };
		// The cases run through left-right, up-down, up-right, right-down, left-down and left-up.
		// In the last case three 1s pair only left with right, and the upper 1 stays, since each
		// piece pairs once.
		for (int[][] pairing : cases) {
			around(game, pairing[0]);
			Games.tap(game, 3, 5);
			int[][] numbers = Games.numbers(game);
			for (int d = 0; d < 4; d++) assertEquals(pairing[1][d], numbers[AROUND[d][0]][AROUND[d][1]]);
		}
	}

	@Test
	public void aTapThatPairsNothingCostsNoTryAndTapsOnAPieceOrATopCornerChangeNothing() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		// From the corners, right and down (1 and 1), left and down (2 and 2) would pair.
		Games.board(game, new int[] { 1, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 6, 0, 2 }, new int[] { 7, 1, 2 },
				new int[] { 3, 5, 3 }, new int[] { 5, 5, 4 }, SPARE[0], SPARE[1]);
		int[][] before = Games.numbers(game);
		// From (4, 5) only the 3 and the 4 are found, so nothing pairs and the water sound plays.
		// (3, 5) holds a piece, and the corners are not played even though their neighbours would
		// pair.
		Games.tap(game, 4, 5);
		assertTrue(shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.water));
		Games.tap(game, 3, 5);
		Games.tap(game, 0, 0);
		Games.tap(game, 7, 0);

		assertArrayEquals(before, Games.numbers(game));
		assertEquals(0, (int) Games.<Integer>get(game, "numberTry"));
		// A tap that pairs plays click; none of these did.
		assertFalse(shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void usingUpTheTriesLosesAndABoardWithNoMoveLeftIsBlocked() throws Exception {
		SurfaceActivity lost = Games.start(1).get();
		Games.challenge(lost, 1);
		// One pair goes, the 2 and the 3 remain, and the one try allowed is used up.
		around(lost, 1, 1, 2, 3);
		Games.tap(lost, 3, 5);
		assertTrue(Games.texts(lost).contains("YOU LOST!"));
		assertTrue(shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.gameover));

		SurfaceActivity blocked = Games.start(1).get();
		// block leaves a 1 and a 2, which can never pair.
		Games.block(blocked);
		assertTrue(Games.texts(blocked).contains("BLOCKED!"));
	}

	@Test
	public void aClearedBoardWinsOnlyAfterTwoSecondsWithGreatJobInExactlyTheChallengesTries() throws Exception {
		// One pair is cleared by one tap: with a challenge of 1 that is exactly the challenge, and
		// with 2 it is fewer.
		for (int steps = 1; steps <= 2; steps++) {
			SurfaceActivity game = Games.start(1).get();
			Games.challenge(game, steps);
			Games.board(game, new int[] { 1, 5, 1 }, new int[] { 6, 5, 1 });
			Games.tap(game, 3, 5);
			assertFalse(SurfaceGame.foundSolutionGame);

			Thread.sleep(4500);
			Games.tap(game, 3, 5);
			List<String> texts = new ArrayList<String>();
			Bitmap frame = Games.frame(game, texts);
			assertTrue(texts.contains(steps == 1 ? "GREAT JOB!" : "YOU WON!"));
			assertTrue(shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.completed));
			assertTrue(showsStars(frame));
			// Up to 200 more frames for the stars' particles to end.
			for (int f = 0; f < 200 && Games.<Boolean>get(game, "startParticles"); f++) Games.frame(game, texts);
			assertFalse(Games.<Boolean>get(game, "startParticles")); // the stars burn out
		}
	}

	private static boolean showsStars(Bitmap frame) {
		int star = Multimedia.star1.getPixel(Multimedia.star1.getWidth() / 2, Multimedia.star1.getHeight() / 2);
		for (int x = 0; x < frame.getWidth(); x++)
			for (int y = 0; y < frame.getHeight(); y++) if (frame.getPixel(x, y) == star) return true;
		return false;
	}
}
