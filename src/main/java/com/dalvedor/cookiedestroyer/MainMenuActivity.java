/*
 * The choices live in static fields that the game reads, so they last across activities for the
 * life of the process. The boxes start from those fields, so a reopened menu shows the last
 * settings.
 */
package com.dalvedor.cookiedestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * The launcher. Each difficulty button sets MainGamePanel.DIFFICULTY and starts the game; the two
 * check boxes switch the game's sounds and vibration.
 */
public class MainMenuActivity extends Activity {
	public static boolean SOUND_ON = true;
	public static boolean VIBRATION_ON = true;

	private final int[] difficultyButtons = { R.id.difficulty1, R.id.difficulty2, R.id.difficulty3, R.id.difficulty4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		for (int i = 0; i < difficultyButtons.length; i++) {
			// Button i sets difficulty i + 1, so the array's order maps the four buttons to 1 to
			// 4.
			final int difficulty = i + 1;
			findViewById(difficultyButtons[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Set before starting, since SurfaceActivity.onCreate reads it to load the
					// pieces for that difficulty.
					MainGamePanel.DIFFICULTY = difficulty;
					startActivity(new Intent(MainMenuActivity.this, SurfaceActivity.class));
				}
			});
		}

		CheckBox sound = findViewById(R.id.sound);
		// Checked from the field before the listener is attached, so this initial setting writes
		// nothing back.
		sound.setChecked(SOUND_ON);
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SOUND_ON = isChecked;
			}
		});
		CheckBox vibration = findViewById(R.id.vibration);
		vibration.setChecked(VIBRATION_ON);
		vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				VIBRATION_ON = isChecked;
			}
		});
	}
}
