/*
 * Long-click callback for items of a two-way adapter view, returning a boolean.
 */
package garbevik.phototovideomaker;

import android.view.View;

public interface OnItemLongClickListener {
  boolean onItemLongClick(TwoWayAdapterView<?> parent, View view, int position, long id);
}
