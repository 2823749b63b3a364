/*
 * Decodes the game's bitmaps and sound clips, scales each one to the current screen, and stores
 * them in static fields so other code can read them without holding an instance. The constructor
 * sizes most images from SurfaceActivity.SCREEN_WIDTH or SCREEN_HEIGHT, gets the vibrator service
 * and builds a new SoundPool with six clips loaded into it. setPiece is a separate step: it
 * replaces the four piece bitmaps with squares whose side comes from a fixed table keyed by
 * screen-width band and difficulty level. Both read the screen size at call time, so
 * SurfaceActivity's dimensions must be set before either runs. Every result is static, so each
 * construction or setPiece call replaces what all readers see.
 */
package com.dalvedor.cookiedestroyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;

import java.util.HashMap;

/**
 * Silences two lint checks: one for a View subclass that lacks the standard constructors, and one
 * for an Integer-keyed HashMap where lint would suggest a SparseArray.
 */
@SuppressLint({ "ViewConstructor", "UseSparseArrays" })
public class Multimedia extends View{
	
	// These fields are static and are overwritten on each construction, so the sizes from the most
	// recent instance apply everywhere, including to code that captured an older reference.
	public static Bitmap play = null;
	public static Bitmap restart = null;
	public static Bitmap b1 = null;
	public static Bitmap b2 = null;
	// ball1 to ball6 and their "d" counterparts are all scaled to the same square side,
	// SCREEN_WIDTH/10.
	public static Bitmap ball1 = null;
	public static Bitmap ball2 = null;
	public static Bitmap ball3 = null;
	public static Bitmap ball4 = null;
	public static Bitmap ball5 = null;
	public static Bitmap ball6 = null;
	public static Bitmap ball1d = null;
	public static Bitmap ball2d = null;
	public static Bitmap ball3d = null;
	public static Bitmap ball4d = null;
	public static Bitmap ball5d = null;
	public static Bitmap ball6d = null;
	public static Bitmap ball7 = null;
	public static Bitmap back = null;
	public static Bitmap backText = null;
	// Filled by the constructor from the context's vibrator system service; null until an instance
	// has been created.
	public static Vibrator vibe = null;
	// Kept static so a later construction can find and release the pool created by an earlier one.
	public static SoundPool soundPool = null;
	// wv and wh are thin wall strips: one pixel dimension is the wall thickness and the other
	// matches the ball side.
	public static Bitmap wv = null;
	public static Bitmap wh = null;
	// The constructor leaves these untouched; they stay null until setPiece runs with a difficulty
	// from 1 to 4.
	public static Bitmap piece1 = null;
	public static Bitmap piece2 = null;
	public static Bitmap piece3 = null;
	public static Bitmap piece4 = null;
	// Four small square images, each SCREEN_WIDTH/28 on a side.
	public static Bitmap star1 = null;
	public static Bitmap star2 = null;
	public static Bitmap star3 = null;
	public static Bitmap star4 = null;
 	
	// Every size here uses integer division by screen dimensions, and createScaledBitmap rejects a
	// width or height of zero. So the screen must be at least 28 pixels wide for the stars and at
	// least 4 pixels tall for restart, or construction throws.
	public Multimedia(Context context, int difficulty) {
		 super(context);
		 
		 // The cast is needed because getSystemService returns Object; the Vibrator comes from the
		 // passed context rather than from the View.
		 vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		 
		 // Square sides come from screen height: with a height of 1920, play is 640x640 and
		 // restart (next line, height/4) is 480x480.
		 play=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.play), SurfaceActivity.SCREEN_HEIGHT/3, SurfaceActivity.SCREEN_HEIGHT/3, true);
		 restart=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.restart), SurfaceActivity.SCREEN_HEIGHT/4, SurfaceActivity.SCREEN_HEIGHT/4, true);
		 
		 // The width truncates 0.55 times the screen width and the height truncates height/3.2;
		 // for 1080x1920 that gives 594x600.
		 backText = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.backtext), (int) (SurfaceActivity.SCREEN_WIDTH*0.55), (int) (SurfaceActivity.SCREEN_HEIGHT/3.2), true);
		 
		 // Integer division truncates: a width of 1080 gives 1080/28 = 38.57, so each star is
		 // 38x38.
		 star1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star1) , SurfaceActivity.SCREEN_WIDTH/28, SurfaceActivity.SCREEN_WIDTH/28, true);
		 star2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star2) , SurfaceActivity.SCREEN_WIDTH/28, SurfaceActivity.SCREEN_WIDTH/28, true);
		 star3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star3) , SurfaceActivity.SCREEN_WIDTH/28, SurfaceActivity.SCREEN_WIDTH/28, true);
		 star4=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star4) , SurfaceActivity.SCREEN_WIDTH/28, SurfaceActivity.SCREEN_WIDTH/28, true);
		 
		 // b2 is decoded from the b8 drawable. Both b bitmaps share the ball size.
		 b1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.b1) , SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 b2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.b8) , SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);

		 // At a width of 1080 each ball is 108x108. Integer division means widths 1080 to 1089 all
		 // give the same size.
		 ball1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball1), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball2), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball3), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball4=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball4), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball5=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball5), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball6=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball6), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 
		 ball1d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball1d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball2d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball2d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball3d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball3d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball4d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball4d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball5d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball5d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 ball6d=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ball6d), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 
		 // ball7 is decoded from the g0 drawable and gets the same side as the other balls.
		 ball7=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.g0), SurfaceActivity.SCREEN_WIDTH/10, SurfaceActivity.SCREEN_WIDTH/10, true);
		 
	     // back is the only image stored at the size decodeResource returns, with no
	     // createScaledBitmap step, so any fitting to the screen has to happen where it is drawn.
	     back = BitmapFactory.decodeResource(getResources(), R.drawable.backuntanglemelarge);
	     // Math.max keeps the thickness at least 1 pixel, because createScaledBitmap rejects 0. At
	     // a width of 240, 240/320 is 0 and becomes 1; at 1080 the thickness is 3. The length,
	     // SCREEN_WIDTH/10, equals the ball side.
	     wv = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.wallv), Math.max(1, SurfaceActivity.SCREEN_WIDTH/320), SurfaceActivity.SCREEN_WIDTH/10, true);
	     // The transpose of wv: length along x, and the same clamped thickness along y.
	     wh = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.wallh), SurfaceActivity.SCREEN_WIDTH/10, Math.max(1, SurfaceActivity.SCREEN_WIDTH/320), true);
		 
		 // Releasing the previous pool frees its loaded samples now, instead of leaving them until
		 // garbage collection after the static field is overwritten.
		 if (soundPool != null) soundPool.release();
		 // Up to six streams can play at once on the music stream; the last argument is the
		 // sample-rate converter quality, where 0 is the default.
		 soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC,0);
	     // Keys 0 to 5 follow the order start, water, completed, click, gameover, jolly, and each
	     // value is the sample ID returned by load. load returns at once and decoding continues in
	     // the background, so a play right after construction may produce no sound.
	     HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>( 6 );
	     soundPoolMap.put( 0, soundPool.load(context, R.raw.start, 1) );
	     soundPoolMap.put( 1, soundPool.load(context, R.raw.water, 1) );
	     soundPoolMap.put( 2, soundPool.load(context, R.raw.completed, 1) );
	     soundPoolMap.put( 3, soundPool.load(context, R.raw.click, 1) );
	     soundPoolMap.put( 4, soundPool.load(context, R.raw.gameover, 1) );
	     soundPoolMap.put( 5, soundPool.load(context, R.raw.jolly, 1) );
	}
	
	// Picks a side length from the screen-width band (below 400, 700, 1100, 1400, 2000, or above)
	// and the difficulty. In every band a higher difficulty gives smaller pieces. Example: a width
	// of 1080 falls in the below-1100 band, and difficulty 3 gives 24x24 pieces.
	public void setPiece(int difficulty){
		// Dropping the old piece references before decoding lets them be collected before the new
		// bitmaps are allocated. System.gc is only a request, and the JVM may ignore it.
		piece1 = null;
		piece2 = null;
		piece3 = null;
		piece4 = null;
		// If difficulty is outside 1 to 4, no case matches, so the pieces stay null after this
		// reset. Drawing code that reads them must expect null.
		System.gc();
		
		// The bands are tested in ascending order, so each else-if covers the range from the
		// previous bound up to, but not including, its own. A width of 650 fails this test and
		// matches the next one.
		if (SurfaceActivity.SCREEN_WIDTH<400){
			// Sizes are fixed pixel counts, not fractions of the width, so sizes jump at band
			// edges: at difficulty 1, a width of 399 gives 15 pixels and 400 gives 22.
			switch (difficulty){
				case 1:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 15, 15, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 15, 15, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 15, 15, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 15, 15, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 12, 12, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 12, 12, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 12, 12, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 12, 12, true);
				   break;
				case 3:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 9, 9, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 9, 9, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 9, 9, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 9, 9, true);
				   break;	
				case 4:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 6, 6, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 6, 6, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 6, 6, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 6, 6, true);
				   break;
				// An unlisted difficulty falls through to here and leaves all four pieces null.
				default:
			}			
		} else if (SurfaceActivity.SCREEN_WIDTH<700){
			// Widths from 400 to 699: sides of 22, 18, 14 and 9 for difficulties 1 to 4.
			switch (difficulty){
				case 1:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 22, 22, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 22, 22, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 22, 22, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 22, 22, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 18, 18, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 18, 18, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 18, 18, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 18, 18, true);
				   break;
				case 3:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 14, 14, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 14, 14, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 14, 14, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 14, 14, true);
				   break;	
				case 4:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 9, 9, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 9, 9, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 9, 9, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 9, 9, true);
				   break;
				default:
			}			
		} else if(SurfaceActivity.SCREEN_WIDTH<1100){
			// Widths from 700 to 1099: sides of 36, 30, 24 and 14 for difficulties 1 to 4.
			switch (difficulty){
				case 1:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 36, 36, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 36, 36, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 36, 36, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 36, 36, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 30, 30, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 30, 30, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 30, 30, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 30, 30, true);
				   break;
				case 3:
				     // Difficulty 3 in this band gives 24x24, the size reached in the 1080-width
				     // example above.
				     piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 24, 24, true);
				     piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 24, 24, true);
				     piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 24, 24, true);
				     piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 24, 24, true);
				   break;	
				case 4:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 14, 14, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 14, 14, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 14, 14, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 14, 14, true);
				   break;
				default:
			}			
		} else if (SurfaceActivity.SCREEN_WIDTH<1400){
			// Widths from 1100 to 1399: sides of 52, 45, 35 and 20 for difficulties 1 to 4.
			switch (difficulty){
				case 1:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 52, 52, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 52, 52, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 52, 52, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 52, 52, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 45, 45, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 45, 45, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 45, 45, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 45, 45, true);
				   break;
				case 3:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 35, 35, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 35, 35, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 35, 35, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 35, 35, true);
				   break;	
				case 4:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 20, 20, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 20, 20, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 20, 20, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 20, 20, true);
				   break;
				default:				
			}			
		} else if (SurfaceActivity.SCREEN_WIDTH<2000) {
			// Widths from 1400 to 1999: sides of 84, 72, 54 and 30 for difficulties 1 to 4.
			switch (difficulty){
				case 1:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 84, 84, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 84, 84, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 84, 84, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 84, 84, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 72, 72, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 72, 72, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 72, 72, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 72, 72, true);
				   break;
				case 3:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 54, 54, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 54, 54, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 54, 54, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 54, 54, true);
				   break;	
				case 4:
			        // Difficulty 4 here gives 30, the same side as difficulty 2 in the 700 to 1099
			        // band.
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 30, 30, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 30, 30, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 30, 30, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 30, 30, true);
				   break;
				default:					
			}			
		} else {
			// Any width of 2000 or more lands here, with no upper bound, so wider screens still
			// get at most 100-pixel pieces.
			switch (difficulty){
				case 1:
			        // 100 pixels is the largest side setPiece ever produces.
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 100, 100, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 100, 100, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 100, 100, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 100, 100, true);
			        break;
				case 2:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 84, 84, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 84, 84, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 84, 84, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 84, 84, true);
				   break;
				case 3:
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 72, 72, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 72, 72, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 72, 72, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 72, 72, true);
				   break;	
				case 4:
			        // Difficulty 4 here gives 54, the same side as difficulty 3 in the 1400 to
			        // 1999 band.
			        piece1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece1), 54, 54, true);
			        piece2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece2), 54, 54, true);
			        piece3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece3), 54, 54, true);
			        piece4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piece4), 54, 54, true);
				   break;
				// As in the other bands, a difficulty outside 1 to 4 leaves all four pieces null.
				default:					
			}		
		}
	}
}
