/*
 * Groups a fixed number of particles that share one type and cycle through four bitmaps. The
 * caller builds the system, calls start to place every particle at one point, then calls
 * updatePhysics and draw on each frame until updatePhysics returns false.
 */
package com.dalvedor.cookiedestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ParticleSystem {
	private Particle[] particles;
	public ParticleSystem(int height, int width, Bitmap one, Bitmap two, Bitmap three, Bitmap four, int numParticles, int type) {
		particles = new Particle[numParticles];

		for (int i = 0; i < particles.length; i++) {
			// Bitmaps repeat in order, so six particles get one, two, three, four, one and two.
			switch (i%4){
			case(0):
				particles[i] = new Particle(height, width, one, type);
				break;
			case(1):
				particles[i] = new Particle(height, width, two, type);
				break;
			case(2):
				particles[i] = new Particle(height, width, three, type);
				break;
			case(3):
				particles[i] = new Particle(height, width, four, type);
				break;
			}
		}
	}

	public void start(float x, float y) {
		for (int i = 0; i < particles.length; i++) {
			// Float touch coordinates are truncated to whole pixels.
			particles[i].setStart((int) x, (int) y);
		}
	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < particles.length; i++) {
			particles[i].draw(canvas);
		}
	}

	// Returns false as soon as any particle has finished its animation
	public boolean updatePhysics() {

		for (int i = 0; i < particles.length; i++) {
			particles[i].updatePhysics();
			// Returning early skips moving the remaining particles for this frame.
			if (particles[i].endAnimation()) return false;
		}
		return true;
	}
}
