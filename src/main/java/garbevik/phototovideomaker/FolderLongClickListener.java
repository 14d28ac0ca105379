/*
 * Opens the folder screen's delete confirmation for the long-pressed row, passing its position and
 * the deleted string.
 */
package garbevik.phototovideomaker;

import android.view.View;
import android.widget.AdapterView;

class FolderLongClickListener implements AdapterView.OnItemLongClickListener {

    final ImageVideoFolder folder;

    FolderLongClickListener(ImageVideoFolder imageVideoFolder) {
        folder = imageVideoFolder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        folder.showConfirmDialog(view.getContext(), folder.getResources().getString(R.string.deleted), position);
        // Returning true consumes the long press, so no item click follows it.
        return true;

    }

}
