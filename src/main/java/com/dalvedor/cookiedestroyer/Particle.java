/*
 * A particle drawn as a bitmap that wanders randomly, spins and shrinks on each frame until its
 * animation ends. setStart must run before updatePhysics or draw, because it sets the size, shrink
 * step and position that both use. updatePhysics moves the particle, and draw renders it at its
 * current size and angle and then shrinks it. endAnimation reports when the shrinking has gone far
 * enough.
 */
package com.dalvedor.cookiedestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

class Particle {
	private int ypos, xpos;
	private float pixel, dimension;
	private int angle;
	private boolean dead;
	private Bitmap bitmap;
	private Random rand = new Random();
	private int r1, r2;
	private int type;
	
	public Particle (int yPosRange, int xPosRange, Bitmap bitmap, int type){
		this.bitmap = bitmap;
		this.type = type;
	}
	
	public void setStart (int startXPos, int startYPos){
		dimension = bitmap.getWidth();
		if (type == 1){
			// The shrink step is a fixed fraction of the start size in float division. For a 300px
			// bitmap, type 1 loses 2px per draw and other types lose 12px.
			pixel = dimension/150;
		} else {
			pixel = dimension/25;
		}
		this.xpos = startXPos;
		this.ypos = startYPos;
		dead = false;
		angle = 0;

	}

	public void updatePhysics() {
		if(!dead)
		{
			if (dimension <= 1)
				return;
			// Each roll of 0, 1 or 2 picks plus, minus or no move on its axis. nextInt needs a
			// bitmap at least 2px wide, since it rejects a bound of 0.
			r1 = rand.nextInt(3);
			r2 = rand.nextInt(3);
			if (r1 == 0){
				ypos += rand.nextInt(bitmap.getWidth()/2);
			}
			else if (r1 == 1){
				ypos -= rand.nextInt(bitmap.getWidth()/2);
			}
			if (r2 == 0){
				xpos += rand.nextInt(bitmap.getWidth()/2);
			}
			else if (r2 == 1){
				xpos -= rand.nextInt(bitmap.getWidth()/2);
			}
		}
	}

	/**
	 * Scales to a dim by dim square whatever the aspect ratio, so a 100x50 bitmap with dim 80
	 * scales by 0.8 and 1.6.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, double dim) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) dim) / width;
		float scaleHeight = ((float) dim) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
	}

	public Bitmap getRotatedBitmap(Bitmap bitmap, int angle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}

	public void markDead() {
		dead = true;
	}

	public void draw(Canvas canvas) {
		// Shrinking happens after drawing, so the last frame drawn is the first one at or below
		// 2px.
		if ((dimension > 2) && (!dead)) {
			Bitmap bitmap2 = getResizedBitmap(bitmap, dimension);

			if (rand.nextInt(2) == 0) {
				// The angle does a random walk of up to 8 degrees per frame in either direction.
				angle+=(rand.nextInt(9));
			} else {
				angle+=-(rand.nextInt(9));
			}
			canvas.drawBitmap(getRotatedBitmap(bitmap2, angle), xpos, ypos, null);
			dimension = dimension - pixel;
		}
	}
	
	// Type 2 particles end once shrunk below a screen-width dependent fraction of the bitmap size
	public boolean endAnimation(){
		if (type == 2) {
			// For example, at a screen width of 720 and with a 200px type 2 bitmap, the threshold
			// is 164. Shrinking by 8 gives 168 after four draws and 160 after five, so the
			// animation ends after five draws.
			if (SurfaceActivity.SCREEN_WIDTH < 480) {
				return dimension < bitmap.getWidth()*0.80 ? true :false;
			}
			else if (SurfaceActivity.SCREEN_WIDTH < 780) {
				return dimension < bitmap.getWidth()*0.82 ? true :false;
			}
			else if (SurfaceActivity.SCREEN_WIDTH < 1100) {
				return dimension < bitmap.getWidth()*0.84 ? true :false;
			}
			else if (SurfaceActivity.SCREEN_WIDTH < 1400) {
				return dimension < bitmap.getWidth()*0.86 ? true :false;
			}
			return dimension < bitmap.getWidth()*0.9 ? true :false;
		}
		// Other types run until shrunk to 2px, where draw stops shrinking them.
		return dimension <= 2 ? true :false;
		
	}
}
