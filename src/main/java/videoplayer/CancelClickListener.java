/*
 * Closes the Properties dialog from its Ok button by cancelling it, the only way out since that
 * dialog is built non-cancelable.
 */
package videoplayer;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    final PropertiesClickListener parent;

     CancelClickListener(PropertiesClickListener propertiesclicklistener)
    {
        parent = propertiesclicklistener;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
