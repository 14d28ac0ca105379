package garbevik.phototovideomaker;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Lays out a TwoWayGridView that scrolls vertically: rows of columnsCount items, one below the
 * other with verticalSpacing between them. Child 0 always starts a row.
 */
class VerticalLayoutManager extends GridLayoutDelegate {
	/**
	 * Column width, space between columns and left of the first column, worked out from the
	 * requested ones and the stretch mode.
	 */
	private int itemWidth;
	private int spacing;
	private int firstLeft;
	private boolean fixed;

	VerticalLayoutManager(TwoWayGridView gridView) {
		super(gridView);
	}

	@Override
	protected void setFixedLayout(boolean fixed) {
		this.fixed = fixed;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		TwoWayGridView g = gridView;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int padding = g.getPaddingLeft() + g.getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			widthSize = g.columnWidth + padding;
		}
		determineColumns(widthSize - padding);

		// Unless the parent fixed the size, the first item's height is the row height.
		int childHeight = 0;
		if (!fixed && g.itemCount > 0) {
			View child = g.obtainView(0);
			measureChild(child);
			childHeight = child.getMeasuredHeight();
			g.recycler.add(child, 0);
		}
		padding = g.getPaddingTop() + g.getPaddingBottom();
		int rows = (g.itemCount + g.columnsCount - 1) / g.columnsCount;
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			heightSize = padding + childHeight;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			heightSize = Math.min(heightSize,
					padding + rows * childHeight + Math.max(rows - 1, 0) * g.verticalSpacing);
		}
		g.setMeasuredSize(widthSize, heightSize);
	}

	/**
	 * Columns count from numColumns (auto_fit: as many columnWidths as fit, else 2), then the
	 * space left over goes to the spacing (1), the column width (2), the spacing around every
	 * column (3), or with no stretch (0) the gravity places the columns.
	 */
	private void determineColumns(int available) {
		TwoWayGridView g = gridView;
		int columns = g.numColumns;
		if (columns == -1) {
			columns = g.columnWidth > 0 ? (available + g.horizontalSpacing)
					/ (g.columnWidth + g.horizontalSpacing) : 2;
		}
		columns = Math.max(columns, 1);
		g.columnsCount = columns;
		itemWidth = g.columnWidth;
		spacing = g.horizontalSpacing;
		firstLeft = g.getPaddingLeft();
		int leftOver = available - columns * itemWidth - (columns - 1) * spacing;
		switch (g.stretchMode) {
		case 0:
			int gravity = g.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			if (gravity == Gravity.CENTER_HORIZONTAL) {
				firstLeft += leftOver / 2;
			} else if (gravity == Gravity.RIGHT) {
				firstLeft += leftOver;
			}
			break;
		case 1:
			spacing += columns > 1 ? leftOver / (columns - 1) : leftOver;
			break;
		case 2:
			itemWidth += leftOver / columns;
			break;
		case 3:
			spacing += leftOver / (columns + 1);
			firstLeft += spacing;
			break;
		}
	}

	private void measureChild(View child) {
		int heightSpec = gridView.rowHeight > 0
				? MeasureSpec.makeMeasureSpec(gridView.rowHeight, MeasureSpec.EXACTLY)
				: ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						0, child.getLayoutParams().height);
		child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightSpec);
	}

	private static void place(View child, int left, int top) {
		child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
	}

	/**
	 * Makes the child for position, adds it at index where, and puts its top (flow) or bottom at
	 * y, its left at childLeft.
	 */
	@Override
	protected View obtainView(int position, int y, boolean flow, int childLeft, boolean selected,
			int where) {
		View child = gridView.obtainView(position);
		gridView.addChild(child, where);
		child.setSelected(selected);
		measureChild(child);
		place(child, childLeft, flow ? y : y - child.getMeasuredHeight());
		return child;
	}

	/**
	 * Adds the row that starts at position below y (flow) or above it, and returns its far edge.
	 */
	private int makeRow(int position, int y, boolean flow) {
		TwoWayGridView g = gridView;
		int last = Math.min(position + g.columnsCount, g.itemCount);
		boolean showSelection = !g.isInTouchMode();
		int height = 0;
		int left = firstLeft;
		for (int p = position; p < last; p++) {
			View child = obtainView(p, y, flow, left, showSelection && p == g.selectedPosition,
					flow ? -1 : p - position);
			height = Math.max(height, child.getMeasuredHeight());
			left += itemWidth + spacing;
		}
		if (flow) {
			return y + height;
		}
		// A row added above lines its children's tops up.
		for (int i = 0; i < last - position; i++) {
			place(g.getChildAt(i), g.getChildAt(i).getLeft(), y - height);
		}
		g.firstVisiblePosition = position;
		return y - height;
	}

	/**
	 * Measures and places again the children of the row that starts at child index, at top, and
	 * returns its bottom.
	 */
	private int placeRow(int index, int top) {
		int left = firstLeft;
		for (int i = index; i < Math.min(index + gridView.columnsCount, gridView.getChildCount()); i++) {
			View child = gridView.getChildAt(i);
			measureChild(child);
			place(child, left, top);
			left += itemWidth + spacing;
		}
		return rowBottom(index);
	}

	private int rowBottom(int index) {
		int bottom = Integer.MIN_VALUE;
		for (int i = index; i < Math.min(index + gridView.columnsCount, gridView.getChildCount()); i++) {
			bottom = Math.max(bottom, gridView.getChildAt(i).getBottom());
		}
		return bottom;
	}

	private int lastRowIndex() {
		return (gridView.getChildCount() - 1) / gridView.columnsCount * gridView.columnsCount;
	}

	@Override
	protected void layoutChildren() {
		TwoWayGridView g = gridView;
		int columns = g.columnsCount;
		if (columns <= 0) {
			// Not measured yet.
			return;
		}
		if (g.itemCount == 0) {
			g.resetList();
			g.layoutMode = 0;
			g.checkSelectionChanged();
			return;
		}
		int start = g.getPaddingTop();
		int end = g.getHeight() - g.getPaddingBottom();
		if (g.dataChanged && g.nextSelectedPosition >= g.itemCount) {
			g.setNextSelectedPositionInt(g.lookForSelectablePosition(g.itemCount - 1, false));
		}
		g.setSelectedPositionInt(g.nextSelectedPosition);
		boolean showSelection = g.layoutMode == 2;
		int target = Math.max(0, Math.min(g.selectedPosition >= 0 ? g.selectedPosition
				: g.pendingSelection, g.itemCount - 1));

		// Rows start again from the synced position after a data change, from the target's row at
		// the top when it is not shown, else from the current first row and its top.
		int position = g.firstVisiblePosition;
		int top = g.getChildCount() > 0 ? g.getChildAt(0).getTop() : start;
		boolean refill = g.dataChanged || position % columns != 0;
		if (g.dataChanged) {
			position = g.needSync ? g.syncPosition : 0;
		}
		if (showSelection && !isItemVisible(target)) {
			position = target;
			top = start;
			refill = true;
		}
		if (refill) {
			while (g.getChildCount() > 0) {
				removeChildAt(0);
			}
			position = Math.min(position, g.itemCount - 1);
			g.firstVisiblePosition = position - position % columns;
		}
		int y = top;
		for (int i = 0; i < g.getChildCount(); i += columns) {
			y = placeRow(i, y) + g.verticalSpacing;
		}
		if (g.getChildCount() == 0) {
			makeRow(g.firstVisiblePosition, top, true);
		}
		// Rows out of sight go back to the recycler, then the gaps are filled.
		while (g.getChildCount() > columns && rowBottom(0) <= start) {
			for (int i = 0; i < columns; i++) {
				removeChildAt(0);
			}
		}
		int lastRow;
		while ((lastRow = lastRowIndex()) > 0 && g.getChildAt(lastRow).getTop() >= end) {
			while (g.getChildCount() > lastRow) {
				removeChildAt(g.getChildCount() - 1);
			}
		}
		fill(1);
		fill(-1);

		// No room left after the last item while more is above, nor before the first item.
		int firstTop = g.getChildAt(0).getTop();
		int lastBottom = rowBottom(lastRowIndex());
		if (g.firstVisiblePosition + g.getChildCount() == g.itemCount && lastBottom < end
				&& (g.firstVisiblePosition > 0 || firstTop < start)) {
			offsetChildren(end - lastBottom, -1);
			firstTop = g.getChildAt(0).getTop();
		}
		if (g.firstVisiblePosition == 0 && firstTop > start) {
			offsetChildren(start - firstTop, 1);
		}
		View selected = showSelection && isItemVisible(target)
				? g.getChildAt(target - g.firstVisiblePosition) : null;
		if (selected != null && selected.getBottom() > end) {
			offsetChildren(Math.max(end - selected.getBottom(), start - selected.getTop()), 1);
		} else if (selected != null && selected.getTop() < start) {
			offsetChildren(start - selected.getTop(), -1);
		}

		setSelectionLayout(!g.isInTouchMode());
		// TwoWayGridView's own firstPosition field hides the list's, which the runnables read.
		((TwoWayAbsListView) g).firstPosition = g.firstVisiblePosition;
		g.dataChanged = false;
		g.needSync = false;
		g.layoutMode = 0;
		g.checkSelectionChanged();
	}

	/**
	 * Adds rows after the last one (direction 1) or before the first one (-1) while there is room.
	 */
	private void fill(int direction) {
		TwoWayGridView g = gridView;
		if (direction > 0) {
			int y = rowBottom(lastRowIndex()) + g.verticalSpacing;
			while (canFillGap(1, y)) {
				y = makeRow(g.firstVisiblePosition + g.getChildCount(), y, true) + g.verticalSpacing;
			}
		} else {
			int y = g.getChildAt(0).getTop() - g.verticalSpacing;
			while (canFillGap(-1, y)) {
				y = makeRow(g.firstVisiblePosition - g.columnsCount, y, false) - g.verticalSpacing;
			}
		}
	}

	@Override
	protected boolean canFillGap(int layoutDirection, int endOffset) {
		TwoWayGridView g = gridView;
		if (layoutDirection > 0) {
			return endOffset < g.getHeight() - g.getPaddingBottom()
					&& g.firstVisiblePosition + g.getChildCount() < g.itemCount;
		}
		return endOffset > g.getPaddingTop() && g.firstVisiblePosition > 0;
	}

	/**
	 * Moves every child down by offset, then fills the room opened after the last row
	 * (layoutDirection 1) or before the first (-1).
	 */
	@Override
	protected void offsetChildren(int offset, int layoutDirection) {
		for (int i = 0; i < gridView.getChildCount(); i++) {
			gridView.getChildAt(i).offsetTopAndBottom(offset);
		}
		fill(layoutDirection);
	}

	/**
	 * Takes the child out and keeps it in the recycler.
	 */
	@Override
	protected void removeChildAt(int index) {
		View child = gridView.getChildAt(index);
		gridView.removeViewInLayout(child);
		gridView.recycler.add(child, gridView.firstVisiblePosition + index);
		if (index == 0) {
			gridView.firstVisiblePosition++;
		}
	}

	@Override
	protected boolean isItemVisible(int position) {
		return position >= gridView.firstVisiblePosition
				&& position < gridView.firstVisiblePosition + gridView.getChildCount();
	}

	/**
	 * Marks the selected child and puts the selector on it when selected is true.
	 */
	@Override
	protected void setSelectionLayout(boolean selected) {
		TwoWayGridView g = gridView;
		View sel = null;
		for (int i = 0; i < g.getChildCount(); i++) {
			boolean isSelected = selected && g.firstVisiblePosition + i == g.selectedPosition;
			g.getChildAt(i).setSelected(isSelected);
			if (isSelected) {
				sel = g.getChildAt(i);
			}
		}
		if (sel != null) {
			g.positionSelector(sel);
		} else if (!g.isPressed()) {
			g.selectorRect.setEmpty();
		}
	}

	@Override
	protected void setSelectionInt(int position) {
		gridView.setNextSelectedPositionInt(position);
		gridView.layoutMode = 2;
		gridView.layoutChildren();
	}

	/**
	 * Up and down move a row, left and right a column within the row.
	 */
	@Override
	protected boolean arrowScroll(int direction) {
		TwoWayGridView g = gridView;
		int selected = g.selectedPosition;
		int columns = g.columnsCount;
		int next = -1;
		switch (direction) {
		case View.FOCUS_UP:
			next = selected - columns;
			break;
		case View.FOCUS_DOWN:
			// Into a shorter last row it lands on the last item.
			next = Math.min(selected + columns, g.itemCount - 1);
			if (next / columns == selected / columns) {
				next = -1;
			}
			break;
		case View.FOCUS_LEFT:
			if (selected % columns > 0) {
				next = selected - 1;
			}
			break;
		case View.FOCUS_RIGHT:
			if (selected % columns < columns - 1) {
				next = selected + 1;
			}
			break;
		}
		if (next < 0 || next >= g.itemCount) {
			return false;
		}
		setSelectionInt(next);
		return true;
	}

	/**
	 * Focus coming in from direction may land on the child at childIndex when it is on the edge
	 * it comes from: the left column going right, the top row going down, and so on.
	 */
	@Override
	protected boolean isCandidateSelection(int childIndex, int direction) {
		int count = gridView.getChildCount();
		int rowStart = childIndex - childIndex % gridView.columnsCount;
		int rowEnd = Math.min(rowStart + gridView.columnsCount - 1, count - 1);
		switch (direction) {
		case View.FOCUS_RIGHT:
			return childIndex == rowStart;
		case View.FOCUS_LEFT:
			return childIndex == rowEnd;
		case View.FOCUS_DOWN:
			return rowStart == 0;
		case View.FOCUS_UP:
			return rowEnd == count - 1;
		}
		return false;
	}
}
