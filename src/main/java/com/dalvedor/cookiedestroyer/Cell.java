package com.dalvedor.cookiedestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One cell of the board. Its number follows SurfaceGame's rule: 0 empty, 1 to 6 a piece, 7 the
 * path of the last tap, a piece plus 10 one just destroyed. The bitmaps are one tenth of the screen
 * wide, so each is drawn scaled into the cell.
 */
public class Cell {
	private RectF rect;
	private RectF leftWall, topWall, rightWall, bottomWall;
	private Point index;
	private int lastColumn;
	private int number = 0;

	/**
	 * index is (column, row). Only the walls whose flag is true get a rectangle; the others stay
	 * null and are never drawn.
	 */
	public Cell(PointF position, Point index, float unitX, float unitY, boolean wallLeft, boolean wallTop, boolean wallRight, boolean wallBottom, int lastColumn) {
		// The cell spans one unit each way from its top-left position.
		this.rect = new RectF(position.x, position.y, position.x + unitX, position.y + unitY);
		this.index = index;
		this.lastColumn = lastColumn;
		// The walls keep their thickness and stretch along the cell's side.
		float wv = Multimedia.wv.getWidth(), wh = Multimedia.wh.getHeight();
		if (wallLeft) leftWall = new RectF(rect.left, rect.top, rect.left + wv, rect.bottom);
		if (wallTop) topWall = new RectF(rect.left, rect.top, rect.right, rect.top + wh);
		if (wallRight) rightWall = new RectF(rect.right - wv, rect.top, rect.right, rect.bottom);
		if (wallBottom) bottomWall = new RectF(rect.left, rect.bottom - wh, rect.right, rect.bottom);
	}

	public int getNumber() { return number; }

	public void setNumber(int number) { this.number = number; }

	/**
	 * The two top corners win over the number. Any number outside 1 to 7 and 11 to 16, 0 included,
	 * gives null, so the background shows through.
	 */
	private Bitmap getBitmap() {
		// The two top corners lie under the counters that SurfaceGame draws there.
		if ((index.y == 0) && (index.x == 0)) return Multimedia.b1;
		if ((index.y == 0) && (index.x == lastColumn)) return Multimedia.b2;
		switch (number) {
		case 1: return Multimedia.ball1;
		case 2: return Multimedia.ball2;
		case 3: return Multimedia.ball3;
		case 4: return Multimedia.ball4;
		case 5: return Multimedia.ball5;
		case 6: return Multimedia.ball6;
		case 7: return Multimedia.ball7;
		case 11: return Multimedia.ball1d;
		case 12: return Multimedia.ball2d;
		case 13: return Multimedia.ball3d;
		case 14: return Multimedia.ball4d;
		case 15: return Multimedia.ball5d;
		case 16: return Multimedia.ball6d;
		default: return null;
		}
	}

	/**
	 * The piece goes down first and the walls after it, so a wall covers the piece's edge.
	 */
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		// A null source rectangle takes the whole bitmap and scales it into the cell.
		if (bitmap != null) canvas.drawBitmap(bitmap, null, rect, null);
		if (leftWall != null) canvas.drawBitmap(Multimedia.wv, null, leftWall, null);
		if (topWall != null) canvas.drawBitmap(Multimedia.wh, null, topWall, null);
		if (rightWall != null) canvas.drawBitmap(Multimedia.wv, null, rightWall, null);
		if (bottomWall != null) canvas.drawBitmap(Multimedia.wh, null, bottomWall, null);
	}
}
