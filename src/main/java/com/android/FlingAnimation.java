package com.android;

/**
 * A simple class to animate the scrolling offset of a viewport.
 * Using easing to produce a smooth scrolling.
 */
public class FlingAnimation implements Animation {
	private float factor = 0.95f;
	private float threshold = 10f;
	private float velocityX;
	private float velocityY;
	private FlingAnimationListener listener;

	/**
	 * Updates the viewport position
	 * @param view the viewport to be updated
	 * @param duration the duration from the last update
	 * @return true if the viewport is still scrolling, false otherwise
	 */
	@Override
	public boolean update(GestureImageView view, long duration) {
		// Example: 1000 px/s over a 16 ms frame moves 16 px. The factor is applied once per update
		// whatever the duration, so decay depends on frame count, not time.
		float durationSeconds = duration / 1000f;
		float moveX = velocityX * durationSeconds;
		float moveY = velocityY * durationSeconds;
		velocityX *= factor;
		velocityY *= factor;

		// Stops as soon as either axis falls to 10 px/s or below. onComplete fires on that same
		// final update.
		boolean moving = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;
		if (listener != null) {
			listener.onMove(moveX, moveY);
			if (!moving) {
				listener.onComplete();
			}
		}

		return moving;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	/**
	 * The deceleration factor - how fast the scrolling comes to a stop
	 * No scrolling = 0, full speed = 1
	 * Default is 0.95f
	 * @param factor the deceleration factor
	 */
	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}

}
