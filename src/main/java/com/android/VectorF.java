package com.android;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * A simple class to handle vectors. 
 */
public class VectorF {
	/** The length of the vector */
	public float length;
	/** The angle of the vector */
	public float angle;
	/** The start point of the vector */
	public final PointF start = new PointF();
	/** The end point of the vector */
	public final PointF end = new PointF();
	
	/**
	 * Calculates the end point from length and angle
	 */
	public void calculateEndPoint() {
        // Inverse of calculateLength/calculateAngle: start stays, angle is in radians. Example:
        // start (1,1), length 2, angle 0 gives end (3,1).
        end.x = (float)(start.x + length * Math.cos(angle));
        end.y = (float)(start.y + length * Math.sin(angle));
	}
	
	/**
	 * Sets the start point of the vector
	 * @param point the new start point
	 */
	public void setStart(PointF point) {
		start.x = point.x;
		start.y = point.y;
	}
	
	/**
	 * Sets the end point of the vector
	 * @param point the new end point
	 */
	public void setEnd(PointF point) {
		end.x = point.x;
		end.y = point.y;
	}
	
	/**
	 * Sets the start and end points from the touch position of the two pointers
	 * @param event the touch event with the two pointers
	 */
	public void set(MotionEvent event) {
		// Pointer 0 becomes start and pointer 1 end. Swapping pointer order turns the angle by π
		// but keeps the length.
		start.x = event.getX(0);
		start.y = event.getY(0);
		
		end.x = event.getX(1);
		end.y = event.getY(1);
	}
	
	/**
	 * Caluates the length of the vecetor from start and end points
	 * @return The calculated length
	 */
	public float calculateLength() {
		// Also stored in the field, so a later calculateEndPoint uses this length.
		length = MathUtils.distance(start, end);
		return length;
	}
	
	/**
	 * Calculates the angle of the vector from start and end points
	 * @return The calculated angle
	 */
	public float calculateAngle() {
		angle = MathUtils.angle(start, end);
		return angle;
	}	
}
