/*
 * Runs the board generator without the rest of the game. It checks the empty cells, the empty top
 * corners, the even colour counts and the bounds of the challenge.
 */
package com.dalvedor.cookiedestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CookieDestroyerTest {
	@Test
	public void aBoardHasTheEmptyCellsAskedForBothTopCornersAmongThemAndEachColourInPairs() {
		// 96 cells: 10 empty leave 86 pieces; 11 would leave an odd 85, so one more stays empty.
		int[][] emptyAskedAndLeft = { { 10, 10 }, { 11, 12 } };
		for (int[] empty : emptyAskedAndLeft) {
			CookieDestroyer generator = new CookieDestroyer();
			generator.Generate(250, empty[0], 8, 12, 40, 39);
			int[][] board = generator.getCoockieData();
			int[] count = new int[7];
			for (int[] column : board)
				for (int number : column) count[number]++;
			assertEquals(empty[1], count[0]);
			assertEquals(0, board[0][0]);
			assertEquals(0, board[7][0]);
			// Pieces are placed two at a time with one colour, so every count is even.
			for (int color = 1; color <= 6; color++) assertEquals(0, count[color] % 2);
		}
	}

	@Test
	public void theChallengeIsAtLeastHalfThePairsAndAtMostAllOfThem() {
		CookieDestroyer generator = new CookieDestroyer();
		generator.Generate(150, 34, 16, 24, 20, 19);
		int pairs = (16 * 24 - 34) / 2;
		// 175 pairs: a tap destroys at most two pairs and, when it counts, at least one, so
		// clearing takes 88 to 175 taps.
		assertTrue(generator.countStepChallenge >= (pairs + 1) / 2);
		assertTrue(generator.countStepChallenge <= pairs);
	}
}
