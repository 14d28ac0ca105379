/*
 * Abstract base for layout variants of a two-way grid. Each subclass is bound to one grid view and
 * must supply the declared operations: obtaining, removing and offsetting children, laying out and
 * measuring, selection handling, and direction-based scrolling and candidate checks.
 */
package garbevik.phototovideomaker;

import android.view.View;

abstract class GridLayoutDelegate {
  /**
   * Fixed at construction, so every operation acts on the same grid.
   */
  final TwoWayGridView gridView;

  GridLayoutDelegate(TwoWayGridView gridView) {
    this.gridView = gridView;
  }

  protected abstract View obtainView(
      int position, int offset, boolean flow, int acrossOffset, boolean selected, int where);

  protected abstract void removeChildAt(int index);
  protected abstract void layoutChildren();
  protected abstract void setSelectionLayout(boolean selected);
  protected abstract void offsetChildren(int offset, int layoutDirection);
  protected abstract boolean isItemVisible(int position);
  protected abstract boolean canFillGap(int layoutDirection, int endOffset);
  protected abstract void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
  protected abstract boolean arrowScroll(int direction);
  protected abstract void setSelectionInt(int position);
  protected abstract void setFixedLayout(boolean fixed);
  protected abstract boolean isCandidateSelection(int childIndex, int direction);
}
