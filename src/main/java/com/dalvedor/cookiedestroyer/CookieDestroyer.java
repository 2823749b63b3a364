package com.dalvedor.cookiedestroyer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Makes a board that can be cleared. It fills the cells with pairs of pieces 1 to 6, then plays the
 * board by the game's own tap rules (SurfaceGame.testExplosion) to find how few taps clear it.
 */
public class CookieDestroyer {
	// The fewest taps that the plays of Generate needed to clear the board.
	public int countStepChallenge;

	private int[][] coockieData;
	private int width, height;
	private Random rand = new Random();

	// Left, right, up and down, in the order of the pairs that a tap checks: left-right, up-down,
	// up-right, right-down, left-down, left-up.
	private static final int[] DX = { -1, 1, 0, 0 };
	private static final int[] DY = { 0, 0, -1, 1 };
	private static final int[][] PAIRS = { { 0, 1 }, { 2, 3 }, { 2, 1 }, { 1, 3 }, { 0, 3 }, { 0, 2 } };

	/**
	 * A board is kept only once a play clears it, so numberTestToResolve must be at least 1 or the
	 * loop never ends.
	 */
	public void Generate(int numberTestToResolve, int numberEmpty, int width, int height, int unitX, int unitY) {
		this.width = width;
		this.height = height;
		// The top corners hold the counters, so they stay empty and are never tapped.
		List<int[]> cells = new ArrayList<int[]>();
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if (!isCorner(x, y)) cells.add(new int[] { x, y });
		// The top corners count among the empty cells. For example, 8 by 12 with 10 empty gives 96
		// - 10 = 86 pieces in 94 shuffled cells. With 11 empty, 85 is odd and drops to 84, so 12
		// stay empty.
		int pieces = width * height - numberEmpty;
		if (pieces % 2 != 0) pieces--;

		countStepChallenge = 0;
		while (countStepChallenge == 0) {
			coockieData = new int[width][height];
			Collections.shuffle(cells, rand);
			for (int k = 0; k < pieces; k += 2) {
				// Both cells of a pair share one colour, so every colour has an even count.
				int color = rand.nextInt(6) + 1;
				coockieData[cells.get(k)[0]][cells.get(k)[1]] = color;
				coockieData[cells.get(k + 1)[0]][cells.get(k + 1)[1]] = color;
			}
			for (int test = 0; test < numberTestToResolve; test++) {
				int steps = play(pieces);
				// Keeps the fewest taps among the plays that cleared the board; a stuck play
				// returns 0 and is ignored.
				if ((steps > 0) && ((countStepChallenge == 0) || (steps < countStepChallenge))) countStepChallenge = steps;
			}
		}
	}

	public int[][] getCoockieData() {
		return coockieData;
	}

	private boolean isCorner(int x, int y) {
		return (y == 0) && ((x == 0) || (x == width - 1));
	}

	// Taps random empty cells that clear something until none is left. Returns the taps that
	// cleared the board, or 0 when it got stuck.
	private int play(int pieces) {
		int[][] board = new int[width][height];
		// Copies each column, so a play never changes coockieData.
		for (int x = 0; x < width; x++) board[x] = coockieData[x].clone();
		List<int[]> empty = new ArrayList<int[]>();
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if ((board[x][y] == 0) && !isCorner(x, y)) empty.add(new int[] { x, y });

		int steps = 0;
		while (pieces > 0) {
			Collections.shuffle(empty, rand);
			List<int[]> cleared = null;
			// Taps the first cell in shuffled order that clears something.
			for (int[] cell : empty) {
				cleared = tap(board, cell[0], cell[1]);
				if (!cleared.isEmpty()) break;
			}
			if (cleared == null || cleared.isEmpty()) return 0;
			// Destroyed cells become empty and can be tapped later.
			empty.addAll(cleared);
			// Taps clear whole pairs and pieces is even, so this reaches exactly 0.
			pieces -= cleared.size();
			steps++;
		}
		return steps;
	}

	// What a tap on the empty cell (i, j) destroys: from it, the first piece in each direction;
	// equal types pair, each piece once. The destroyed cells are emptied and returned.
	private List<int[]> tap(int[][] board, int i, int j) {
		int[][] found = new int[4][];
		int[] type = { -1, -1, -1, -1 };
		for (int d = 0; d < 4; d++) {
			// The walk starts on the tapped cell itself, which is empty, and stops at the first
			// piece or the edge.
			for (int x = i, y = j; (x >= 0) && (x < width) && (y >= 0) && (y < height); x += DX[d], y += DY[d])
				if (board[x][y] != 0) {
					type[d] = board[x][y];
					found[d] = new int[] { x, y };
					break;
				}
		}
		List<int[]> cleared = new ArrayList<int[]>();
		for (int[] pair : PAIRS)
			if ((type[pair[0]] != -1) && (type[pair[0]] == type[pair[1]])) {
				type[pair[0]] = type[pair[1]] = -1;
				cleared.add(found[pair[0]]);
				cleared.add(found[pair[1]]);
			}
		for (int[] cell : cleared) board[cell[0]][cell[1]] = 0;
		return cleared;
	}
}
