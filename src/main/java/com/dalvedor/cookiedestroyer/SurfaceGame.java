/*
 * Runs one round of a cookie-matching puzzle on an Android canvas. It sizes a grid from the screen
 * width and the difficulty, fills it from a CookieDestroyer puzzle, turns taps into matches, and
 * draws the board, counters, end banners and particle effects. The constructor calls initialize,
 * setFontSize, startNewGame and startTimerLoopGame in that order, because each one uses values set
 * by the ones before it. A tap goes through handleActionDown to testExplosion, which marks matched
 * cookies and the paths to them, and then to testEndGame, which decides between win, loss and a
 * blocked board. A 100 ms timer thread shares the board and the flags with the drawing and touch
 * code: it counts time and, after a short countdown, clears marked cells so that matched cookies
 * vanish.
 */
package com.dalvedor.cookiedestroyer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Cell values follow one scheme across the methods: 0 is empty, values from 1 to 6 count as
 * cookies still in play, 7 marks the path to a match, and a matched cookie gets 10 added;
 * resetSeven turns every value of 7 or more back into 0.
 */
public class SurfaceGame {
	/**
	 * Clock track shared across instances; setMultimediaGame makes any player it stores loop.
	 */
	private static MediaPlayer mediasound=null;
	/**
	 * Set to true by testEndGame when the board is cleared and reset by startNewGame; static so
	 * other code can read it without an instance.
	 */
	public static boolean foundSolutionGame = false;
	public static int countInterstitial = 0;

	private Typeface tf1 = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
	
	// Particle system
	private ParticleSystem particlePieceSystem1 = null;
	/**
	 * Piece systems 1 to 4 are started at the left, right, upper and lower matched cookie
	 * respectively in testExplosion.
	 */
	private ParticleSystem particlePieceSystem2 = null;
	private ParticleSystem particlePieceSystem3 = null;
	private ParticleSystem particlePieceSystem4 = null;
	/**
	 * The four star systems start together at random central points when testEndGame accepts a
	 * win, and drawInfoGame runs them.
	 */
	private ParticleSystem particleStarSystem1 = null;
	private ParticleSystem particleStarSystem2 = null;
	private ParticleSystem particleStarSystem3 = null;
	private ParticleSystem particleStarSystem4 = null;
	
	/**
	 * Runs the task of startTimerLoopGame every timingTimer ms on the Timer's own thread, not on
	 * the UI thread.
	 */
	public Timer timerloop = new Timer();
	
	/**
	 * Subtracted from the column count in the loops over cells, in building the board and in
	 * placing the right-hand counter.
	 */
	private int columnsReduced;
	
	/**
	 * Pixel width and height of one cell, derived in startNewGame; dividing touch coordinates by
	 * them gives the cell indices.
	 */
	private float unitX, unitY;
	/**
	 * Scratch rectangle reused by every getTextBounds call in drawInfoGame.
	 */
	private Rect bounds = new Rect();
	private Paint pen = new Paint();
	private Paint pen1 = new Paint();
	private  Paint pt1 = new Paint();				
	private  Paint ptB1 = new Paint();
	private Paint pt2 = new Paint();				
	private  Paint ptB2 = new Paint();

	/**
	 * Volatile so that the timer thread sees the array that startNewGame swaps in.
	 */
	private volatile Cell[][] colorsCells;

	/**
	 * Column and row counts; startNewGame derives both from widthColumns.
	 */
	private int dimensionWidth;
	private int dimensionHeight;
	private int numberEmpty;
	private int FONT_SIZE1;
	private int FONT_SIZE2;
	private int correction;
	/**
	 * Moves made this round; each tap that makes at least one match adds one, and the count is
	 * compared with cookieDestroyer.countStepChallenge.
	 */
	private int numberTry;
	/**
	 * Timer ticks since the round began, counted even while paused or ended.
	 */
	private int totalEnlapsedTime;
	
	/**
	 * True only once a puzzle has been copied into the cells; draw skips everything while it is
	 * false.
	 */
	private boolean generate = false;
	public	boolean onPause = false;
	/**
	 * Passed to CookieDestroyer.Generate together with numberEmpty; set per difficulty in
	 * initialize.
	 */
	private int numberTestToResolve;
	/**
	 * Pixel length of one grid step, a fraction of the screen width chosen per difficulty;
	 * startNewGame divides by it.
	 */
	private int widthColumns;
	/**
	 * Tick count after which the restart button appears and accepts taps; -1 means the round has
	 * not ended.
	 */
	private int enableDalayGoBack = -1;
	/**
	 * Top-left corner of the restart bitmap, fixed once in setFontSize.
	 */
	private int restartX, restartY;
	
	private CookieDestroyer cookieDestroyer;
	/**
	 * Timer period in ms; with quoteForSecond at 10 ticks, enlapsedTime advances once per second
	 * of active play.
	 */
	private final int timingTimer = 100; 
	private final int quoteForSecond = 10; 
	/**
	 * Seconds of active play, -1 until the first full second; the counters are drawn only from 0
	 * on, and a win needs more than 2.
	 */
	private int enlapsedTime = -1;
	
	/**
	 * endGameBlocked means no move is left, endGame means the move limit was used up without
	 * clearing the board, and endPair means the board was cleared in exactly countStepChallenge
	 * moves.
	 */
	private boolean endGameBlocked = false;
	private boolean endGame = false;
	private boolean endPair = false;
	/**
	 * Each flag keeps its piece system drawing until that system's updatePhysics returns false.
	 */
	private boolean pieceParticles1 = false;
	private boolean pieceParticles2 = false;
	private boolean pieceParticles3 = false;
	private boolean pieceParticles4 = false;
	/**
	 * Star effect flag, driven by the result of updatePhysics on the fourth star system.
	 */
	private boolean startParticles = false;
	private Random rand = new Random();
	
	/**
	 * Ticks left before the timer clears marked cells; testExplosion sets it to 8 after each valid
	 * tap, and while it is 0 the timer clears marks on every tick.
	 */
	private int startDownTime = 0;
	
    private MainGamePanel mainGamePanel;
	
	/**
	 * The round starts at once, so the timer is already running when the constructor returns.
	 */
	public SurfaceGame(MainGamePanel mainGamePanel) {
		this.mainGamePanel = mainGamePanel;
		initialize();
		setFontSize();
		startNewGame();
		startTimerLoopGame();
	}

	/**
	 * Sets the pens, the grid step, the puzzle parameters and the font sizes from SCREEN_WIDTH and
	 * DIFFICULTY, builds the particle systems, and starts the looping clock sound when sound is
	 * on. DIFFICULTY must be 1 to 4; any other value leaves widthColumns at 0, and startNewGame
	 * then throws ArithmeticException when it divides by it.
	 */
	private void initialize() {
		enlapsedTime = -1;
		pen.setColor(Color.RED);
        pen.setStrokeWidth(3);
        pen.setAntiAlias(true); 

        pen1.setColor(Color.GREEN);
        pen1.setStrokeWidth(3);
        pen1.setAntiAlias(true); 
		
        // Widths below 1100 get a 2 px stroke, and wider screens get 3 px.
        if(SurfaceActivity.SCREEN_WIDTH < 700) {
            pen.setStrokeWidth(2);
            pen1.setStrokeWidth(2);
        } else if(SurfaceActivity.SCREEN_WIDTH < 1100) {
            pen.setStrokeWidth(2);
            pen1.setStrokeWidth(2);
        } else {
            pen.setStrokeWidth(3);
            pen1.setStrokeWidth(3);        	
        }
          
//DIFFICULTY, FROM 1 TO 4
		switch(MainGamePanel.DIFFICULTY) {

		// Example for difficulty 1 at 1080 px wide: widthColumns = 1080/9 = 120 and numberEmpty =
		// 12, and the 900–1099 band gives correction 8, so FONT_SIZE1 = 53 and FONT_SIZE2 = 40.
		// Higher difficulties divide the width by more, which gives smaller cells and more
		// columns.
		case 1:
			if(SurfaceActivity.SCREEN_WIDTH > 700) {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/9;
				numberEmpty = 12;}
			else {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/8;
				numberEmpty = 10;}
	        
			// Below 400 px the sizes are fixed and correction keeps whatever value it already had.
			if(SurfaceActivity.SCREEN_WIDTH < 400) {
		        FONT_SIZE1 = 16;
		        FONT_SIZE2 = 16;
			} else if(SurfaceActivity.SCREEN_WIDTH < 700) {
				correction = -10;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 34+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 900) {
				correction = 3;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 30+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1100) {
				correction = 8;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 32+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1400) {
				correction = 23;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 28+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 2000) {
				correction = 48;			
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 35+correction;
			} else {
				correction = 60;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 35+correction;
			}
			numberTestToResolve = 250;
			break;
		case 2:
			if(SurfaceActivity.SCREEN_WIDTH > 700) {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/12;
				numberEmpty = 16;	}
			else {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/10;
				numberEmpty = 12;	}
	        
			if(SurfaceActivity.SCREEN_WIDTH < 400) {
		        FONT_SIZE1 = 16;
		        FONT_SIZE2 = 12;
			} else if(SurfaceActivity.SCREEN_WIDTH < 700) {
				correction = -10;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 26+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 900) {
				correction = 2;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 26+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1100) {
				correction = 6;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 26+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1400) {
				correction = 20;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 18+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 2000) {
				correction = 40;			
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 25+correction;
			} else {
				correction = 50;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 25+correction;
			}
			numberTestToResolve = 300;
			break;
		case 3:
			if(SurfaceActivity.SCREEN_WIDTH > 700) {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/15;
				numberEmpty = 24;	}
			else {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/13;
				numberEmpty = 16;	}
	        
			if(SurfaceActivity.SCREEN_WIDTH < 400) {
		        FONT_SIZE1 = 14;
		        FONT_SIZE2 = 12;
			} else if(SurfaceActivity.SCREEN_WIDTH < 700) {
				correction = -10;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 25+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 900) {
				correction = 3;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 20+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1100) {
				correction = 10;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 18+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1400) {
				correction = 23;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 14+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 2000) {
				correction = 48;			
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 15+correction;
			} else {
				correction = 60;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 15+correction;
			}
			numberTestToResolve = 200;
			break;    	
		case 4:
			if(SurfaceActivity.SCREEN_WIDTH > 700) {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/19;
				numberEmpty = 46;	}
			else {
				widthColumns = SurfaceActivity.SCREEN_WIDTH/16;
				numberEmpty = 34;	}

			if(SurfaceActivity.SCREEN_WIDTH < 400) {
		        FONT_SIZE1 = 16;
		        FONT_SIZE2 = 8;
			} else if(SurfaceActivity.SCREEN_WIDTH < 700) {
				correction = -10;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 21+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 900) {
				correction = 3;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 14+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1100) {
				correction = 8;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 13+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 1400) {
				correction = 23;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 4+correction;
			} else if(SurfaceActivity.SCREEN_WIDTH < 2000) {
				correction = 45;			
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 1+correction;
			} else {
				correction = 60;
		        FONT_SIZE1 = 45+correction;
		        FONT_SIZE2 = 1+correction;
			}
			numberTestToResolve = 150;
			break;    	        	        
		}

		// The piece systems get the four piece bitmaps and the star systems get the four star
		// bitmaps; all eight use SCREEN_HEIGHT/50 for their first two arguments.
		particlePieceSystem1 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.piece1, Multimedia.piece2, Multimedia.piece3, Multimedia.piece4, 4, 2);
		particlePieceSystem2 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.piece1, Multimedia.piece2, Multimedia.piece3, Multimedia.piece4, 4, 2);
		particlePieceSystem3 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.piece1, Multimedia.piece2, Multimedia.piece3, Multimedia.piece4, 4, 2);
		particlePieceSystem4 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.piece1, Multimedia.piece2, Multimedia.piece3, Multimedia.piece4, 4, 2);
		particleStarSystem1 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.star1, Multimedia.star2, Multimedia.star3, Multimedia.star4, 5, 1);
		particleStarSystem2 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.star1, Multimedia.star2, Multimedia.star3, Multimedia.star4, 5, 1);
		particleStarSystem3 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.star1, Multimedia.star2, Multimedia.star3, Multimedia.star4, 5, 1);
		particleStarSystem4 = new ParticleSystem(SurfaceActivity.SCREEN_HEIGHT/50, SurfaceActivity.SCREEN_HEIGHT/50, Multimedia.star1, Multimedia.star2, Multimedia.star3, Multimedia.star4, 5, 1);
		
		// The clock track is created and started only when sound is on; setMultimediaGame turns on
		// looping before start is called.
		if(MainMenuActivity.SOUND_ON) {
			setMultimediaGame(MediaPlayer.create(mainGamePanel.getContext(), R.raw.clock));
			if(getMultimediaGame() != null) getMultimediaGame().start();
		}
	}

	/**
	 * Resets every per-round flag and counter, rebuilds the grid and requests a new puzzle; the
	 * constructor and the restart tap both call it.
	 */
	public void startNewGame() {
		SurfaceActivity.loadADS();
		SurfaceActivity.showADS = false;
		foundSolutionGame = false;
		onPause = false;
		totalEnlapsedTime = 0;
		enlapsedTime = -1;
		numberTry = 0;
		endGame = false;
		endPair = false;
		pieceParticles1 = false;
		pieceParticles2 = false;
		pieceParticles3 = false;
		pieceParticles4 = false;
		startParticles = false;
		endGameBlocked = false;
		enableDalayGoBack = -1;
		
		// Column count from the grid step, e.g. 1080/120 = 9.
		dimensionWidth=SurfaceActivity.SCREEN_WIDTH/widthColumns; 
		 dimensionHeight=1;
	     // The loop increments until the rows cover the screen height, so dimensionHeight is the
	     // smallest value of at least 2 with dimensionHeight*widthColumns >= SCREEN_HEIGHT; at
	     // 1920 px tall with a 120 px step it stops at 16.
	     while(++dimensionHeight*widthColumns < SurfaceActivity.SCREEN_HEIGHT ) {}
		
		// Cells stretch to fill the screen exactly, so unitX and unitY can differ from
		// widthColumns and from each other: here 1080/9 = 120 and 1920/16 = 120, but a 2000 px
		// tall screen gives 17 rows of about 117.6 px.
		unitX = (float) SurfaceActivity.SCREEN_WIDTH / dimensionWidth;
		unitY = (float) SurfaceActivity.SCREEN_HEIGHT / dimensionHeight;

		// Built whole before it replaces the board, which the drawing and timer threads keep reading.
		Cell[][] cells = new Cell[dimensionWidth][dimensionHeight];
		for(int x = 0; x < dimensionWidth-columnsReduced; x++)  
			for(int y = 0; y < dimensionHeight; y++) 
				cells[x][y] = new Cell(new PointF(x*unitX, y*unitY), new Point(x,y), unitX, unitY, true, true, true, true, dimensionWidth-1);
		colorsCells = cells;

		// Fills the new cells, so it must run after colorsCells has been replaced.
		generateColors();

		if(MainMenuActivity.SOUND_ON) Multimedia.soundPool.play(1, 1, 1, 1, 0, 1f);
	}

    public static MediaPlayer getMultimediaGame() { return mediasound; }
	public static void setMultimediaGame(MediaPlayer mediasound) { 
		SurfaceGame.mediasound = mediasound;
		if(mediasound != null) SurfaceGame.mediasound.setLooping(true);
	}
	

	/**
	 * Needs FONT_SIZE1 and FONT_SIZE2 from initialize. pt1 and pt2 are the main text paints, and
	 * ptB1 and ptB2 are drawn one pixel right and up beneath them in drawInfoGame.
	 */
	private void setFontSize() {
		pt1.setTextSize(FONT_SIZE1);
		pt1.setTypeface(tf1);
        pt1.setColor(Color.BLACK);
        pt1.setAntiAlias(true);    
		ptB1.setTextSize(FONT_SIZE1);
		ptB1.setTypeface(tf1);
        ptB1.setColor(Color.GREEN);
        ptB1.setAntiAlias(true);
        
        pt2.setTextSize(FONT_SIZE2);
		pt2.setTypeface(tf1);
        pt2.setColor(Color.DKGRAY);
        pt2.setAntiAlias(true);      
		ptB2.setTypeface(tf1);
        ptB2.setColor(Color.WHITE);
        ptB2.setAntiAlias(true);  
		ptB2.setTextSize(FONT_SIZE2);	        
		
		// The restart button is centred horizontally, and its top sits 1.15 bitmap heights above
		// the bottom edge; e.g. a 200 px bitmap on a 1920 px screen gives restartY = 1920 - 230 =
		// 1690.
		restartX = SurfaceActivity.SCREEN_WIDTH/2-Multimedia.restart.getWidth()/2;
		restartY = (int)(SurfaceActivity.SCREEN_HEIGHT-Multimedia.restart.getHeight()*1.15f);
			
	}	
	

	/**
	 * Draws the overlay: the result banner, the pause and restart icons, both move counters and
	 * any running piece bursts. A win shows GREAT JOB! or YOU WON!, a blocked board shows BLOCKED!
	 * even when endGame is also set, and endGame alone shows YOU LOST!.
	 */
	private void drawInfoGame(Canvas canvas) {
		if((!endGame) && (!endGameBlocked)) {
			// During normal play with no win, this branch draws nothing.
			if(foundSolutionGame) {
				if(endPair) {
	            	pt1.getTextBounds("GREAT JOB!", 0, "GREAT JOB!".length(), bounds);   	
	                // The banner background is centred horizontally and lifted by the text height
	                // so the text sits on it; the text is drawn twice, first with ptB1 offset by
	                // one pixel and then with pt1 on top.
	                canvas.drawBitmap(Multimedia.backText, SurfaceActivity.SCREEN_WIDTH/2-Multimedia.backText.getWidth()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()-Multimedia.backText.getHeight()/2, null);  
	                canvas.drawText("GREAT JOB!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2+1, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2-1, ptB1);
	                canvas.drawText("GREAT JOB!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2, pt1);	
		            // All four star systems are drawn and stepped on each frame, but only the
		            // result from the fourth decides whether the effect keeps running.
		            if(startParticles) {
		            	particleStarSystem1.draw(canvas);
		            	particleStarSystem1.updatePhysics();
		            	particleStarSystem2.draw(canvas);
		            	particleStarSystem2.updatePhysics();
		            	particleStarSystem3.draw(canvas);
		            	particleStarSystem3.updatePhysics();
		            	particleStarSystem4.draw(canvas);
		            	startParticles = particleStarSystem4.updatePhysics();
		            }
				} else {
					pt1.getTextBounds("YOU WON!", 0, "YOU WON!".length(), bounds);   	
	                canvas.drawBitmap(Multimedia.backText, SurfaceActivity.SCREEN_WIDTH/2-Multimedia.backText.getWidth()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()-Multimedia.backText.getHeight()/2, null); 
	                canvas.drawText("YOU WON!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2+1, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2-1, ptB1);
	                canvas.drawText("YOU WON!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2, pt1);		            		
		            if(startParticles) {
		            	particleStarSystem1.draw(canvas);
		            	particleStarSystem1.updatePhysics();
		            	particleStarSystem2.draw(canvas);
		            	particleStarSystem2.updatePhysics();
		            	particleStarSystem3.draw(canvas);
		            	particleStarSystem3.updatePhysics();
		            	particleStarSystem4.draw(canvas);
		            	startParticles = particleStarSystem4.updatePhysics();
            		}
				}
			}
		} else if(endGameBlocked) {
			pt1.getTextBounds("BLOCKED!", 0, "BLOCKED!".length(), bounds); 
            canvas.drawBitmap(Multimedia.backText, SurfaceActivity.SCREEN_WIDTH/2-Multimedia.backText.getWidth()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()-Multimedia.backText.getHeight()/2, null); 
            canvas.drawText("BLOCKED!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2+1, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2-1, ptB1);
            canvas.drawText("BLOCKED!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2, pt1);	   				
		} else {
		    pt1.getTextBounds("YOU LOST!", 0, "YOU LOST!".length(), bounds); 
            canvas.drawBitmap(Multimedia.backText, SurfaceActivity.SCREEN_WIDTH/2-Multimedia.backText.getWidth()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()-Multimedia.backText.getHeight()/2, null);
            canvas.drawText("YOU LOST!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2+1, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2-1, ptB1);
            canvas.drawText("YOU LOST!", SurfaceActivity.SCREEN_WIDTH/2-bounds.width()/2, SurfaceActivity.SCREEN_HEIGHT/2-bounds.height()/2, pt1);	  				
		}
		// The play icon appears only while the round is paused mid-play; a tap on it in
		// handleActionDown resumes play.
		if((onPause) && (!foundSolutionGame) && (!endGame) && (!endGameBlocked))
			canvas.drawBitmap(Multimedia.play, SurfaceActivity.SCREEN_WIDTH/2-Multimedia.play.getWidth()/2, SurfaceActivity.SCREEN_HEIGHT/2-Multimedia.play.getHeight()/2, null);		
		// The restart button waits until totalEnlapsedTime passes enableDalayGoBack, about 1.5 s
		// after a win or 1 s after a loss at 100 ms per tick.
		if((foundSolutionGame || endGame || endGameBlocked)
				&& (enableDalayGoBack < totalEnlapsedTime && (enableDalayGoBack != -1)))
			canvas.drawBitmap(Multimedia.restart, restartX, restartY, null);
		
		// The move limit is centred in the top-left cell and the moves made in the top-right cell,
		// which is why testExplosion ignores taps on those two cells. The baseline (unitY + text
		// height)/2 centres the digits vertically in the first row, and each number is shifted
		// left by unitX/18.
		if (enlapsedTime >= 0) {
			pt2.getTextBounds(""+ cookieDestroyer.countStepChallenge, 0, (""+ cookieDestroyer.countStepChallenge).length(), bounds);   				
			canvas.drawText(""+ cookieDestroyer.countStepChallenge, unitX/2f -bounds.width()/2 + 1  -unitX/18f, (unitY+bounds.height())/2-1f, ptB2);	
			canvas.drawText(""+ cookieDestroyer.countStepChallenge, unitX/2f -bounds.width()/2  -unitX/18f, (unitY+bounds.height())/2, pt2);
			
			pt2.getTextBounds(""+ numberTry, 0, (""+ numberTry).length(), bounds);   			
			canvas.drawText(""+ numberTry, unitX*(dimensionWidth-columnsReduced-1)+unitX/2f -bounds.width()/2 +1 -unitX/18f, (unitY+bounds.height())/2-1f, ptB2);	
			canvas.drawText(""+ numberTry, unitX*(dimensionWidth-columnsReduced-1)+unitX/2f -bounds.width()/2 -unitX/18f, (unitY+bounds.height())/2, pt2);
           
		}
		
		//PARTICLE SYSTEMS
		if (pieceParticles1) {
        	particlePieceSystem1.draw(canvas);
        	pieceParticles1 = particlePieceSystem1.updatePhysics();
        }			
		if (pieceParticles2) {
        	particlePieceSystem2.draw(canvas);
        	pieceParticles2 = particlePieceSystem2.updatePhysics();
        }			
		if (pieceParticles3) {
        	particlePieceSystem3.draw(canvas);
        	pieceParticles3 = particlePieceSystem3.updatePhysics();
        }			
		if (pieceParticles4) {
        	particlePieceSystem4.draw(canvas);
        	pieceParticles4 = particlePieceSystem4.updatePhysics();
        }					
	}		

	/**
	 * Each 100 ms tick always counts totalEnlapsedTime; only during active play does it also
	 * advance the seconds and the mark countdown.
	 */
	public void startTimerLoopGame() {
		timerloop.scheduleAtFixedRate(new TimerTask() {
   		 	public void run() {
  		 		totalEnlapsedTime ++;
   		 		if((!onPause) && (!foundSolutionGame) && (!endGame)  && (!endGameBlocked)) { 
   		 			// Every tenth tick adds a second: ticks 10, 20 and 30 take enlapsedTime from
   		 			// -1 to 0, 1 and 2.
   		 			if(totalEnlapsedTime%quoteForSecond == 0) enlapsedTime ++;

   		 			// Once the countdown reaches 0, marks are cleared on every tick, so cells
   		 			// marked by a tap stay visible for about 8 ticks.
   		 			if(startDownTime == 0) {
   		 				resetSeven();
   		 			} else startDownTime --;
   		 		} 
			}        
  		}, 0, timingTimer);		
	}
			
	/**
	 * Called once per frame; it draws nothing until generateColors has finished.
	 */
	public void draw(Canvas canvas) {
		if (generate) {
			drawBalls(canvas);
			drawInfoGame(canvas);
		}
	}

	/**
	 * Copies the puzzle values into the cells; d must cover the played columns and all rows.
	 */
	private void setData(int[][] d) {
		for (int x = 0; x < dimensionWidth-columnsReduced; x++) 
			for (int y = 0; y < dimensionHeight; y++) 
				colorsCells[x][y].setNumber(d[x][y]);
	}

	/**
	 * generate stays false while the puzzle is built, so draw skips the board, and becomes true
	 * only after setData.
	 */
	private void generateColors() {
		generate = false;
		cookieDestroyer = new CookieDestroyer();
		// The board size in cells and the cell size in whole pixels go to the generator along with
		// the difficulty parameters.
		cookieDestroyer.Generate(numberTestToResolve, numberEmpty, dimensionWidth-columnsReduced, dimensionHeight, (int)unitX, (int)unitY);		
		setData(cookieDestroyer.getCoockieData());
		generate = true;
	}

	private void drawBalls(Canvas canvas) {
		for (int x = 0; x < dimensionWidth-columnsReduced; x++) 
            for (int y = 0; y < dimensionHeight; y++) 
            	colorsCells[x][y].draw(canvas); 		
	}
	
	/**
	 * Plays a tap: the tapped cell must be empty and must not be one of the two top corner cells
	 * that show the counters. It looks outward in the four directions for the first non-empty
	 * cell, and every pair of those with an equal value is matched. Both cookies of a pair get 10
	 * added and the empty cells leading to them become 7, so the timer removes all of them after
	 * the countdown.
	 */
	private void testExplosion(int eventX, int eventY) {
		int i, j, numberGet;
		int typeLeft, typeRight, typeUp, typeDown, xl,yl, xu,yu, xd,yd, xr,yr;
		// Pixel to cell: with unitX at 120, a tap at x = 250 falls in column 2.
		i = (int)(eventX/unitX);
		j = (int)(eventY/unitY);
		numberGet = 0;
		typeLeft = typeRight = typeUp = typeDown = -1;
		xl = yl = xu = yu = xd = yd = xr = yr = -1;
		// Clears old marks first so the directional scans see only real cookies and empty cells,
		// not values of 7 or more.
		resetSeven();
				
		if((colorsCells[i][j].getNumber() == 0) && !((i == 0) && (j == 0)) && !((i == dimensionWidth-1) && (j == 0))) {			
		 	startDownTime = 8; //deltatime tra 1 e l'altro evidenziamento
	        // Each scan starts at the tapped cell itself, which is 0; if it reaches the edge
	        // without finding a cookie, the type and the coordinates stay -1.
	        for(int x=i; x < dimensionWidth-columnsReduced; x++) if(colorsCells[x][j].getNumber() != 0) {typeRight = colorsCells[x][j].getNumber(); xr = x;yr = j; break;} 
	        for(int x=i; x >= 0; x--) if(colorsCells[x][j].getNumber() != 0) {typeLeft = colorsCells[x][j].getNumber(); xl = x;yl = j; break;}
	        for(int y=j; y < dimensionHeight; y++) if(colorsCells[i][y].getNumber() != 0) {typeDown = colorsCells[i][y].getNumber(); xd = i;yd = y; break;}
	        for(int y=j; y >= 0; y--) if(colorsCells[i][y].getNumber() != 0) {typeUp = colorsCells[i][y].getNumber(); xu = i;yu = y; break;}
	 	    	        
			// Example: in the row 3,0,0,0,3 with a tap on the middle cell, left and right both
			// find 3 at columns 0 and 4, so both become 13 and columns 1 to 3 become 7. Setting
			// both types to -1 stops either cookie from pairing again in the later checks.
			if((typeLeft == typeRight) && (typeRight != -1)) {
				colorsCells[xl][yl].setNumber(colorsCells[xl][yl].getNumber()+10);
				colorsCells[xr][yr].setNumber(colorsCells[xr][yr].getNumber()+10);
				typeLeft = typeRight = -1;	
				// Path marking stops at the first cell that is neither empty nor already marked.
				for (int x = i; x < xr; x++) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}
				for (int x = i; x > xl; x--) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}				
				numberGet ++;
				particlePieceSystem1.start(xl*unitX + unitX/3f , yl*unitY + unitY/3f );
				particlePieceSystem2.start(xr*unitX + unitX/3f , yr*unitY + unitY/3f );
				pieceParticles1 = true;
				pieceParticles2 = true;				
			}
			// Vertical pair; the corner pairs after it check up-right, right-down, down-left and
			// left-up in that order, so the cookie found in each direction joins at most one pair
			// per tap.
			if((typeUp == typeDown) && (typeDown != -1)) {
				colorsCells[xu][yu].setNumber(colorsCells[xu][yu].getNumber()+10);
				colorsCells[xd][yd].setNumber(colorsCells[xd][yd].getNumber()+10);				
				typeUp = typeDown = -1; 
				for (int y = j; y < yd; y++) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}
				for (int y = j; y > yu; y--) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}
				numberGet ++;
				particlePieceSystem3.start(xu*unitX + unitX/3f , yu*unitY + unitY/3f );
				particlePieceSystem4.start(xd*unitX + unitX/3f , yd*unitY + unitY/3f );
				pieceParticles3 = true;
				pieceParticles4 = true;
			}
			if((typeUp == typeRight) && (typeRight != -1)) {
				colorsCells[xr][yr].setNumber(colorsCells[xr][yr].getNumber()+10);
				colorsCells[xu][yu].setNumber(colorsCells[xu][yu].getNumber()+10);
				typeUp = typeRight = -1;
				for (int x = i; x < xr; x++) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}
				for (int y = j; y > yu; y--) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}
				numberGet ++;
				particlePieceSystem2.start(xr*unitX + unitX/3f , yr*unitY + unitY/3f );
				particlePieceSystem3.start(xu*unitX + unitX/3f , yu*unitY + unitY/3f );
				pieceParticles2 = true;
				pieceParticles3 = true;
			}
			if((typeRight == typeDown) && (typeDown != -1)) {
				colorsCells[xr][yr].setNumber(colorsCells[xr][yr].getNumber()+10);
				colorsCells[xd][yd].setNumber(colorsCells[xd][yd].getNumber()+10);
				typeRight = typeDown = -1;
				for (int x = i; x < xr; x++) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}
				for (int y = j; y < yd; y++) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}
				numberGet ++;
				particlePieceSystem2.start(xr*unitX + unitX/3f , yr*unitY + unitY/3f );
				particlePieceSystem4.start(xd*unitX + unitX/3f , yd*unitY + unitY/3f );
				pieceParticles2 = true;
				pieceParticles4 = true;
			}	
			if((typeLeft == typeDown) && (typeDown != -1)) {
				colorsCells[xl][yl].setNumber(colorsCells[xl][yl].getNumber()+10);
				colorsCells[xd][yd].setNumber(colorsCells[xd][yd].getNumber()+10);
				typeLeft = typeDown = -1;
				for (int x = i; x > xl; x--) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}
				for (int y = j; y < yd; y++) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}				
				numberGet ++;
				particlePieceSystem1.start(xl*unitX + unitX/3f , yl*unitY + unitY/3f );
				particlePieceSystem4.start(xd*unitX + unitX/3f , yd*unitY + unitY/3f );
				pieceParticles1 = true;
				pieceParticles4 = true;
			}	
			if((typeLeft == typeUp) && (typeUp != -1)) {
				colorsCells[xl][yl].setNumber(colorsCells[xl][yl].getNumber()+10);
				colorsCells[xu][yu].setNumber(colorsCells[xu][yu].getNumber()+10);
				for (int x = i; x > xl; x--) {
					if((colorsCells[x][j].getNumber() == 0) || (colorsCells[x][j].getNumber() == 7)) colorsCells[x][j].setNumber(7);
					else break;
				}
				for (int y = j; y > yu; y--) {
					if((colorsCells[i][y].getNumber() == 0) || (colorsCells[i][y].getNumber() == 7)) colorsCells[i][y].setNumber(7);
					else break;
				}				
				numberGet ++;
				particlePieceSystem1.start(xl*unitX + unitX/3f , yl*unitY + unitY/3f );
				particlePieceSystem3.start(xu*unitX + unitX/3f , yu*unitY + unitY/3f );
				pieceParticles1 = true;
				pieceParticles3 = true;
			}				
									
			// numberGet counts the pairs. Any tap with at least one pair uses exactly one move
			// however many pairs it makes, and a tap with none costs no move; the sound depends on
			// the count.
			if(numberGet == 1) {
				numberTry ++;
				if(MainMenuActivity.SOUND_ON) Multimedia.soundPool.play(4, 1, 1, 1, 0, 1f); 
				if(MainMenuActivity.VIBRATION_ON) Multimedia.vibe.vibrate(30); 				
			} else if(numberGet > 1) {
				numberTry ++;
				if(MainMenuActivity.SOUND_ON) Multimedia.soundPool.play(6, 1, 1, 1, 0, 1f); 
				if(MainMenuActivity.VIBRATION_ON) Multimedia.vibe.vibrate(30); 
			} else if(MainMenuActivity.SOUND_ON) Multimedia.soundPool.play(2, 1, 1, 1, 0, 1f); 
				
            // Runs after every tap on a valid empty cell, even one that made no pair.
            testEndGame();
		}
	}
	

	/**
	 * Reports whether the position still has a move, working on a copy where marked values count
	 * as empty so the live cells are not changed. testMove edits the copy, but the search stops at
	 * the first move it finds.
	 */
	private boolean isPossibleMove() {
		boolean result = false;
		int[][] ballCells = new int[dimensionWidth][dimensionHeight];
		for(int i= 0; i < dimensionWidth; i++)
			for(int j= 0; j < dimensionHeight; j++)
				ballCells[i][j] = (colorsCells[i][j].getNumber() >= 7) ? 0 : colorsCells[i][j].getNumber();
		
		 // Checks the same cells testExplosion accepts: empty, and not one of the two top corners.
		 par: for(int i= 0; i < dimensionWidth; i++) for(int j= 0; j < dimensionHeight; j++)
			if((ballCells[i][j] == 0) && !((i == 0) && (j == 0)) && !((i == dimensionWidth-1) && (j == 0)) )
				if(testMove(ballCells, i, j)) {
					result = true;
					break par; 
				}
		// no move left: the board counts as playable only if it is already empty
		if(!result)	all: for(int i= 0; i < dimensionWidth; i++) for(int j= 0; j < dimensionHeight; j++)
			if(ballCells[i][j] != 0) {result = false; break all;} else result = true;

		return result;
	}
	
	/**
	 * Uses the same four scans and six pairings as testExplosion, but stops at the first pair,
	 * sets those two cookies to 0 in cellsGame and returns true. It scans the full dimensionWidth
	 * and treats any non-zero value as a cookie.
	 */
	public boolean testMove(int[][] cellsGame, int i, int j) {
		int typeLeft, typeRight, typeUp, typeDown, xl,yl, xu,yu, xd,yd, xr,yr;
		typeLeft = typeRight = typeUp = typeDown = -1;
		xl = yl = xu = yu = xd = yd = xr = yr = -1;
		for(int x=i; x < dimensionWidth; x++) if(cellsGame[x][j] != 0) {typeRight = cellsGame[x][j]; xr = x;yr = j; break;} 
		for(int x=i; x >= 0; x--) if(cellsGame[x][j] != 0) {typeLeft = cellsGame[x][j]; xl = x; yl = j; break;}
		for(int y=j; y < dimensionHeight; y++) if(cellsGame[i][y] != 0){ typeDown = cellsGame[i][y]; xd = i; yd = y; break;}
		for(int y=j; y >= 0; y--) if(cellsGame[i][y] != 0) {typeUp = cellsGame[i][y]; xu = i; yu = y; break;}

		boolean result = false;
		// simple explosion
		if((typeLeft == typeRight) && (typeRight != -1)) {
			cellsGame[xl][yl] = 0;
		    cellsGame[xr][yr] = 0;
			result = true;
		} else if((typeUp == typeDown) && (typeDown != -1)) {
			cellsGame[xu][yu] = 0;
		    cellsGame[xd][yd] = 0;
			result = true;					
		} else if((typeUp == typeRight) && (typeRight != -1)) {
			cellsGame[xr][yr] = 0;
			cellsGame[xu][yu] = 0;
			result = true;
		} else if((typeRight == typeDown) && (typeDown != -1)) {
			cellsGame[xr][yr] = 0;
			cellsGame[xd][yd] = 0;
			result = true;
		} else if((typeLeft == typeDown) && (typeDown != -1)) {
        	cellsGame[xl][yl] = 0;
			cellsGame[xd][yd] = 0;
			result = true;
		} else if((typeLeft == typeUp) && (typeUp != -1)) {
			cellsGame[xl][yl] = 0;
			cellsGame[xu][yu] = 0;
			result = true;				
		}
        return result;
	}

	/**
	 * Decides the round after a tap. It is a win when no values from 1 to 6 remain, a loss when
	 * the moves reach countStepChallenge without that, and a blocked end when isPossibleMove finds
	 * no move. The blocked check also runs after a win, but the board is then empty and
	 * isPossibleMove returns true, so endGameBlocked stays false.
	 */
	private void testEndGame() {
		boolean success = true; 
        for(int x = 0; x < dimensionWidth-columnsReduced; x++)  
	        for(int y = 0; y < dimensionHeight; y++) 
				if((colorsCells[x][y].getNumber() < 7) && (colorsCells[x][y].getNumber() > 0)){
					success = false;
					break;
				}
        if(success) {
        	// A win is accepted only once per round and only after more than 2 seconds of active
        	// play.
        	if((!foundSolutionGame) && (!endGame) && (enlapsedTime > 2)) {
        		resetSeven();
        		SurfaceActivity.showADS = true;
    			if(MainMenuActivity.SOUND_ON) Multimedia.soundPool.play(3, 1, 1, 1, 0, 1f); 
                if(MainMenuActivity.VIBRATION_ON) Multimedia.vibe.vibrate(50); 
        		
        		// Waits 15 ticks, about 1.5 s, before restart is offered.
        		enableDalayGoBack = totalEnlapsedTime+15;
		        foundSolutionGame = true;
		        // endPair selects the GREAT JOB! banner: the moves used exactly equal the
		        // challenge count.
		        if(numberTry == cookieDestroyer.countStepChallenge) endPair = true;
		        
		        // Each burst starts at a random point in the middle half of the screen; on a 1080
		        // px width, nextInt(540)+270 gives x from 270 to 809.
		        particleStarSystem1.start(rand.nextInt(SurfaceActivity.SCREEN_WIDTH/2)+SurfaceActivity.SCREEN_WIDTH/4 , rand.nextInt( SurfaceActivity.SCREEN_HEIGHT/2)+SurfaceActivity.SCREEN_HEIGHT/4);
		        particleStarSystem2.start(rand.nextInt(SurfaceActivity.SCREEN_WIDTH/2)+SurfaceActivity.SCREEN_WIDTH/4 , rand.nextInt( SurfaceActivity.SCREEN_HEIGHT/2)+SurfaceActivity.SCREEN_HEIGHT/4);
		        particleStarSystem3.start(rand.nextInt(SurfaceActivity.SCREEN_WIDTH/2)+SurfaceActivity.SCREEN_WIDTH/4 , rand.nextInt( SurfaceActivity.SCREEN_HEIGHT/2)+SurfaceActivity.SCREEN_HEIGHT/4);
		        particleStarSystem4.start(rand.nextInt(SurfaceActivity.SCREEN_WIDTH/2)+SurfaceActivity.SCREEN_WIDTH/4 , rand.nextInt( SurfaceActivity.SCREEN_HEIGHT/2)+SurfaceActivity.SCREEN_HEIGHT/4);
		        startParticles = true;
        	}        
        } else if(numberTry >= cookieDestroyer.countStepChallenge) {
        	// The ad flag, the sound and the clearing of marks happen only when the round has not
        	// already been won.
        	if(!foundSolutionGame) {
        		SurfaceActivity.showADS = true;        		
        		if(MainMenuActivity.SOUND_ON)  Multimedia.soundPool.play(5, 1, 1, 1, 0, 1f); 
        		resetSeven();
        	}
        	// Waits 10 ticks, about 1 s, before restart is offered.
        	enableDalayGoBack = totalEnlapsedTime+10;
        	endGame = true;
        }
        if(!isPossibleMove()) {
        	if(!foundSolutionGame) {
        		SurfaceActivity.showADS = true;        		
        		if(MainMenuActivity.SOUND_ON)  Multimedia.soundPool.play(5, 1, 1, 1, 0, 1f);
        		resetSeven();
        	}
        	enableDalayGoBack = totalEnlapsedTime+10;
        	endGameBlocked = true;
        }
        
	}
	
	/**
	 * Turns every value of 7 or more into 0, which removes both path marks and matched cookies
	 * (their value plus 10). The timer, testExplosion and the end checks in testEndGame call it.
	 */
	private void resetSeven() {
		for (int x = 0; x < dimensionWidth-columnsReduced; x++)
			for (int y = 0; y < dimensionHeight; y++)
				if(colorsCells[x][y].getNumber() >= 7) colorsCells[x][y].setNumber(0);
	}
	
	/**
	 * Entry point for touches. A move is tried only during active play; after that, a tap in the
	 * centre play-icon area resumes a paused round, and once the round has ended a tap on the
	 * restart button starts a new one. The restart test sits inside the play icon's horizontal
	 * range check, so a restart tap must fall within both horizontal ranges.
	 */
	public void handleActionDown(int eventX, int eventY) throws InterruptedException {
		if((!onPause) && (!foundSolutionGame) && (!endGame) && (!endGameBlocked)) {
			testExplosion(eventX, eventY);
		}
		if((eventX >= SurfaceActivity.SCREEN_WIDTH/2-Multimedia.play.getWidth()/2)
				&& (eventX <= SurfaceActivity.SCREEN_WIDTH/2+Multimedia.play.getWidth()/2)) {
			if((eventY >= SurfaceActivity.SCREEN_HEIGHT/2-Multimedia.play.getHeight()/2)
					&& (eventY <= SurfaceActivity.SCREEN_HEIGHT/2+Multimedia.play.getHeight()/2)) {
				// A tap inside the play icon area returns here and never reaches the restart
				// check, even after the round ends.
				if(onPause) {onPause = false; return;}
				return;
			} else if(((foundSolutionGame || endGame  || endGameBlocked)
					&& (enableDalayGoBack < totalEnlapsedTime && (enableDalayGoBack != -1)))) {

				if((eventX >= restartX) && (eventX <= restartX+Multimedia.restart.getWidth())
						&& (eventY >= restartY)) {

					// On average one restart in 15 asks for a rating instead of showing an
					// interstitial.
					if(rand.nextInt(15) == 0) {
						mainGamePanel.surfaceActivity.testRate();
					} else {
						SurfaceActivity.displayInterstitial();
						SurfaceActivity.loadADSInterstitial();
					}
					System.gc();
					startNewGame();
		        }
			}
		}
	}
	
}
