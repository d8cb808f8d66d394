package com.android;

/**
 * One animation that an Animator plays on a GestureImageView, a step per frame.
 */
public interface Animation {
	/**
	 * @param view the view being animated
	 * @param time milliseconds since the previous step
	 * @return true while the animation goes on
	 */
	boolean update(GestureImageView view, long time);
}
