/*
 * Once the user confirms, deletes the video file at a list position, then removes that entry from
 * the folder screen's lists and refreshes the view.
 */
package garbevik.phototovideomaker;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final ImageVideoFolder folder;
    final int position;

    DeleteConfirmListener(ImageVideoFolder imageVideoFolder, int position) {
        folder = imageVideoFolder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File f = new File(folder.storagePath + "/Photo_video_Riseup/"+folder.fileNameList.get(position));
            if (f.exists()) {
                f.delete();
            } else {
                Toast.makeText(folder.getApplicationContext(), "not exist", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        // This runs even when the file was absent or deletion threw, so the row always disappears;
        // pathList and fileNameList lose the same index to stay aligned.
        folder.pathList.remove(position);
        folder.fileNameList.remove(position);
        folder.folderAdapter.notifyDataSetChanged();
        folder.folderList.invalidateViews();

    }

}
