/*
 * Closes the AlertDialog given at construction when one of its buttons is pressed, whichever
 * button it was.
 */
package garbevik.phototovideomaker;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final ImageVideoFolder folder;
    final AlertDialog dialog;

    DialogDismissListener(ImageVideoFolder imageVideoFolder, AlertDialog alertDialog) {
        folder = imageVideoFolder;
        dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which) {
        // Dismisses the stored dialog, not the clickedDialog argument.
        dialog.dismiss();
    }

}
