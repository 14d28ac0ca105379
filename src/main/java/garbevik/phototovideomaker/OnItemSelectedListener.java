/*
 * Callbacks for when an item of a two-way adapter view is selected, or nothing is.
 */
package garbevik.phototovideomaker;

import android.view.View;

public interface OnItemSelectedListener {
  void onItemSelected(TwoWayAdapterView<?> parent, View view, int position, long id);
  void onNothingSelected(TwoWayAdapterView<?> parent);
}
