package garbevik.phototovideomaker;

import android.view.View;

/**
 * Lays out a TwoWayGridView that scrolls vertically: rows of columnsCount items, one below the
 * other with verticalSpacing between them. Child 0 always starts a row. It is the horizontal
 * layout with the axes swapped.
 */
class VerticalLayoutManager extends HorizontalLayoutManager {

	VerticalLayoutManager(TwoWayGridView gridView) {
		super(gridView);
	}

	@Override
	int along(int horizontal, int vertical) {
		return vertical;
	}

	@Override
	void setPerLine(int count) {
		gridView.columnsCount = count;
	}

	@Override
	void offset(View child, int offset) {
		child.offsetTopAndBottom(offset);
	}
}
