package garbevik.phototovideomaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller around AlbumNew's selected strip. A full scroll asked for while a layout is
 * pending waits in scrollTask until that layout is done, so it reaches rows just added.
 */
public class PagerViewer extends HorizontalScrollView {
	ScrollTask scrollTask;

	public PagerViewer(Context context) {
		super(context);
	}

	public PagerViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * direction is View.FOCUS_LEFT (17) or View.FOCUS_RIGHT (66), as for fullScroll.
	 */
	public void scrollFully(int direction) {
		if (isLayoutRequested()) {
			scrollTask = new ScrollToPositionTask(this, direction);
		} else {
			fullScroll(direction);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollTask != null) {
			scrollTask.execute();
		}
	}
}
