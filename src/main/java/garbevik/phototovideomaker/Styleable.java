package garbevik.phototovideomaker;

/**
 * Attribute ids for the grid's constructor, in the order of the indices it reads (see
 * TwoWayGridView in res/values/attrs.xml).
 */
final class Styleable {
	/**
	 * 0 gravity, 1 horizontal spacing, 2 vertical spacing, 3 stretch mode, 4 column width, 5 row
	 * height, 6 columns, 7 rows.
	 */
	static final int[] TwoWayGridView = { android.R.attr.gravity,
			android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing,
			android.R.attr.stretchMode, android.R.attr.columnWidth, R.attr.rowHeight,
			android.R.attr.numColumns, R.attr.numRows };
}
