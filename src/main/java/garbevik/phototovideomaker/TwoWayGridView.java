/*
 * A grid list view that places adapter items in rows and columns and scrolls either vertically or
 * horizontally. Layout, measuring, arrow-key movement and selection placement are handed to a
 * layout manager chosen from scrollVertically. That manager is built in the constructors and
 * rebuilt in onMeasure whenever it no longer matches the orientation. The grid itself handles
 * adapter attachment, key routing, focus-based selection and scrollbar metrics. In those metrics
 * each row or column counts as 100 units, with partly visible cells added as percentages. Setters
 * request a new layout only when a value actually changes.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAbsListView {

	public TwoWayGridView(Context context) {
		super(context);
		updateLayoutManager();
	}

	public TwoWayGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	/**
	 * Reads the grid attributes by index from the styleable array. Spacing is always applied, but
	 * stretch mode, column width, row height and gravity are applied only when present or
	 * positive. Column and row counts default to 1.
	 */
	public TwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.TwoWayGridView, defStyle, 0);

		setHorizontalSpacing(a.getDimensionPixelOffset(1, 0));
		setVerticalSpacing(a.getDimensionPixelOffset(2, 0));

		int stretchMode = a.getInt(3, GridView.STRETCH_COLUMN_WIDTH);
		if (stretchMode >= 0) {
			setStretchMode(stretchMode);
		}
		int columnWidth = a.getDimensionPixelOffset(4, -1);
		if (columnWidth > 0) {
			setColumnWidth(columnWidth);
		}
		int rowHeight = a.getDimensionPixelOffset(5, -1);
		if (rowHeight > 0) {
			setRowHeight(rowHeight);
		}
		setNumColumns(a.getInt(6, 1));

		setNumRows(a.getInt(7, 1));

		int hGravity = a.getInt(0, -1);
		if (hGravity >= 0) {
			setGravity(hGravity);
		}

		a.recycle();
		updateLayoutManager();
	}

	/**
	 * Defaults to stretching the column width.
	 */
	int stretchMode = GridView.STRETCH_COLUMN_WIDTH;

	/**
	 * Shared by onKeyDown, onKeyUp and onKeyMultiple. With no adapter it declines the key, and
	 * stale data is laid out first so positions are current. On any action other than up, a
	 * navigation key with nothing selected only restores the selection and consumes the key. Arrow
	 * keys move one cell through the layout manager, and with Alt they jump to the first or last
	 * item. Space pages down, or up with Shift, and center or Enter fire keyPressed only on the
	 * first, unrepeated press. Keys that are not handled fall through to the superclass by action.
	 */
	private boolean handleKeyEvent(int keyCode, int repeatCount, KeyEvent event) {
		if (listAdapter == null) {
			return false;
		}
		if (dataChanged) {
			layoutChildren();
		}
		boolean handled = false;
		int action = event.getAction();
		if (action != KeyEvent.ACTION_UP) {
			if (selectedPosition < 0) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_SPACE:
				case KeyEvent.KEYCODE_ENTER:
					restoreSelection();
					return true;
				}
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				handled = !event.isAltPressed() ? layoutManager.arrowScroll(View.FOCUS_UP)
						: fullScroll(View.FOCUS_UP);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				handled = !event.isAltPressed() ? layoutManager.arrowScroll(View.FOCUS_DOWN)
						: fullScroll(View.FOCUS_DOWN);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				handled = !event.isAltPressed() ? layoutManager.arrowScroll(View.FOCUS_LEFT)
						: fullScroll(View.FOCUS_UP);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				handled = !event.isAltPressed() ? layoutManager.arrowScroll(View.FOCUS_RIGHT)
						: fullScroll(View.FOCUS_DOWN);
				break;
			case KeyEvent.KEYCODE_SPACE:
				handled = !event.isShiftPressed() ? pageScroll(View.FOCUS_DOWN)
						: pageScroll(View.FOCUS_UP);
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if ((getChildCount() > 0) && (event.getRepeatCount() == 0)) {
					keyPressed();
				}
				return true;
			}
		}
		if (handled) {
			return true;
		}
		switch (action) {
		case KeyEvent.ACTION_DOWN:
			return super.onKeyDown(keyCode, event);
		case KeyEvent.ACTION_MULTIPLE:
			return super.onKeyMultiple(keyCode, repeatCount, event);
		case KeyEvent.ACTION_UP:
			return super.onKeyUp(keyCode, event);
		}
		return false;
	}

	/**
	 * Replaces any existing manager with the vertical or horizontal one that matches
	 * scrollVertically.
	 */
	private void updateLayoutManager() {
		if (scrollVertically) {
			layoutManager = new VerticalLayoutManager(this);
		} else {
			layoutManager = new HorizontalLayoutManager(this);
		}
	}

	@Override
	int findRowForY(int y) {
		int childCount = getChildCount();
		if (childCount <= 0) {
			return -1;
		}
		if (!stackFromBottom) {
			for (int i = childCount - 1; i >= 0; i -= columnsCount) {
				if (y >= getChildAt(i).getTop()) {
					return i + firstVisiblePosition;
				}
			}
		} else {
			for (int i = childCount - 1; i >= 0; i -= columnsCount) {
				if (y >= getChildAt(i).getTop()) {
					return i + firstVisiblePosition;
				}
			}
		}
		return -1;
	}

	@Override
	int lookForSelectablePosition(int position, boolean lookDown) {
		if ((listAdapter == null) || (isInTouchMode())) {
			return -1;
		}
		if ((position < 0) || (position >= itemCount)) {
			return -1;
		}
		return position;
	}

	@Override
	void setFixedLayout(boolean fixed) {
		layoutManager.setFixedLayout(fixed);
	}

	@Override
	protected void attachLayoutAnimationParameters(View child,
			ViewGroup.LayoutParams params, int index, int count) {
		GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
		if (animationParams == null) {
			animationParams = new GridLayoutAnimationController.AnimationParameters();
			params.layoutAnimationParameters = animationParams;
		}
		animationParams.count = count;
		animationParams.index = index;
		animationParams.columnsCount = columnsCount;
		animationParams.rowsCount = (count / columnsCount);
		if (!stackFromBottom) {
			animationParams.column = (index % columnsCount);
			animationParams.row = (index / columnsCount);
		} else {
			int invertedIndex = count - 1 - index;
			animationParams.column = (columnsCount - 1 - invertedIndex
					% columnsCount);
			animationParams.row = (animationParams.rowsCount - 1 - invertedIndex
					/ columnsCount);
		}
	}

	@Override
	int findColumnForX(int x) {
		int childCount = getChildCount();
		if (childCount <= 0) {
			return -1;
		}
		if (!stackFromBottom) {
			for (int i = 0; i < childCount; i += rowsCount) {
				if (x <= getChildAt(i).getRight()) {
					return i + firstVisiblePosition;
				}
			}
		} else {
			for (int i = childCount - 1; i >= 0; i -= rowsCount) {
				if (x >= getChildAt(i).getLeft()) {
					return i + firstVisiblePosition;
				}
			}
		}
		return -1;
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		int count = getChildCount();
		int extent = 0;

		if ((count <= 0) || (scrollVertically)) {
			return extent;
		}
		extent = (count + rowsCount - 1) / rowsCount * 100;

		View view = getChildAt(0);
		int left = view.getLeft();
		int width = view.getWidth();
		if (width > 0) {
			extent += left * 100 / width;
		}
		view = getChildAt(count - 1);
		int right = view.getRight();
		width = view.getWidth();
		if (width > 0) {
			extent -= (right - getWidth()) * 100 / width;
		}
		return extent;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		int offset = 0;

		if ((firstVisiblePosition < 0) || (getChildCount() <= 0)
				|| (scrollVertically)) {
			return offset;
		}
		View view = getChildAt(0);
		int left = view.getLeft();
		int width = view.getWidth();
		if (width > 0) {
			int position = firstVisiblePosition / rowsCount;
			int total = (itemCount + rowsCount - 1) / rowsCount;
			offset = Math.max(
					position * 100 - left * 100 / width
							+ (int) ((float) getScrollX() / getWidth() * total * 100.0F),
					0);
		}
		return offset;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		int result = 0;
		if (!scrollVertically) {
			result = Math.max((itemCount + rowsCount - 1) / rowsCount * 100, 0);
		}
		return result;
	}

	@Override
	protected int computeVerticalScrollExtent() {
		int count = getChildCount();
		int extent = 0;

		if ((count <= 0) || (!scrollVertically)) {
			return extent;
		}
		extent = (count + columnsCount - 1) / columnsCount * 100;

		View view = getChildAt(0);
		int top = view.getTop();
		int height = view.getHeight();
		if (height > 0) {
			extent += top * 100 / height;
		}
		view = getChildAt(count - 1);
		int bottom = view.getBottom();
		height = view.getHeight();
		if (height > 0) {
			extent -= (bottom - getHeight()) * 100 / height;
		}
		return extent;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		int offset = 0;

		if ((firstVisiblePosition < 0) || (getChildCount() <= 0)
				|| (!scrollVertically)) {
			return offset;
		}
		View view = getChildAt(0);
		int top = view.getTop();
		int height = view.getHeight();
		if (height > 0) {
			int position = firstVisiblePosition / columnsCount;
			int total = (itemCount + columnsCount - 1) / columnsCount;
			offset = Math.max(
					position * 100 - top * 100 / height
							+ (int) ((float) getScrollY() / getHeight() * total * 100.0F),
					0);
		}
		return offset;
	}

	@Override
	protected int computeVerticalScrollRange() {
		int result = 0;
		if (scrollVertically) {
			result = Math.max((itemCount + columnsCount - 1) / columnsCount * 100, 0);
		}
		return result;
	}

	@Override
	protected void layoutChildren() {
		boolean alreadyBlocked = this.blockLayoutRequests;
		if (!alreadyBlocked) {
			this.blockLayoutRequests = true;
		}
		try {
			super.layoutChildren();

			invalidate();
			if (listAdapter == null) {
				resetList();
				notifyScrollChanged();
				return;
			}
			layoutManager.layoutChildren();
		} finally {
			if (!alreadyBlocked) {
				this.blockLayoutRequests = false;
			}
		}
	}

	/**
	 * Moves the selection by about one screen of children, clamped to 0 or itemCount - 1. Example:
	 * with selection 20 and 9 children, up goes to 10 and down to 28. It returns false for other
	 * directions or when the target is negative, as when going down through an empty adapter.
	 */
	boolean pageScroll(int direction) {
		boolean handled = false;
		int nextPage = -1;
		if (direction == View.FOCUS_UP) {
			nextPage = Math.max(0, selectedPosition - getChildCount() - 1);
		} else if (direction == View.FOCUS_DOWN) {
			nextPage = Math.min(itemCount - 1, selectedPosition
					+ getChildCount() - 1);
		}
		if (nextPage >= 0) {
			setSelectionInt(nextPage);
			notifyScrollChanged();
			handled = true;
		}
		return handled;
	}

	/**
	 * Jumps the selection to the first or last item. layoutMode is set to 2 first, the same value
	 * setSelection uses.
	 */
	boolean fullScroll(int direction) {
		boolean handled = false;
		if (direction == View.FOCUS_UP) {
			layoutMode = 2;
			setSelectionInt(0);
			notifyScrollChanged();
			handled = true;
		} else if (direction == View.FOCUS_DOWN) {
			layoutMode = 2;
			setSelectionInt(itemCount - 1);
			notifyScrollChanged();
			handled = true;
		}
		return handled;
	}

	@Override
	public ListAdapter getAdapter() {
		return listAdapter;
	}

	public int getStretchMode() {
		return stretchMode;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

		int closestChildIndex = -1;
		if ((gainFocus) && (previouslyFocusedRect != null)) {
			previouslyFocusedRect.offset(getScrollX(), getScrollY());

			Rect otherRect = tempRect;
			int minDistance = Integer.MAX_VALUE;
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (layoutManager.isCandidateSelection(i,
						direction)) {
					View other = getChildAt(i);
					other.getDrawingRect(otherRect);
					offsetDescendantRectToMyCoords(other, otherRect);

					int distance = getDistance(previouslyFocusedRect,
							otherRect, direction);
					if (distance < minDistance) {
						minDistance = distance;
						closestChildIndex = i;
					}
				}
			}

		}

		if (closestChildIndex >= 0)
			setSelection(firstVisiblePosition + closestChildIndex);
		else
			requestLayout();
	}

	/**
	 * Down and up events report a repeat count of 1, while multiple events pass their own count
	 * through.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyEvent(keyCode, 1, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return handleKeyEvent(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return handleKeyEvent(keyCode, 1, event);
	}

	/**
	 * If scrollVertically has changed since the manager was built, a matching manager is created
	 * before measuring is handed to it.
	 */
	@Override
	@SuppressLint("WrongCall")
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (((scrollVertically) && (!(layoutManager instanceof VerticalLayoutManager)))
				|| ((!scrollVertically) && (!(layoutManager instanceof HorizontalLayoutManager))))
			updateLayoutManager();
		layoutManager.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (listAdapter != null) {
			listAdapter.unregisterDataSetObserver(dataSetObserver);
		}

		resetList();
		recycler.clear();

		listAdapter = adapter;

		oldSelectedPosition = -1;
		oldSelectedRowId = Long.MIN_VALUE;
		if (listAdapter != null) {
			oldItemCount = itemCount;
			itemCount = listAdapter.getCount();
			dataChanged = true;

			checkFocus();

			dataSetObserver = new AdapterDataObserver(this);
			listAdapter.registerDataSetObserver(dataSetObserver);

			recycler.setViewTypeCount(listAdapter.getViewTypeCount());

			int position = stackFromBottom ? lookForSelectablePosition(itemCount - 1,
					false) : lookForSelectablePosition(0, true);
			setSelectedPositionInt(position);
			setNextSelectedPositionInt(position);

			checkSelectionChanged();
		} else {
			checkFocus();

			checkSelectionChanged();
		}
		requestLayout();
	}

	/**
	 * Scratch rectangle reused by onFocusChanged so that no Rect is allocated per child.
	 */
	private final Rect tempRect = new Rect();

	int numRows;
	int rowHeight;
	/**
	 * Both start at -1 and serve as divisors in the scroll and animation math, so they must be
	 * positive before those methods run.
	 */
	int columnsCount = -1;
	int rowsCount = -1;
	int horizontalSpacing;
	int verticalSpacing;
	int numColumns;
	int columnWidth;
	int firstPosition = 0;
	int spacingFlag = 0;
	View firstChildView = null;
	View lastChildView = null;
	int gravity = Gravity.LEFT;
	int firstVisibleColumn;
	int lastVisibleColumn;
	protected GridLayoutDelegate layoutManager = null;

	/**
	 * Each setter compares first, so setting the same value again triggers no layout.
	 */
	public void setColumnWidth(int columnWidth) {
		if (columnWidth != this.columnWidth) {
			this.columnWidth = columnWidth;
			requestLayoutIfNecessary();
		}
	}

	public void setGravity(int gravity) {
		if (this.gravity != gravity) {
			this.gravity = gravity;
			requestLayoutIfNecessary();
		}
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		if (horizontalSpacing != this.horizontalSpacing) {
			this.horizontalSpacing = horizontalSpacing;
			requestLayoutIfNecessary();
		}
	}

	public void setNumColumns(int numColumns) {
		if (numColumns != this.numColumns) {
			this.numColumns = numColumns;
			requestLayoutIfNecessary();
		}
	}

	public void setNumRows(int numRows) {
		if (numRows != this.numRows) {
			this.numRows = numRows;
			requestLayoutIfNecessary();
		}
	}

	public void setRowHeight(int rowHeight) {
		if (rowHeight != this.rowHeight) {
			this.rowHeight = rowHeight;
			requestLayoutIfNecessary();
		}
	}

	/**
	 * Outside touch mode the position becomes the next selection; in touch mode it is only stored
	 * as pendingSelection. Either way the grid lays out again.
	 */
	@Override
	public void setSelection(int position) {
		if (!isInTouchMode())
			setNextSelectedPositionInt(position);
		else {
			pendingSelection = position;
		}
		layoutMode = 2;
		requestLayout();
	}

	@Override
	void setSelectionInt(int position) {
		layoutManager.setSelectionInt(position);
	}

	public void setStretchMode(int stretchMode) {
		if (stretchMode != this.stretchMode) {
			this.stretchMode = stretchMode;
			requestLayoutIfNecessary();
		}
	}

	public void setVerticalSpacing(int verticalSpacing) {
		if (verticalSpacing != this.verticalSpacing) {
			this.verticalSpacing = verticalSpacing;
			requestLayoutIfNecessary();
		}
	}
}
