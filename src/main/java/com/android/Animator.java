package com.android;

/**
 * A simple animator to provide a animation loop for a GestureImageView.
 * After an animation was playing the loop might start to wait to safe CPU processing time.
 * Using <i>play()</i> this thread will start again to render the animation
 */
public class Animator extends Thread {
	private GestureImageView view;
	private boolean running = false;
	private volatile boolean active = false;
	private Animation animation;
	private long lastTime = -1;

	/**
	 * Instantiates a new animator for a GestureImageView
	 * @param view the view to be used 
	 */
	public Animator(GestureImageView view, String name) {
		super(name);
		this.view = view;
	}

	/**
	 * The animation loop
	 */
	public void run() {
		running = true;
		// Lives until finish(); between animations the thread parks in wait() below instead of
		// spinning.
		while (running) {
			while (active && animation != null) {
				long newTime = System.currentTimeMillis();
				// Gets the milliseconds since the previous frame. activate() resets lastTime, so
				// the first delta is measured from play() and not from an earlier run. A false
				// return ends this inner loop.
				active = animation.update(view, newTime - lastTime);
				view.redraw();
				lastTime = newTime;
				
				/*
				 * The rendering thread might be faster as the view's drawing.
				 * This waits for view's next draw, using a 32ms timout
				 */
				while (active) {
					try {
						if (view.waitForDraw(32)) {
							break;
						}
					} catch (InterruptedException e) {
						// An interrupt while waiting for a draw drops the current animation but
						// keeps the thread alive.
						active = false;
					}
				}
			}

			synchronized (this) {
				// Re-checked under the lock that finish() and activate() hold, so a finish() or
				// activate() that already ran does not leave this thread waiting.
				if (running && !active) {
					try {
						/*
						 * Waits for someone calling notifiyAll if an animation has been started
						 */
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * Ends this loop and sets running to false.
	 */
	public synchronized void finish() {
		running = false;
		active = false;
		notifyAll();
	}

	/**
	 * Start a new animation. Cancels any other animation, which is running.
	 * @param animation the animation to play
	 */
	public void play(Animation animation) {
		if (active) {
			cancel();
		}

		this.animation = animation;
		activate();
	}

	/**
	 * Activates the animation loop. Called by an animation to restart the loop.
	 */
	public synchronized void activate() {
		lastTime = System.currentTimeMillis();
		this.active = true;
		notifyAll();
	}

	/**
	 * Cancels any animation again.
	 */
	public void cancel() {
		active = false;
	}
}
