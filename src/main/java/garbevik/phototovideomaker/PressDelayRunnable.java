/*
 * Runs after the tap delay on a TwoWayAbsListView touch. While touchMode is still 0 it sets it to
 * 1, presses the child under the touch and moves the selector onto it. For a long-clickable list
 * it starts the selector's transition and posts a LongPressRunnable after the long-press timeout;
 * otherwise touchMode becomes 2.
 */
package garbevik.phototovideomaker;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

final class PressDelayRunnable
  implements Runnable
{
  final TwoWayAbsListView listView;

  PressDelayRunnable(TwoWayAbsListView listView)
  {
    super();
    this.listView = listView;
  }

  @Override
  public void run()
  {
    // Acts only while touchMode is 0, so a run after the mode has changed does nothing.
    if(listView.touchMode != 0) {
      return;
    }
    listView.touchMode = 1;
    View view = listView.getChildAt(listView.motionPosition - listView.firstPosition);
    // A missing child or one with focusable content gets no pressed highlight, and touchMode stays
    // 1.
    if(view == null || view.hasFocusable()) {
      return;
    }
    listView.layoutMode = 0;
    if(!listView.dataChanged)
    {
      boolean longClickable = listView.isLongClickable();
      listView.layoutChildren();
      view.setPressed(true);
      listView.positionSelector(view);
      listView.setPressed(true);
      // One timeout drives both the selector transition and the long-press post, so the highlight
      // finishes as the long press fires.
      int longPressTimeout = ViewConfiguration.getLongPressTimeout();
      if(listView.selector != null)
      {
        Drawable drawable = listView.selector.getCurrent();
        if(drawable != null && (drawable instanceof TransitionDrawable))
        {
          if(longClickable) {
            ((TransitionDrawable)drawable).startTransition(longPressTimeout);
          } else {
            ((TransitionDrawable)drawable).resetTransition();
          }
        }
      }
      if(longClickable)
      {
        // Created once and kept on the list for later presses.
        if(listView.pendingCheckForLongPress == null) {
          listView.pendingCheckForLongPress = new LongPressRunnable(listView);
        }
        listView.pendingCheckForLongPress.rememberWindowAttachCount();
        listView.postDelayed(listView.pendingCheckForLongPress, longPressTimeout);
      } else
      {
        listView.touchMode = 2;
      }
    } else
    {
      listView.touchMode = 2;
    }
  }
}
