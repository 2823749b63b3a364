/*
 * Drives the launcher under Robolectric. It checks the four difficulty buttons and the two check
 * boxes, that a difficulty click starts SurfaceActivity with DIFFICULTY set, and that the game's
 * sounds, clock player and vibration follow the boxes.
 */
package com.dalvedor.cookiedestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	@After
	public void soundAndVibrationBackOn() {
		MainMenuActivity.SOUND_ON = MainMenuActivity.VIBRATION_ON = true;
	}

	@Test
	public void theMenuShowsItsChoicesAndADifficultyStartsAGameSizedForIt() throws Exception {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		int[] buttons = { R.id.difficulty1, R.id.difficulty2, R.id.difficulty3, R.id.difficulty4 };
		String[] names = { "Easy", "Normal", "Hard", "Expert" };
		for (int i = 0; i < buttons.length; i++) {
			TextView button = menu.findViewById(buttons[i]);
			assertTrue(button.isShown());
			assertEquals(names[i], button.getText().toString());
		}
		assertTrue(((CheckBox) menu.findViewById(R.id.sound)).isChecked());
		assertTrue(((CheckBox) menu.findViewById(R.id.vibration)).isChecked());

		menu.findViewById(R.id.difficulty3).performClick();
		// Robolectric records the started intent instead of launching it, so the game is then
		// built from that intent by hand.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(SurfaceActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, MainGamePanel.DIFFICULTY);
		SurfaceActivity game = Robolectric.buildActivity(SurfaceActivity.class, started).setup().get();
		// Difficulty 3 splits a screen under 700 pixels wide into 13 columns (difficulty 1 into 8).
		assertEquals(13, Games.cells(game).length);
	}

	@Test
	public void theGameSoundsAndVibratesOnlyWhileItsBoxesAreChecked() throws Exception {
		// Gives every data source default media info, so the game's clock player can play under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// The boxes start checked, so the first clicks turn both off and the second pass turns
		// them on again.
		for (boolean on : new boolean[] { false, true }) {
			menu.findViewById(R.id.sound).performClick();
			menu.findViewById(R.id.vibration).performClick();
			ActivityController<SurfaceActivity> controller = Games.start(1);
			SurfaceActivity game = controller.get();
			// Only the pair of 1s lines up with the tap at (3, 5); the 2s keep a move on the
			// board.
			Games.board(game, new int[] { 2, 5, 1 }, new int[] { 5, 5, 1 }, new int[] { 6, 9, 2 }, new int[] { 6, 11, 2 });
			Games.tap(game, 3, 5);

			// 11 / 10 is 1: the tap destroyed a piece whatever the switches.
			assertEquals(1, Games.numbers(game)[2][5] / 10);
			assertEquals(on, shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.start));
			assertEquals(on, shadowOf(Multimedia.soundPool).wasResourcePlayed(R.raw.click));
			assertEquals(on, SurfaceGame.getMultimediaGame() != null && SurfaceGame.getMultimediaGame().isPlaying());
			assertEquals(on, shadowOf(Multimedia.vibe).isVibrating());
			// Destroying the game releases its clock player, so the next pass starts with a new
			// one.
			controller.pause().stop().destroy();
		}
	}
}
