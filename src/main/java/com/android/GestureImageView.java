package com.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers, drags with one and keeps moving after a fling.
 * The image first fits the view; it zooms from there up to MAX_ZOOM times.
 */
public class GestureImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final VectorF pinch = new VectorF();
	private final PointF mid = new PointF();
	private final PointF last = new PointF();
	private final FlingAnimation fling = new FlingAnimation();
	private final GestureDetector detector;
	private Animator animator;
	private float fitScale = 1f;
	private float pinchLength;
	// Fling moves handed over from the animator thread, applied on the UI thread.
	private float pendingX, pendingY;
	private boolean drawn;

	private final Runnable applyFling = new Runnable() {
		@Override
		public void run() {
			float x, y;
			synchronized (GestureImageView.this) {
				x = pendingX;
				y = pendingY;
				pendingX = 0;
				pendingY = 0;
			}
			move(x, y);
			// Draws even when the image could not move, so the animator's waitForDraw returns.
			invalidate();
		}
	};

	public GestureImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		fling.setListener(new FlingAnimationListener() {
			@Override
			public void onMove(float x, float y) {
				synchronized (GestureImageView.this) {
					pendingX += x;
					pendingY += y;
				}
			}

			@Override
			public void onComplete() {
			}
		});
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (animator != null && isZoomed()) {
					fling.setVelocityX(velocityX);
					fling.setVelocityY(velocityY);
					animator.play(fling);
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Scales the image to fit the view, centred. */
	private void fit() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		fitScale = Math.min(getWidth() / dw, getHeight() / dh);
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
		setImageMatrix(matrix);
	}

	private boolean isZoomed() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X] > fitScale * 1.01f;
	}

	private void zoom(float factor, float px, float py) {
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		factor = Math.max(fitScale / scale, Math.min(factor, fitScale * MAX_ZOOM / scale));
		matrix.postScale(factor, factor, px, py);
		move(0, 0);
	}

	/** Moves the image, then keeps it covering the view (or centred where it is smaller). */
	private void move(float dx, float dy) {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		matrix.postTranslate(dx, dy);
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(bound(r.left, r.right, getWidth()), bound(r.top, r.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float bound(float start, float end, float size) {
		if (end - start <= size) {
			return (size - end - start) / 2;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (animator != null) {
				animator.cancel();
			}
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pinch.set(event);
			pinchLength = pinch.calculateLength();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				pinch.set(event);
				float length = pinch.calculateLength();
				if (pinchLength > 0) {
					MathUtils.midpoint(event, mid);
					zoom(length / pinchLength, mid.x, mid.y);
				}
				pinchLength = length;
			} else {
				move(event.getX() - last.x, event.getY() - last.y);
			}
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stay), event.getY(stay));
			break;
		default:
			break;
		}
		// A zoomed image keeps the drag for itself instead of the pager around it.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A thread runs once, so every attach (a pager re-adds its pages) gets a new animator.
		animator = new Animator(this, "GestureImageViewAnimator");
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.finish();
		animator = null;
		super.onDetachedFromWindow();
	}

	/** Called by the animator thread after each step: applies the step on the UI thread. */
	public synchronized void redraw() {
		drawn = false;
		post(applyFling);
	}

	/**
	 * Waits until the view has drawn since the last redraw().
	 * @return true if it drew within timeout milliseconds
	 */
	public synchronized boolean waitForDraw(long timeout) throws InterruptedException {
		if (!drawn) {
			wait(timeout);
		}
		return drawn;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		synchronized (this) {
			drawn = true;
			notifyAll();
		}
	}
}
