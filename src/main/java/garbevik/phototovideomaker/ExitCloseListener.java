/*
 * A click broadcasts "ACTION_CLOSE" and then finishes the Exit activity, the same as
 * ExitCloseBroadcastListener. Exceptions are printed and swallowed.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.view.View;

class ExitCloseListener implements View.OnClickListener {
    final Exit exit;

    ExitCloseListener(Exit exitActivity)
    {
        this.exit = exitActivity;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            exit.sendBroadcast(new Intent("ACTION_CLOSE"));
            exit.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
