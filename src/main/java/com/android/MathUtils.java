package com.android;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * A helper class with some utilities regarding math.  
 */
public class MathUtils {
	/**
	 * Returns the length of the vector of the two pointers
	 * @param event the touch event with the two pointers
	 * @return the length of the vector
	 */
	public static float distance(MotionEvent event) {
		// Reads pointers 0 and 1 only, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Example: points (0,0) and (3,4) give 5.
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns the length of the vector between two points
	 * @param p1 the first point
	 * @param p2 the second point
	 * @return the vector length
	 */
	public static float distance(PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns the length of the vector between two points
	 * @param x1 x coordinate of first point
	 * @param y1 y coordinate of first point
	 * @param x2 x coordinate of second point
	 * @param y2 y coordinate of second point
	 * @return vector length
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns the middle point of the two pointers
	 * @param event the touch event form which the middle point is calculated. It has to contain two pointers.
	 * @param midpoint the result will be written into this PointF object
	 */
	public static void midpoint(MotionEvent event, PointF midpoint) {
		midpoint( event.getX(0), event.getY(0), event.getX(1), event.getY(1), midpoint);
	}

	/**
	 * Returns the middle point of two points
	 * @param x1 x coordinate of first point
	 * @param y1 y coordinate of first point
	 * @param x2 x coordinate of second point
	 * @param y2 y coordinate of second point
	 * @param midpoint the result will be written into this PointF object
	 */
	public static void midpoint(float x1, float y1, float x2, float y2, PointF midpoint) {
		// Example: (0,0) and (10,4) give (5,2).
		midpoint.x = (x1 + x2) / 2f;
		midpoint.y = (y1 + y2) / 2f;
	}	

	/**
	 * Rotates a point around a pivot
	 * @param point The point, which should be rotated. Result will be written into this object.
	 * @param pivot The pivot to be rotated around
	 * @param angle The angle in radians
	 */
	public void rotate(PointF point, PointF pivot, float angle) {
		// Copied first because point is overwritten in place. Computing y from an already updated
		// point.x would give a different result.
		float x1 = point.x; 
		float y1 = point.y;		
		float x2 = pivot.x;
		float y2 = pivot.y;

		// Rotation about the pivot. Example: (1,0) around (0,0) by π/2 gives (0,1). With the
		// screen's y axis pointing down, a positive angle turns clockwise on screen.
		point.x = (float)(Math.cos(angle) * (x1 - x2) - Math.sin(angle) * (y1 - y2) + x2);
		point.y = (float)(Math.sin(angle) * (x1 - x2) + Math.cos(angle) * (y1 - y2) + y2);		
	}

	/**
	 * Returns the angle between two points in radians
	 * @param p1 the first point
	 * @param p2 the second point
	 * @return the angle in radians
	 */
	public static float angle(PointF p1, PointF p2) {
		return angle(p1.x, p1.y, p2.x, p2.y);
	}

	/**
	 * Returns the angle between two points in radians
	 * @param x1 x coordinate of first point
	 * @param y1 y coordinate of first point
	 * @param x2 x coordinate of second point
	 * @param y2 y coordinate of second point
	 * @return the angle in radians
	 */
	public static float angle(float x1, float y1, float x2, float y2) {		
		// Angle of the direction from the first point to the second, in (-π, π], with 0 along +x.
		// Example: (0,0) to (0,1) gives π/2.
		return (float)Math.atan2(y2-y1, x2-x1);
	}	
}
