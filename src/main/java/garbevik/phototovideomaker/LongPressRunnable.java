/*
 * Runs after the long-press delay on a TwoWayAbsListView and performs the long press on the child
 * under the touch, but only in the same window and only while the data is unchanged.
 */
package garbevik.phototovideomaker;

import android.view.View;

class LongPressRunnable extends WindowRunnable
  implements Runnable
{
  final TwoWayAbsListView listView;

  LongPressRunnable(TwoWayAbsListView listView)
  {
    super(listView);
    this.listView = listView;
  }

  @Override
  public void run()
  {
    // Child indices are relative to the first visible position; a null child means the item
    // scrolled out of view.
    View view = listView.getChildAt(listView.motionPosition - listView.firstPosition);
    if(view != null)
    {
      int position = listView.motionPosition;
      long itemId = listView.listAdapter.getItemId(listView.motionPosition);
      boolean handled = false;
      if(sameWindow() && !listView.dataChanged) {
        handled = listView.performLongPress(view, position, itemId);
      }
      // When handled, pressed state is cleared on list and child; otherwise touchMode becomes 2.
      if(handled)
      {
        listView.touchMode = -1;
        listView.setPressed(false);
        view.setPressed(false);
      } else
      {
        listView.touchMode = 2;
      }
    }
  }
}
