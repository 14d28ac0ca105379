/*
 * On click, broadcasts an "ACTION_CLOSE" intent, then finishes the Exit activity. An exception
 * from either call is printed and swallowed, and the click returns normally.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.view.View;

class ExitCloseBroadcastListener implements View.OnClickListener {
    final Exit exit;

    ExitCloseBroadcastListener(Exit exitActivity)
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
