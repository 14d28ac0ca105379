/*
 * On click, calls finishAffinity on the Exit activity, which finishes it and the activities
 * beneath it in the task that share its affinity. Exceptions are printed and swallowed.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.view.View;

class FinishAllListener implements View.OnClickListener {
    final Exit exit;


    FinishAllListener(Exit exitActivity)
    {
        this.exit = exitActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view)
    {
        try
        {
            exit.finishAffinity();
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }
}
