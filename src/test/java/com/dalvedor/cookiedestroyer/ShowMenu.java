package com.dalvedor.cookiedestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: runs the launcher in Robolectric, draws its window into target/menu.png and
 * prints that file's path. It is not one of the tests: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMenu {
	@Test
	public void start() throws Exception {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		View window = activity.getWindow().getDecorView();
		// The window's size comes from Robolectric's default display.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// Relative to the working directory. FileOutputStream fails if target does not exist.
		File file = new File("target/menu.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The menu: " + file);
	}
}
