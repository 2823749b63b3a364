/*
 * Connects the game to an Android surface. The constructor registers for surface callbacks and
 * builds the game. A drawing thread runs from surfaceCreated until surfaceDestroyed stops and
 * joins it, and each loop locks the canvas, draws the background and the game, and posts the
 * frame. Touch downs go to the game on the UI thread.
 */
package com.dalvedor.cookiedestroyer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's view. A drawing thread paints frames while its surface exists, and a touch down goes
 * to the game.
 */
public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
	// DIFFICULTY, FROM 1 TO 4
	public static int DIFFICULTY = 1;

	public SurfaceActivity surfaceActivity;
	SurfaceGame surfaceGame;
	private DrawThread thread;
	/**
	 * Sized from the static screen size, which SurfaceActivity sets before it builds the panel.
	 */
	private Rect screen = new Rect(0, 0, SurfaceActivity.SCREEN_WIDTH, SurfaceActivity.SCREEN_HEIGHT);

	public MainGamePanel(SurfaceActivity surfaceActivity) {
		super(surfaceActivity);
		this.surfaceActivity = surfaceActivity;
		getHolder().addCallback(this);
		surfaceGame = new SurfaceGame(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread = new DrawThread();
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Returns only once the thread has ended, so no frame is drawn on a surface that is going
		// away; an interrupt just repeats the join.
		thread.running = false;
		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	// One frame: the background fitted to the whole screen, then the game.
	public void drawFrame(Canvas canvas) {
		canvas.drawBitmap(Multimedia.back, null, screen, null);
		surfaceGame.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				surfaceGame.handleActionDown((int) event.getX(), (int) event.getY());
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			SurfaceActivity.showBanner();
		}
		return true;
	}

	private class DrawThread extends Thread {
		/**
		 * Volatile so that the loop sees the write that surfaceDestroyed makes on the UI thread.
		 */
		private volatile boolean running = true;

		public void run() {
			while (running) {
				Canvas canvas = getHolder().lockCanvas();
				if (canvas != null) {
					drawFrame(canvas);
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
