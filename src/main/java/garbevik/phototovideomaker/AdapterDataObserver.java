/*
 * Reacts to adapter data changes for the owning two-way adapter view by updating its item counts,
 * selection and focus, then requesting a new layout. An invalidation clears the count and
 * selection and, when ids are stable, first saves the view state. A later change that brings the
 * count back from zero to some items restores that saved state instead of syncing the old
 * selection.
 */
package garbevik.phototovideomaker;

import android.database.DataSetObserver;
import android.os.Parcelable;

class AdapterDataObserver extends DataSetObserver {
  final TwoWayAdapterView owner;

  private Parcelable savedState;

  AdapterDataObserver(TwoWayAdapterView owner) {
    this.owner = owner;
    savedState = null;
  }

  @Override
    public void onChanged() {
    owner.dataChanged = true;
    owner.oldItemCount = owner.itemCount;
    owner.itemCount = owner.getAdapter().getCount();

    if (owner.getAdapter().hasStableIds() &&
        savedState != null &&
        owner.oldItemCount == 0 &&
        owner.itemCount > 0) {
      owner.onRestoreInstanceState(savedState);
      // Cleared so the saved state is applied only once.
      savedState = null;
    } else {
      owner.rememberSyncState();
    }
    owner.checkFocus();
    owner.requestLayout();
  }

  @Override
    public void onInvalidated() {
    owner.dataChanged = true;
    if (owner.getAdapter().hasStableIds()) {
      savedState = owner.onSaveInstanceState();
    }
    owner.oldItemCount = owner.itemCount;
    owner.itemCount = 0;
    owner.nextSelectedPosition = -1;
    owner.nextSelectedRowId = Long.MIN_VALUE;
    owner.selectedPosition = -1;
    owner.selectedRowId = Long.MIN_VALUE;
    owner.needSync = false;
    owner.checkSelectionChanged();
    owner.checkFocus();
    owner.requestLayout();
  }
}
