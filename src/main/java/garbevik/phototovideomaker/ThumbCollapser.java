/*
 * Shrinks a row's width by 30 each run while keeping the height at album.imageSize. It reposts
 * itself every 100 ms and removes the row from selectedStrip once the width reaches zero or below.
 */
package garbevik.phototovideomaker;

import android.os.Handler;
import android.widget.LinearLayout;

class ThumbCollapser implements Runnable
{
    final ThumbDeleteListener parent;

    final LinearLayout layout;

    final Handler handler;
    int remaining;

    ThumbCollapser(ThumbDeleteListener listener, LinearLayout layout, Handler handler)
    {
        this.parent = listener;
        this.layout = layout;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // Does nothing when remaining is 0 or less. Example: from 100, the width goes 70, 40, 10,
        // then -20, and at that point the row is removed.
        if (remaining > 0)
        {
            remaining = remaining - 30;
            layout.setLayoutParams(new LinearLayout.LayoutParams(remaining, this.parent.parent.parent.album.imageSize));
            if (remaining <= 0)
            {
                System.out.println("DD--");
                this.parent.parent.parent.album.selectedStrip.removeView(layout);
                // Drops any pending post of this runnable, and nothing is reposted after the
                // removal.
                handler.removeCallbacks(this);
            }
            else
            {
                handler.postDelayed(this, 100);
            }
        }
    }
}
