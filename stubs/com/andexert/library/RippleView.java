// Stand-in for the RippleEffect library's RippleView (not served): a layout that draws a ripple
// from its centre when clicked and calls its listener once the ripple ends.
package com.andexert.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {
	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	private static final int DURATION = 200;
	private static final int FRAME = 10;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRippleCompleteListener listener;
	private int elapsed = -1;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setWillNotDraw(false);
		paint.setColor(0x40FFFFFF);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (elapsed < 0) {
			elapsed = 0;
			postDelayed(step, FRAME);
		}
		return handled;
	}

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			elapsed += FRAME;
			invalidate();
			if (elapsed < DURATION) {
				postDelayed(this, FRAME);
				return;
			}
			elapsed = -1;
			if (listener != null) {
				listener.onComplete(RippleView.this);
			}
		}
	};

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (elapsed >= 0) {
			float radius = Math.max(getWidth(), getHeight()) * elapsed / (float) DURATION;
			// This stub always centres the ripple, whereas the library's RippleView grows it from
			// the touch point unless it is set to be centred.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
	}
}
