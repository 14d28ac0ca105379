package garbevik.phototovideomaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * List machinery under TwoWayGridView: the adapter, a recycler of child views, touch handling
 * (tap, long press, drag and fling along the scroll direction), the selector and key presses.
 * It scrolls horizontally unless the layout sets scrollDirection to vertical.
 */
public abstract class TwoWayAbsListView extends TwoWayAdapterView<ListAdapter> {

	ListAdapter listAdapter;
	AdapterDataObserver dataSetObserver;
	final Recycler recycler = new Recycler();
	boolean scrollVertically;
	boolean stackFromBottom;
	boolean blockLayoutRequests;
	/**
	 * The position of child 0, kept by the layout manager.
	 */
	int firstVisiblePosition;
	/**
	 * 0 lays out from the current first child; 2 brings the selection (or pendingSelection in
	 * touch mode) into view.
	 */
	int layoutMode;
	int pendingSelection = -1;
	/**
	 * -1 rest, 0 down, 1 tap, 2 done waiting (long press scheduled), 3 scroll, 4 fling.
	 */
	int touchMode = -1;
	int motionPosition;
	Drawable selector;
	final Rect selectorRect = new Rect();
	LongPressRunnable pendingCheckForLongPress;
	private PressDelayRunnable pendingCheckForTap;
	private PressCancelRunnable pendingCheckForKeyLongPress;
	private AdapterContextInfo contextMenuInfo;
	private VelocityTracker velocityTracker;
	private FlingRunnable flingRunnable;
	/**
	 * Last touch coordinate along the scroll direction.
	 */
	private int lastMotion;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;

	public TwoWayAbsListView(Context context) {
		this(context, null, 0);
	}

	public TwoWayAbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setFocusableInTouchMode(true);
		setWillNotDraw(false);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoWayAbsListView,
				defStyle, 0);
		scrollVertically = a.getInt(R.styleable.TwoWayAbsListView_scrollDirection, 0) == 1;
		selector = a.getDrawable(R.styleable.TwoWayAbsListView_android_listSelector);
		a.recycle();
		if (selector != null) {
			selector.setCallback(this);
		}
	}

	abstract int findRowForY(int y);

	abstract int findColumnForX(int x);

	abstract int lookForSelectablePosition(int position, boolean lookDown);

	abstract void setFixedLayout(boolean fixed);

	abstract void setSelectionInt(int position);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When the parent sets both sizes, the grid's size doesn't depend on its items.
		setFixedLayout(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				&& MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	void setMeasuredSize(int width, int height) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	@Override
	public void requestLayout() {
		if (!blockLayoutRequests) {
			super.requestLayout();
		}
	}

	/**
	 * Only once there are children: the layout starts over from the first item.
	 */
	void requestLayoutIfNecessary() {
		if (getChildCount() > 0) {
			resetList();
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Drops every child and the selection.
	 */
	void resetList() {
		removeAllViewsInLayout();
		firstPosition = 0;
		firstVisiblePosition = 0;
		dataChanged = false;
		needSync = false;
		setSelectedPositionInt(-1);
		setNextSelectedPositionInt(-1);
		selectorRect.setEmpty();
		invalidate();
	}

	/**
	 * Tells scroll listeners of the view tree that the content moved, and shows the scroll bars.
	 */
	void notifyScrollChanged() {
		onScrollChanged(0, 0, 0, 0);
		awakenScrollBars();
	}

	/**
	 * The adapter's view for position, from a recycled one when there is one; not yet a child.
	 */
	View obtainView(int position) {
		View scrapView = recycler.get(position);
		View child = listAdapter.getView(position, scrapView, this);
		if (scrapView != null && child != scrapView) {
			recycler.add(scrapView, position);
		}
		if (child.getLayoutParams() == null) {
			child.setLayoutParams(generateDefaultLayoutParams());
		}
		return child;
	}

	void addChild(View child, int index) {
		addViewInLayout(child, index, child.getLayoutParams(), true);
	}

	/**
	 * Moves the children by delta pixels along the scroll direction, no further than the first
	 * item's start or the last item's end nor more than a screen, and fills in. Returns whether an
	 * end stopped the move.
	 */
	boolean trackMotionScroll(int delta) {
		int count = getChildCount();
		if (count == 0) {
			return true;
		}
		int start = scrollVertically ? getPaddingTop() : getPaddingLeft();
		int end = scrollVertically ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
		int first = Integer.MAX_VALUE;
		int last = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			first = Math.min(first, scrollVertically ? child.getTop() : child.getLeft());
			last = Math.max(last, scrollVertically ? child.getBottom() : child.getRight());
		}
		delta = Math.max(start - end + 1, Math.min(end - start - 1, delta));
		int wanted = delta;
		if (delta > 0 && firstPosition == 0) {
			delta = Math.min(delta, Math.max(0, start - first));
		}
		if (delta < 0 && firstPosition + count == itemCount) {
			delta = Math.max(delta, Math.min(0, end - last));
		}
		if (delta != 0) {
			for (int i = 0; i < count; i++) {
				if (scrollVertically) {
					getChildAt(i).offsetTopAndBottom(delta);
				} else {
					getChildAt(i).offsetLeftAndRight(delta);
				}
			}
			layoutChildren();
			notifyScrollChanged();
			invalidate();
		}
		return delta != wanted;
	}

	private int pointToPosition(int x, int y) {
		Rect frame = new Rect();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			child.getHitRect(frame);
			if (child.getVisibility() == VISIBLE && frame.contains(x, y)) {
				return firstPosition + i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return isClickable() || isLongClickable();
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int motion = scrollVertically ? y : x;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastMotion = motion;
			if (touchMode == 4) {
				// A touch during a fling stops it and goes on scrolling from the row under it.
				removeCallbacks(flingRunnable);
				touchMode = 3;
				motionPosition = scrollVertically ? findRowForY(y) : findColumnForX(x);
				break;
			}
			int position = pointToPosition(x, y);
			motionPosition = !dataChanged && position >= 0 && listAdapter.isEnabled(position)
					? position : -1;
			touchMode = 0;
			if (motionPosition >= 0) {
				if (pendingCheckForTap == null) {
					pendingCheckForTap = new PressDelayRunnable(this);
				}
				postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode >= 0 && touchMode <= 2 && Math.abs(motion - lastMotion) > touchSlop) {
				// The drag starts here: no tap or long press any more.
				touchMode = 3;
				lastMotion = motion;
				removeCallbacks(pendingCheckForTap);
				removeCallbacks(pendingCheckForLongPress);
				setPressed(false);
				View child = getChildAt(motionPosition - firstPosition);
				if (child != null) {
					child.setPressed(false);
				}
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else if (touchMode == 3 && motion != lastMotion) {
				trackMotionScroll(motion - lastMotion);
				lastMotion = motion;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(pendingCheckForTap);
			removeCallbacks(pendingCheckForLongPress);
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			boolean tap = up && touchMode >= 0 && touchMode <= 2;
			int velocity = 0;
			if (up && touchMode == 3) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				velocity = (int) (scrollVertically ? velocityTracker.getYVelocity()
						: velocityTracker.getXVelocity());
			}
			touchMode = -1;
			setPressed(false);
			View child = getChildAt(motionPosition - firstPosition);
			if (child != null) {
				child.setPressed(false);
				if (tap && !dataChanged && !child.hasFocusable()) {
					performItemClick(child, motionPosition, listAdapter.getItemId(motionPosition));
				}
			}
			if (Math.abs(velocity) > minimumVelocity) {
				if (flingRunnable == null) {
					flingRunnable = new FlingRunnable();
				}
				flingRunnable.start(velocity);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	/**
	 * Keeps scrolling after a fling until the scroller stops or an end is reached.
	 */
	private final class FlingRunnable implements Runnable {
		private final OverScroller scroller = new OverScroller(getContext());
		private int last;

		void start(int velocity) {
			last = 0;
			scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
			touchMode = 4;
			postOnAnimation(this);
		}

		@Override
		public void run() {
			if (touchMode != 4) {
				return;
			}
			boolean more = scroller.computeScrollOffset();
			int position = scroller.getCurrY();
			boolean stopped = trackMotionScroll(position - last);
			last = position;
			if (more && !stopped) {
				postOnAnimation(this);
			} else {
				touchMode = -1;
			}
		}
	}

	/**
	 * Puts the selector around sel; it is drawn while the list is pressed, or out of touch mode.
	 */
	void positionSelector(View sel) {
		selectorRect.set(sel.getLeft(), sel.getTop(), sel.getRight(), sel.getBottom());
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (selector != null && !selectorRect.isEmpty() && (isPressed() || !isInTouchMode())) {
			selector.setBounds(selectorRect);
			selector.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (selector != null) {
			selector.setState(getDrawableState());
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return who == selector || super.verifyDrawable(who);
	}

	/**
	 * The item long click listener first; without one, or when it declines, the context menu
	 * with the item as AdapterContextInfo.
	 */
	boolean performLongPress(View child, int position, long id) {
		boolean handled = onItemLongClickListener != null
				&& onItemLongClickListener.onItemLongClick(this, child, position, id);
		if (!handled) {
			contextMenuInfo = new AdapterContextInfo(child, position, id);
			handled = super.showContextMenuForChild(this);
		}
		if (handled) {
			performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
		return handled;
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return contextMenuInfo;
	}

	/**
	 * Center or Enter went down: the selected child is pressed, and on a long-clickable list a
	 * long press is checked after the timeout. Going up clicks it (onKeyUp).
	 */
	void keyPressed() {
		if (!isEnabled() || !isClickable()) {
			return;
		}
		View child = getChildAt(selectedPosition - firstPosition);
		if (child != null) {
			if (child.hasFocusable()) {
				return;
			}
			child.setPressed(true);
			positionSelector(child);
		}
		setPressed(true);
		if (isLongClickable() && !dataChanged) {
			if (pendingCheckForKeyLongPress == null) {
				pendingCheckForKeyLongPress = new PressCancelRunnable(this);
			}
			pendingCheckForKeyLongPress.rememberWindowAttachCount();
			postDelayed(pendingCheckForKeyLongPress, ViewConfiguration.getLongPressTimeout());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
				&& isPressed() && selectedPosition >= 0 && selectedPosition < itemCount) {
			View child = getChildAt(selectedPosition - firstPosition);
			if (child != null) {
				performItemClick(child, selectedPosition, selectedRowId);
				child.setPressed(false);
			}
			setPressed(false);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Selects again after the selection was lost: pendingSelection if it is shown, else the first
	 * child.
	 */
	void restoreSelection() {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int position = pendingSelection >= firstPosition && pendingSelection < firstPosition + count
				? pendingSelection : firstPosition;
		pendingSelection = -1;
		setSelectionInt(position);
	}

	/**
	 * Squared distance between the facing edge centres of source and dest for a move in
	 * direction.
	 */
	static int getDistance(Rect source, Rect dest, int direction) {
		int sX = source.centerX();
		int sY = source.centerY();
		int dX = dest.centerX();
		int dY = dest.centerY();
		switch (direction) {
		case View.FOCUS_RIGHT:
			sX = source.right;
			dX = dest.left;
			break;
		case View.FOCUS_LEFT:
			sX = source.left;
			dX = dest.right;
			break;
		case View.FOCUS_DOWN:
			sY = source.bottom;
			dY = dest.top;
			break;
		case View.FOCUS_UP:
			sY = source.top;
			dY = dest.bottom;
			break;
		}
		int deltaX = dX - sX;
		int deltaY = dY - sY;
		return deltaY * deltaY + deltaX * deltaX;
	}

	/**
	 * Declared here so the window runnables of this package can read it.
	 */
	@Override
	protected int getWindowAttachCount() {
		return super.getWindowAttachCount();
	}

	/**
	 * Child views that left the list, one heap per view type, for the adapter to reuse.
	 */
	final class Recycler {
		private final ArrayList<ArrayList<View>> heaps = new ArrayList<>();

		void setViewTypeCount(int count) {
			heaps.clear();
			for (int i = 0; i < count; i++) {
				heaps.add(new ArrayList<View>());
			}
		}

		void clear() {
			for (ArrayList<View> heap : heaps) {
				heap.clear();
			}
		}

		/**
		 * Keeps view, which showed position; views of positions the data no longer has are
		 * dropped.
		 */
		void add(View view, int position) {
			int type = position < itemCount ? listAdapter.getItemViewType(position) : -1;
			if (type >= 0 && type < heaps.size()) {
				heaps.get(type).add(view);
			}
		}

		View get(int position) {
			int type = listAdapter.getItemViewType(position);
			if (type < 0 || type >= heaps.size() || heaps.get(type).isEmpty()) {
				return null;
			}
			ArrayList<View> heap = heaps.get(type);
			return heap.remove(heap.size() - 1);
		}
	}
}
