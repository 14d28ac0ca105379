/*
 * A SeekBar drawn and measured on its side so it runs bottom to top. Measurement and size changes
 * swap width and height before the superclass sees them, drawing rotates the canvas, and touches
 * become progress from their y position.
 */
package videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticleSeekbar extends SeekBar {

	public VerticleSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticleSeekbar(Context context) {
		super(context);
	}

	public VerticleSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas c) {
		// Rotating by -90 degrees and then shifting by -height lays the horizontal track along the
		// view's height, with its start at the bottom edge.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Runs the swapped onSizeChanged again after each progress update, keeping the
		// superclass's size-based layout in rotated terms.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// The top edge gives max and the bottom gives 0. With max 15 and height 300, a
				// touch at y 100 yields 15 - 5 = 10; setProgress limits values beyond either end.
				int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

				setProgress(progress);
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;
			default:
				break;
		}
		// Every event is consumed while the bar is enabled.
		return true;
	}
}
