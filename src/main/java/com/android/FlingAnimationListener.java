package com.android;

/**
 * Receives the moves of a FlingAnimation.
 */
public interface FlingAnimationListener {
	/** Moves the content by x, y pixels. */
	void onMove(float x, float y);

	/** The fling has come to a stop. */
	void onComplete();
}
