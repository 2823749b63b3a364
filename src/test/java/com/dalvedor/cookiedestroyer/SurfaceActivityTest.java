/*
 * Runs the game's activity under Robolectric at difficulty 1. It checks a new board's frame,
 * pausing and resuming, and the restart delay, including new boards made while another thread
 * draws. It also covers the rating dialog, the release of the timer and clock on destroy, and the
 * banner and interstitial at a game's end.
 */
package com.dalvedor.cookiedestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SurfaceActivityTest {
	/**
	 * Robolectric's default screen in pixels; at difficulty 1 its cells are 40 wide and 470 / 12
	 * high.
	 */
	private static final int W = 320, H = 470;

	private static int pieces(SurfaceActivity game) throws Exception {
		int pieces = 0;
		for (int[] column : Games.numbers(game))
			for (int number : column) if (number > 0) pieces++;
		return pieces;
	}

	@Test
	public void aNewBoardIsDrawnOnTheBackgroundWithTheChallengeTopLeftAndTheTriesTopRight() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		int[][] numbers = Games.numbers(game);
		Thread.sleep(1500); // the counters show from the clock's first second
		List<String> texts = new ArrayList<String>();
		Bitmap frame = Games.frame(game, texts);

		String steps = "" + Games.<CookieDestroyer>get(game, "cookieDestroyer").countStepChallenge;
		// The challenge is drawn twice, then two zero counters.
		assertEquals(Arrays.asList(steps, steps, "0", "0"), texts);
		// (4, 4) and (W - 5, 4) lie in the top corner cells, which show the counter bitmaps.
		assertEquals(Multimedia.b1.getPixel(4, 4), frame.getPixel(4, 4));
		assertEquals(Multimedia.b2.getPixel(4, 4), frame.getPixel(W - 5, 4));
		for (int x = 1; x < 7; x++)
			if (numbers[x][1] == 0) assertEquals(Multimedia.back.getPixel(0, 0), frame.getPixel(x * 40 + 20, 58));
		// 96 cells minus the 10 that difficulty 1 leaves empty.
		assertEquals(96 - 10, pieces(game));
	}

	@Test
	public void pausingStopsTheGameAndItsClockAndATapOnThePlayIconResumesIt() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ActivityController<SurfaceActivity> controller = Games.start(1);
		SurfaceActivity game = controller.get();
		// Taken before the pause, to check that the pause stops this player and the resume
		// restarts it.
		MediaPlayer clock = SurfaceGame.getMultimediaGame();
		controller.pause();
		assertTrue(Games.game(game).onPause);
		assertFalse(clock.isPlaying());
		Bitmap play = Multimedia.play, frame = Games.frame(game, new ArrayList<String>());
		// The play bitmap is centred: its top is at H / 2 minus half its height, and the pixel
		// sits a sixth of the way down its middle column.
		assertEquals(play.getPixel(play.getWidth() / 2, play.getHeight() / 6), frame.getPixel(W / 2, H / 2 - play.getHeight() / 2 + play.getHeight() / 6));

		controller.resume();
		assertTrue(clock.isPlaying());
		// The centre touch falls in cell (4, 6), between these two 1s, so a tap that played a move
		// would pair them and count a try.
		Games.board(game, new int[] { 4, 2, 1 }, new int[] { 4, 9, 1 });
		Games.touch(game, W / 2, H / 2);
		assertFalse(Games.game(game).onPause);
		assertEquals(0, (int) Games.<Integer>get(game, "numberTry")); // the resuming tap plays no move
		controller.pause().stop().destroy();
	}

	@Test
	public void theRestartButtonAnswersAfterItsDelayWithANewBoardAndTheRatingOrAnInterstitial() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		Games.block(game);
		// The restart button sits at the bottom centre; this point is halfway up its height.
		float x = W / 2, y = H - Multimedia.restart.getHeight() / 2;
		Games.touch(game, x, y);
		// Too soon: the touch is ignored and the two blocked pieces stay.
		assertEquals(2, pieces(game));
		Thread.sleep(1500);
		Games.touch(game, x, y);
		// After the delay, the touch deals a new board and opens a dialog.
		assertEquals(96 - 10, pieces(game));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// New boards while another thread draws frames, as the panel's drawing thread does.
		final Throwable[] failed = new Throwable[1];
		// The drawing thread records any throwable, and the check below fails if one was thrown.
		final AtomicBoolean drawing = new AtomicBoolean(true);
		Thread drawer = new Thread(() -> {
			try {
				while (drawing.get()) Games.frame(game, new ArrayList<String>());
			} catch (Throwable t) {
				failed[0] = t;
			}
		});
		drawer.start();
		// Fifty new boards give the drawing thread many chances to meet a board being replaced.
		for (int i = 0; i < 50; i++) Games.game(game).startNewGame();
		drawing.set(false);
		drawer.join();
		assertNull(failed[0]);
	}

	@Test
	public void theRatingDialogOpensTheStorePageOnlyWhenAccepted() {
		SurfaceActivity game = Games.start(1).get();
		game.testRate();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(game).getNextStartedActivity());

		game.testRate();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dalvedor.cookiedestroyer", store.getDataString());
	}

	@Test
	public void finishingTheGameCancelsItsTimerAndReleasesItsClock() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ActivityController<SurfaceActivity> controller = Games.start(1);
		MediaPlayer clock = SurfaceGame.getMultimediaGame();
		controller.get().finish();
		controller.pause().stop().destroy();

		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clock).getState());
		assertNull(SurfaceGame.getMultimediaGame());
		// Timer.schedule throws IllegalStateException on a cancelled timer, which shows that
		// destroying the activity cancelled the game's timer.
		assertThrows(IllegalStateException.class, () -> Games.game(controller.get()).timerloop.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void theBannerShowsOnlyOnTheEndOfAGameAndALoadedInterstitialShows() throws Exception {
		SurfaceActivity game = Games.start(1).get();
		// Child 1 of the frame layout is the banner, added after the panel.
		View banner = ((ViewGroup) game.mainGamePanel.getParent()).getChildAt(1);
		assertFalse(banner.isShown());
		Games.block(game);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(banner.isShown());
		assertEquals(50, banner.getHeight()); // 50 dp at the default density
		assertEquals(((View) banner.getParent()).getHeight(), banner.getBottom());
		Bitmap drawn = Bitmap.createBitmap(W, banner.getHeight(), Bitmap.Config.ARGB_8888);
		banner.draw(new Canvas(drawn));
		assertEquals(Color.LTGRAY, drawn.getPixel(2, 2));

		// The interstitial was loaded when the activity was created, so it shows as a dialog.
		SurfaceActivity.displayInterstitial();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
