/*
 * Runs after a delay on a pressed TwoWayAbsListView and turns a still-held press on the selected
 * item into a long press, or, if the data changed meanwhile, clears the pressed state.
 */
package garbevik.phototovideomaker;

import android.view.View;

class PressCancelRunnable extends WindowRunnable
  implements Runnable
{
  final TwoWayAbsListView listView;

  PressCancelRunnable(TwoWayAbsListView listView)
  {
    super(listView);
    this.listView = listView;
  }

  @Override
  public void run()
  {
    // Nothing to do once the list is released or no item is selected.
    if(!listView.isPressed() || listView.selectedPosition < 0) {
      return;
    }
    int childIndex = listView.selectedPosition - listView.firstPosition;
    View child = listView.getChildAt(childIndex);
    if(!listView.dataChanged)
    {
      boolean handled = false;
      if(sameWindow()) {
        // The selected row id is passed along with the position, so the long-press handler gets
        // both.
        handled = listView.performLongPress(child, listView.selectedPosition, listView.selectedRowId);
      }
      if(handled)
      {
        listView.setPressed(false);
        child.setPressed(false);
      }
    } else
    {
      listView.setPressed(false);
      if(child != null) {
        child.setPressed(false);
      }
    }
  }
}
