/*
 * Bundles an item's view, adapter position and row id as ContextMenuInfo, so a context menu can
 * tell which item it belongs to.
 */
package garbevik.phototovideomaker;

import android.view.ContextMenu;
import android.view.View;

public class AdapterContextInfo implements ContextMenu.ContextMenuInfo {
  public View targetView;
  public int position;
  public long id;

  public AdapterContextInfo(View targetView, int position, long id) {
    this.targetView = targetView;
    this.position = position;
    this.id = id;
  }
  
}
