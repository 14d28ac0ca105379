package garbevik.phototovideomaker;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Lays out a TwoWayGridView that scrolls horizontally: columns of rowsCount items, one right of
 * the other with horizontalSpacing between them. Child 0 always starts a column. The layout is
 * written along and across the scroll; VerticalLayoutManager swaps the axes by overriding the
 * primitives at the end.
 */
class HorizontalLayoutManager extends GridLayoutDelegate {
	/**
	 * Item size across the scroll, space between items across it and the near edge of the first
	 * item, worked out from the requested ones and the stretch mode.
	 */
	private int itemSize;
	private int spacing;
	private int firstOffset;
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
		int alongSpec = along(widthMeasureSpec, heightMeasureSpec);
		int acrossSpec = across(widthMeasureSpec, heightMeasureSpec);
		int alongSize = MeasureSpec.getSize(alongSpec);
		int acrossSize = MeasureSpec.getSize(acrossSpec);
		int padding = across(g.getPaddingLeft() + g.getPaddingRight(),
				g.getPaddingTop() + g.getPaddingBottom());
		if (MeasureSpec.getMode(acrossSpec) == MeasureSpec.UNSPECIFIED) {
			acrossSize = across(g.columnWidth, g.rowHeight) + padding;
		}
		determineLines(acrossSize - padding);

		// Unless the parent fixed the size, the first item's size along the scroll is the line's.
		int childSize = 0;
		if (!fixed && g.itemCount > 0) {
			View child = g.obtainView(0);
			measureChild(child);
			childSize = alongSize(child);
			g.recycler.add(child, 0);
		}
		padding = along(g.getPaddingLeft() + g.getPaddingRight(),
				g.getPaddingTop() + g.getPaddingBottom());
		int lines = (g.itemCount + perLine() - 1) / perLine();
		int alongMode = MeasureSpec.getMode(alongSpec);
		if (alongMode == MeasureSpec.UNSPECIFIED) {
			alongSize = padding + childSize;
		} else if (alongMode == MeasureSpec.AT_MOST) {
			alongSize = Math.min(alongSize, padding + lines * childSize
					+ Math.max(lines - 1, 0) * along(g.horizontalSpacing, g.verticalSpacing));
		}
		g.setMeasuredSize(along(alongSize, acrossSize), across(alongSize, acrossSize));
	}

	/**
	 * Items per line from numRows (numColumns when vertical; auto_fit: as many requested sizes as
	 * fit, else 2), then the space left over goes to the spacing (1), the item size (2), the
	 * spacing around every item (3), or with no stretch (0) the gravity places the items.
	 */
	private void determineLines(int available) {
		TwoWayGridView g = gridView;
		int count = across(g.numColumns, g.numRows);
		itemSize = across(g.columnWidth, g.rowHeight);
		spacing = across(g.horizontalSpacing, g.verticalSpacing);
		if (count == -1) {
			count = itemSize > 0 ? (available + spacing) / (itemSize + spacing) : 2;
		}
		count = Math.max(count, 1);
		setPerLine(count);
		firstOffset = across(g.getPaddingLeft(), g.getPaddingTop());
		int leftOver = available - count * itemSize - (count - 1) * spacing;
		switch (g.stretchMode) {
		case GridView.NO_STRETCH:
			int gravity = g.gravity
					& across(Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.VERTICAL_GRAVITY_MASK);
			if (gravity == across(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL)) {
				firstOffset += leftOver / 2;
			} else if (gravity == across(Gravity.RIGHT, Gravity.BOTTOM)) {
				firstOffset += leftOver;
			}
			break;
		case GridView.STRETCH_SPACING:
			spacing += count > 1 ? leftOver / (count - 1) : leftOver;
			break;
		case GridView.STRETCH_COLUMN_WIDTH:
			itemSize += leftOver / count;
			break;
		case GridView.STRETCH_SPACING_UNIFORM:
			spacing += leftOver / (count + 1);
			firstOffset += spacing;
			break;
		}
	}

	private void measureChild(View child) {
		int size = along(gridView.columnWidth, gridView.rowHeight);
		int alongSpec = size > 0
				? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
				: ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						0, along(child.getLayoutParams().width, child.getLayoutParams().height));
		int acrossSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
		child.measure(along(alongSpec, acrossSpec), across(alongSpec, acrossSpec));
	}

	/**
	 * Puts the child's near edges at a along the scroll and c across it.
	 */
	private void place(View child, int a, int c) {
		int left = along(a, c);
		int top = across(a, c);
		child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
	}

	/**
	 * Makes the child for position, adds it at index where, and puts its near (flow) or far edge
	 * along the scroll at offset, its near edge across at acrossOffset.
	 */
	@Override
	protected View obtainView(int position, int offset, boolean flow, int acrossOffset,
			boolean selected, int where) {
		View child = gridView.obtainView(position);
		gridView.addChild(child, where);
		child.setSelected(selected);
		measureChild(child);
		place(child, flow ? offset : offset - alongSize(child), acrossOffset);
		return child;
	}

	/**
	 * Adds the line that starts at position after offset (flow) or before it, and returns its
	 * far edge.
	 */
	private int makeLine(int position, int offset, boolean flow) {
		TwoWayGridView g = gridView;
		int last = Math.min(position + perLine(), g.itemCount);
		boolean showSelection = !g.isInTouchMode();
		int size = 0;
		int acrossOffset = firstOffset;
		for (int p = position; p < last; p++) {
			View child = obtainView(p, offset, flow, acrossOffset,
					showSelection && p == g.selectedPosition, flow ? -1 : p - position);
			size = Math.max(size, alongSize(child));
			acrossOffset += itemSize + spacing;
		}
		if (flow) {
			return offset + size;
		}
		// A line added before the first lines its children's near edges up.
		for (int i = 0; i < last - position; i++) {
			View child = g.getChildAt(i);
			place(child, offset - size, across(child.getLeft(), child.getTop()));
		}
		g.firstVisiblePosition = position;
		return offset - size;
	}

	/**
	 * Measures and places again the children of the line that starts at child index, at offset
	 * along the scroll, and returns its far edge.
	 */
	private int placeLine(int index, int offset) {
		int acrossOffset = firstOffset;
		for (int i = index; i < Math.min(index + perLine(), gridView.getChildCount()); i++) {
			View child = gridView.getChildAt(i);
			measureChild(child);
			place(child, offset, acrossOffset);
			acrossOffset += itemSize + spacing;
		}
		return lineEnd(index);
	}

	private int lineEnd(int index) {
		int end = Integer.MIN_VALUE;
		for (int i = index; i < Math.min(index + perLine(), gridView.getChildCount()); i++) {
			end = Math.max(end, farEdge(gridView.getChildAt(i)));
		}
		return end;
	}

	private int lastLineIndex() {
		return (gridView.getChildCount() - 1) / perLine() * perLine();
	}

	@Override
	protected void layoutChildren() {
		TwoWayGridView g = gridView;
		int perLine = perLine();
		if (perLine <= 0) {
			// Not measured yet.
			return;
		}
		if (g.itemCount == 0) {
			g.resetList();
			g.layoutMode = 0;
			g.checkSelectionChanged();
			return;
		}
		int start = along(g.getPaddingLeft(), g.getPaddingTop());
		int end = along(g.getWidth() - g.getPaddingRight(), g.getHeight() - g.getPaddingBottom());
		if (g.dataChanged && g.nextSelectedPosition >= g.itemCount) {
			g.setNextSelectedPositionInt(g.lookForSelectablePosition(g.itemCount - 1, false));
		}
		g.setSelectedPositionInt(g.nextSelectedPosition);
		boolean showSelection = g.layoutMode == 2;
		int target = Math.max(0, Math.min(g.selectedPosition >= 0 ? g.selectedPosition
				: g.pendingSelection, g.itemCount - 1));

		// Lines start again from the synced position after a data change, from the target's line
		// at the start when it is not shown, else from the current first line and its near edge.
		int position = g.firstVisiblePosition;
		int first = g.getChildCount() > 0 ? nearEdge(g.getChildAt(0)) : start;
		boolean refill = g.dataChanged || position % perLine != 0;
		if (g.dataChanged) {
			position = g.needSync ? g.syncPosition : 0;
		}
		if (showSelection && !isItemVisible(target)) {
			position = target;
			first = start;
			refill = true;
		}
		if (refill) {
			while (g.getChildCount() > 0) {
				removeChildAt(0);
			}
			position = Math.min(position, g.itemCount - 1);
			g.firstVisiblePosition = position - position % perLine;
		}
		int offset = first;
		for (int i = 0; i < g.getChildCount(); i += perLine) {
			offset = placeLine(i, offset) + along(g.horizontalSpacing, g.verticalSpacing);
		}
		if (g.getChildCount() == 0) {
			makeLine(g.firstVisiblePosition, first, true);
		}
		// Lines out of sight go back to the recycler, then the gaps are filled.
		while (g.getChildCount() > perLine && lineEnd(0) <= start) {
			for (int i = 0; i < perLine; i++) {
				removeChildAt(0);
			}
		}
		int lastLine;
		while ((lastLine = lastLineIndex()) > 0 && nearEdge(g.getChildAt(lastLine)) >= end) {
			while (g.getChildCount() > lastLine) {
				removeChildAt(g.getChildCount() - 1);
			}
		}
		fill(1);
		fill(-1);

		// No room left after the last item while more is before, nor before the first item.
		int firstStart = nearEdge(g.getChildAt(0));
		int lastEnd = lineEnd(lastLineIndex());
		if (g.firstVisiblePosition + g.getChildCount() == g.itemCount && lastEnd < end
				&& (g.firstVisiblePosition > 0 || firstStart < start)) {
			offsetChildren(end - lastEnd, -1);
			firstStart = nearEdge(g.getChildAt(0));
		}
		if (g.firstVisiblePosition == 0 && firstStart > start) {
			offsetChildren(start - firstStart, 1);
		}
		View selected = showSelection && isItemVisible(target)
				? g.getChildAt(target - g.firstVisiblePosition) : null;
		if (selected != null && farEdge(selected) > end) {
			offsetChildren(Math.max(end - farEdge(selected), start - nearEdge(selected)), 1);
		} else if (selected != null && nearEdge(selected) < start) {
			offsetChildren(start - nearEdge(selected), -1);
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
	 * Adds lines after the last one (direction 1) or before the first one (-1) while there is
	 * room.
	 */
	private void fill(int direction) {
		TwoWayGridView g = gridView;
		int gap = along(g.horizontalSpacing, g.verticalSpacing);
		if (direction > 0) {
			int offset = lineEnd(lastLineIndex()) + gap;
			while (canFillGap(1, offset)) {
				offset = makeLine(g.firstVisiblePosition + g.getChildCount(), offset, true) + gap;
			}
		} else {
			int offset = nearEdge(g.getChildAt(0)) - gap;
			while (canFillGap(-1, offset)) {
				offset = makeLine(g.firstVisiblePosition - perLine(), offset, false) - gap;
			}
		}
	}

	@Override
	protected boolean canFillGap(int layoutDirection, int endOffset) {
		TwoWayGridView g = gridView;
		if (layoutDirection > 0) {
			return endOffset < along(g.getWidth() - g.getPaddingRight(),
					g.getHeight() - g.getPaddingBottom())
					&& g.firstVisiblePosition + g.getChildCount() < g.itemCount;
		}
		return endOffset > along(g.getPaddingLeft(), g.getPaddingTop()) && g.firstVisiblePosition > 0;
	}

	/**
	 * Moves every child along the scroll by offset, then fills the room opened after the last
	 * line (layoutDirection 1) or before the first (-1).
	 */
	@Override
	protected void offsetChildren(int offset, int layoutDirection) {
		for (int i = 0; i < gridView.getChildCount(); i++) {
			offset(gridView.getChildAt(i), offset);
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
	 * The arrows along the scroll move a line, the ones across it an item within the line.
	 */
	@Override
	protected boolean arrowScroll(int direction) {
		TwoWayGridView g = gridView;
		int selected = g.selectedPosition;
		int perLine = perLine();
		int next = -1;
		if (direction == along(View.FOCUS_LEFT, View.FOCUS_UP)) {
			next = selected - perLine;
		} else if (direction == along(View.FOCUS_RIGHT, View.FOCUS_DOWN)) {
			// Into a shorter last line it lands on the last item.
			next = Math.min(selected + perLine, g.itemCount - 1);
			if (next / perLine == selected / perLine) {
				next = -1;
			}
		} else if (direction == across(View.FOCUS_LEFT, View.FOCUS_UP)) {
			if (selected % perLine > 0) {
				next = selected - 1;
			}
		} else if (direction == across(View.FOCUS_RIGHT, View.FOCUS_DOWN)) {
			if (selected % perLine < perLine - 1) {
				next = selected + 1;
			}
		}
		if (next < 0 || next >= g.itemCount) {
			return false;
		}
		setSelectionInt(next);
		return true;
	}

	/**
	 * Focus coming in from direction may land on the child at childIndex when it is on the edge
	 * it comes from: the first item of its line going down (right when vertical), the first line
	 * going right (down when vertical), and so on.
	 */
	@Override
	protected boolean isCandidateSelection(int childIndex, int direction) {
		int count = gridView.getChildCount();
		int lineStart = childIndex - childIndex % perLine();
		int lineEnd = Math.min(lineStart + perLine() - 1, count - 1);
		if (direction == across(View.FOCUS_RIGHT, View.FOCUS_DOWN)) {
			return childIndex == lineStart;
		} else if (direction == across(View.FOCUS_LEFT, View.FOCUS_UP)) {
			return childIndex == lineEnd;
		} else if (direction == along(View.FOCUS_RIGHT, View.FOCUS_DOWN)) {
			return lineStart == 0;
		} else if (direction == along(View.FOCUS_LEFT, View.FOCUS_UP)) {
			return lineEnd == count - 1;
		}
		return false;
	}

	private int across(int horizontal, int vertical) {
		return along(vertical, horizontal);
	}

	/**
	 * Items in a line, across the scroll.
	 */
	private int perLine() {
		return across(gridView.columnsCount, gridView.rowsCount);
	}

	private int nearEdge(View child) {
		return along(child.getLeft(), child.getTop());
	}

	private int farEdge(View child) {
		return along(child.getRight(), child.getBottom());
	}

	private int alongSize(View child) {
		return along(child.getMeasuredWidth(), child.getMeasuredHeight());
	}

	/**
	 * Of a horizontal and a vertical value, the one along the scroll. Swapping undoes itself, so
	 * along(a, c) and across(a, c) are also the horizontal and vertical values of a along the
	 * scroll and c across it.
	 */
	int along(int horizontal, int vertical) {
		return horizontal;
	}

	void setPerLine(int count) {
		gridView.rowsCount = count;
	}

	void offset(View child, int offset) {
		child.offsetLeftAndRight(offset);
	}
}
