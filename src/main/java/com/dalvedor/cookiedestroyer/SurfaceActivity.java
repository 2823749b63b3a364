package com.dalvedor.cookiedestroyer;

import ads.AdView;
import ads.InterstitialAd;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

/**
 * The game's activity. It sets the screen size that every size of the game divides, loads the
 * bitmaps and sounds, and shows the game's panel with the ad banner along its bottom edge.
 */
public class SurfaceActivity extends Activity {
	/**
	 * Set in onCreate before the bitmaps and the panel, which size themselves from them.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	// The game sets it when a game ends and clears it on a new board.
	public static boolean showADS = false;

	private static AdView adView;
	private static InterstitialAd interstitial;

	MainGamePanel mainGamePanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		SCREEN_WIDTH = metrics.widthPixels;
		SCREEN_HEIGHT = metrics.heightPixels;

		// The particle systems of the game take the piece bitmaps, so they are made before the panel.
		Multimedia multimedia = new Multimedia(this, MainGamePanel.DIFFICULTY);
		multimedia.setPiece(MainGamePanel.DIFFICULTY);

		// Both are static and are replaced by each new game activity.
		adView = new AdView(this);
		interstitial = new InterstitialAd(this);
		loadADSInterstitial();
		mainGamePanel = new MainGamePanel(this);
		// The banner starts hidden unless showADS is still set from an earlier game.
		showBanner();

		FrameLayout layout = new FrameLayout(this);
		layout.addView(mainGamePanel);
		// The panel fills the frame, and the banner is laid over its bottom edge.
		layout.addView(adView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(layout);
	}

	public static void loadADS() {
		adView.loadAd();
	}

	public static void loadADSInterstitial() {
		interstitial.loadAd();
	}

	public static void displayInterstitial() {
		// Nothing happens while the interstitial has not loaded.
		if (interstitial.isLoaded()) interstitial.show();
	}

	// The banner is on screen only while showADS is set.
	static void showBanner() {
		adView.setVisibility(showADS ? View.VISIBLE : View.GONE);
	}

	public void testRate() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.rate_title)
			.setMessage(R.string.rate_message)
			.setPositiveButton(R.string.rate_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens the store page of this app's own package.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
			})
			.setNegativeButton(R.string.rate_no, null)
			.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The game draws its play icon while onPause is set; the clock player is paused, and it
		// may be null.
		mainGamePanel.surfaceGame.onPause = true;
		if (SurfaceGame.getMultimediaGame() != null) SurfaceGame.getMultimediaGame().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only the clock. onPause stays set until the game clears it.
		if (SurfaceGame.getMultimediaGame() != null) SurfaceGame.getMultimediaGame().start();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first, so no task runs against a released player.
		mainGamePanel.surfaceGame.timerloop.cancel();
		if (SurfaceGame.getMultimediaGame() != null) {
			SurfaceGame.getMultimediaGame().stop();
			SurfaceGame.getMultimediaGame().release();
			// Cleared so that every null check above skips the released player.
			SurfaceGame.setMultimediaGame(null);
		}
		super.onDestroy();
	}
}
