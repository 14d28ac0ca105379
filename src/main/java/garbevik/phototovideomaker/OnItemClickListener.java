/*
 * Callback for a click on one item of a two-way adapter view.
 */
package garbevik.phototovideomaker;

import android.view.View;

public interface OnItemClickListener {
  void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
}
