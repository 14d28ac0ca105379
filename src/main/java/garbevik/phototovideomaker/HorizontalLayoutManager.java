package garbevik.phototovideomaker;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Lays out a TwoWayGridView that scrolls horizontally: columns of rowsCount items, one right of
 * the other with horizontalSpacing between them. Child 0 always starts a column.
 */
class HorizontalLayoutManager extends GridLayoutDelegate {
	/**
	 * Row height, space between rows and top of the first row, worked out from the requested
	 * ones and the stretch mode.
	 */
	private int itemHeight;
	private int spacing;
	private int firstTop;
	private boolean fixed;

	HorizontalLayoutManager(TwoWayGridView gridView) {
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
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int padding = g.getPaddingTop() + g.getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			heightSize = g.rowHeight + padding;
		}
		determineRows(heightSize - padding);

		// Unless the parent fixed the size, the first item's width is the column width.
		int childWidth = 0;
		if (!fixed && g.itemCount > 0) {
			View child = g.obtainView(0);
			measureChild(child);
			childWidth = child.getMeasuredWidth();
			g.recycler.add(child, 0);
		}
		padding = g.getPaddingLeft() + g.getPaddingRight();
		int columns = (g.itemCount + g.rowsCount - 1) / g.rowsCount;
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			widthSize = padding + childWidth;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			widthSize = Math.min(widthSize,
					padding + columns * childWidth + Math.max(columns - 1, 0) * g.horizontalSpacing);
		}
		g.setMeasuredSize(widthSize, heightSize);
	}

	/**
	 * Rows count from numRows (auto_fit: as many rowHeights as fit, else 2), then the space left
	 * over goes to the spacing (1), the row height (2), the spacing around every row (3), or with
	 * no stretch (0) the gravity places the rows.
	 */
	private void determineRows(int available) {
		TwoWayGridView g = gridView;
		int rows = g.numRows;
		if (rows == -1) {
			rows = g.rowHeight > 0 ? (available + g.verticalSpacing)
					/ (g.rowHeight + g.verticalSpacing) : 2;
		}
		rows = Math.max(rows, 1);
		g.rowsCount = rows;
		itemHeight = g.rowHeight;
		spacing = g.verticalSpacing;
		firstTop = g.getPaddingTop();
		int leftOver = available - rows * itemHeight - (rows - 1) * spacing;
		switch (g.stretchMode) {
		case 0:
			int gravity = g.gravity & Gravity.VERTICAL_GRAVITY_MASK;
			if (gravity == Gravity.CENTER_VERTICAL) {
				firstTop += leftOver / 2;
			} else if (gravity == Gravity.BOTTOM) {
				firstTop += leftOver;
			}
			break;
		case 1:
			spacing += rows > 1 ? leftOver / (rows - 1) : leftOver;
			break;
		case 2:
			itemHeight += leftOver / rows;
			break;
		case 3:
			spacing += leftOver / (rows + 1);
			firstTop += spacing;
			break;
		}
	}

	private void measureChild(View child) {
		int widthSpec = gridView.columnWidth > 0
				? MeasureSpec.makeMeasureSpec(gridView.columnWidth, MeasureSpec.EXACTLY)
				: ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						0, child.getLayoutParams().width);
		child.measure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
	}

	private static void place(View child, int left, int top) {
		child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
	}

	/**
	 * Makes the child for position, adds it at index where, and puts its left (flow) or right at
	 * x, its top at childTop.
	 */
	@Override
	protected View obtainView(int position, int x, boolean flow, int childTop, boolean selected,
			int where) {
		View child = gridView.obtainView(position);
		gridView.addChild(child, where);
		child.setSelected(selected);
		measureChild(child);
		place(child, flow ? x : x - child.getMeasuredWidth(), childTop);
		return child;
	}

	/**
	 * Adds the column that starts at position right of x (flow) or left of it, and returns its
	 * far edge.
	 */
	private int makeColumn(int position, int x, boolean flow) {
		TwoWayGridView g = gridView;
		int last = Math.min(position + g.rowsCount, g.itemCount);
		boolean showSelection = !g.isInTouchMode();
		int width = 0;
		int top = firstTop;
		for (int p = position; p < last; p++) {
			View child = obtainView(p, x, flow, top, showSelection && p == g.selectedPosition,
					flow ? -1 : p - position);
			width = Math.max(width, child.getMeasuredWidth());
			top += itemHeight + spacing;
		}
		if (flow) {
			return x + width;
		}
		// A column added on the left lines its children's lefts up.
		for (int i = 0; i < last - position; i++) {
			place(g.getChildAt(i), x - width, g.getChildAt(i).getTop());
		}
		g.firstVisiblePosition = position;
		return x - width;
	}

	/**
	 * Measures and places again the children of the column that starts at child index, at left,
	 * and returns its right.
	 */
	private int placeColumn(int index, int left) {
		int top = firstTop;
		for (int i = index; i < Math.min(index + gridView.rowsCount, gridView.getChildCount()); i++) {
			View child = gridView.getChildAt(i);
			measureChild(child);
			place(child, left, top);
			top += itemHeight + spacing;
		}
		return columnRight(index);
	}

	private int columnRight(int index) {
		int right = Integer.MIN_VALUE;
		for (int i = index; i < Math.min(index + gridView.rowsCount, gridView.getChildCount()); i++) {
			right = Math.max(right, gridView.getChildAt(i).getRight());
		}
		return right;
	}

	private int lastColumnIndex() {
		return (gridView.getChildCount() - 1) / gridView.rowsCount * gridView.rowsCount;
	}

	@Override
	protected void layoutChildren() {
		TwoWayGridView g = gridView;
		int rows = g.rowsCount;
		if (rows <= 0) {
			// Not measured yet.
			return;
		}
		if (g.itemCount == 0) {
			g.resetList();
			g.layoutMode = 0;
			g.checkSelectionChanged();
			return;
		}
		int start = g.getPaddingLeft();
		int end = g.getWidth() - g.getPaddingRight();
		if (g.dataChanged && g.nextSelectedPosition >= g.itemCount) {
			g.setNextSelectedPositionInt(g.lookForSelectablePosition(g.itemCount - 1, false));
		}
		g.setSelectedPositionInt(g.nextSelectedPosition);
		boolean showSelection = g.layoutMode == 2;
		int target = Math.max(0, Math.min(g.selectedPosition >= 0 ? g.selectedPosition
				: g.pendingSelection, g.itemCount - 1));

		// Columns start again from the synced position after a data change, from the target's
		// column at the left when it is not shown, else from the current first column and its left.
		int position = g.firstVisiblePosition;
		int left = g.getChildCount() > 0 ? g.getChildAt(0).getLeft() : start;
		boolean refill = g.dataChanged || position % rows != 0;
		if (g.dataChanged) {
			position = g.needSync ? g.syncPosition : 0;
		}
		if (showSelection && !isItemVisible(target)) {
			position = target;
			left = start;
			refill = true;
		}
		if (refill) {
			while (g.getChildCount() > 0) {
				removeChildAt(0);
			}
			position = Math.min(position, g.itemCount - 1);
			g.firstVisiblePosition = position - position % rows;
		}
		int x = left;
		for (int i = 0; i < g.getChildCount(); i += rows) {
			x = placeColumn(i, x) + g.horizontalSpacing;
		}
		if (g.getChildCount() == 0) {
			makeColumn(g.firstVisiblePosition, left, true);
		}
		// Columns out of sight go back to the recycler, then the gaps are filled.
		while (g.getChildCount() > rows && columnRight(0) <= start) {
			for (int i = 0; i < rows; i++) {
				removeChildAt(0);
			}
		}
		int lastColumn;
		while ((lastColumn = lastColumnIndex()) > 0 && g.getChildAt(lastColumn).getLeft() >= end) {
			while (g.getChildCount() > lastColumn) {
				removeChildAt(g.getChildCount() - 1);
			}
		}
		fill(1);
		fill(-1);

		// No room left after the last item while more is on the left, nor before the first item.
		int firstLeft = g.getChildAt(0).getLeft();
		int lastRight = columnRight(lastColumnIndex());
		if (g.firstVisiblePosition + g.getChildCount() == g.itemCount && lastRight < end
				&& (g.firstVisiblePosition > 0 || firstLeft < start)) {
			offsetChildren(end - lastRight, -1);
			firstLeft = g.getChildAt(0).getLeft();
		}
		if (g.firstVisiblePosition == 0 && firstLeft > start) {
			offsetChildren(start - firstLeft, 1);
		}
		View selected = showSelection && isItemVisible(target)
				? g.getChildAt(target - g.firstVisiblePosition) : null;
		if (selected != null && selected.getRight() > end) {
			offsetChildren(Math.max(end - selected.getRight(), start - selected.getLeft()), 1);
		} else if (selected != null && selected.getLeft() < start) {
			offsetChildren(start - selected.getLeft(), -1);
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
	 * Adds columns after the last one (direction 1) or before the first one (-1) while there is
	 * room.
	 */
	private void fill(int direction) {
		TwoWayGridView g = gridView;
		if (direction > 0) {
			int x = columnRight(lastColumnIndex()) + g.horizontalSpacing;
			while (canFillGap(1, x)) {
				x = makeColumn(g.firstVisiblePosition + g.getChildCount(), x, true) + g.horizontalSpacing;
			}
		} else {
			int x = g.getChildAt(0).getLeft() - g.horizontalSpacing;
			while (canFillGap(-1, x)) {
				x = makeColumn(g.firstVisiblePosition - g.rowsCount, x, false) - g.horizontalSpacing;
			}
		}
	}

	@Override
	protected boolean canFillGap(int layoutDirection, int endOffset) {
		TwoWayGridView g = gridView;
		if (layoutDirection > 0) {
			return endOffset < g.getWidth() - g.getPaddingRight()
					&& g.firstVisiblePosition + g.getChildCount() < g.itemCount;
		}
		return endOffset > g.getPaddingLeft() && g.firstVisiblePosition > 0;
	}

	/**
	 * Moves every child right by offset, then fills the room opened after the last column
	 * (layoutDirection 1) or before the first (-1).
	 */
	@Override
	protected void offsetChildren(int offset, int layoutDirection) {
		for (int i = 0; i < gridView.getChildCount(); i++) {
			gridView.getChildAt(i).offsetLeftAndRight(offset);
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
	 * Left and right move a column, up and down a row within the column.
	 */
	@Override
	protected boolean arrowScroll(int direction) {
		TwoWayGridView g = gridView;
		int selected = g.selectedPosition;
		int rows = g.rowsCount;
		int next = -1;
		switch (direction) {
		case View.FOCUS_LEFT:
			next = selected - rows;
			break;
		case View.FOCUS_RIGHT:
			// Into a shorter last column it lands on the last item.
			next = Math.min(selected + rows, g.itemCount - 1);
			if (next / rows == selected / rows) {
				next = -1;
			}
			break;
		case View.FOCUS_UP:
			if (selected % rows > 0) {
				next = selected - 1;
			}
			break;
		case View.FOCUS_DOWN:
			if (selected % rows < rows - 1) {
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
	 * it comes from: the top row going down, the left column going right, and so on.
	 */
	@Override
	protected boolean isCandidateSelection(int childIndex, int direction) {
		int count = gridView.getChildCount();
		int columnStart = childIndex - childIndex % gridView.rowsCount;
		int columnEnd = Math.min(columnStart + gridView.rowsCount - 1, count - 1);
		switch (direction) {
		case View.FOCUS_DOWN:
			return childIndex == columnStart;
		case View.FOCUS_UP:
			return childIndex == columnEnd;
		case View.FOCUS_RIGHT:
			return columnStart == 0;
		case View.FOCUS_LEFT:
			return columnEnd == count - 1;
		}
		return false;
	}
}
