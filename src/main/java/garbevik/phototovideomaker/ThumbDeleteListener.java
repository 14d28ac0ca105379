/*
 * Delete button of a thumbnail in the selected strip. It removes the image's uri from
 * SelectedImages.items and refreshes the album. It then finds the strip row whose tag equals the
 * button's, hides that row's button, removes the row and posts a ThumbCollapser after 200 ms.
 */
package garbevik.phototovideomaker;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import garbevik.phototovideomaker.selection.SelectedImages;

class ThumbDeleteListener implements View.OnClickListener
{
    final ThumbRowAdder parent;

    final Uri uri;

    ThumbDeleteListener(ThumbRowAdder adder, Uri uri)
    {
        this.parent = adder;
        this.uri = uri;
    }

    @Override
    public void onClick(View view)
    {
        SelectedImages.items.remove(this.uri.toString());
        parent.parent.album.refreshViews();
        // ThumbRowAdder gives a row and its button the same int tag, which is parsed back from its
        // string form here.
        int tag = Integer.parseInt(String.valueOf(view.getTag()));
        int childCount = this.parent.parent.album.selectedStrip.getChildCount();
        int index = 0;
        for (; index < childCount; ++index) {

            if (Integer.parseInt(String.valueOf(this.parent.parent.album.selectedStrip.getChildAt(index).getTag())) == tag) {
                LinearLayout child = (LinearLayout)this.parent.parent.album.selectedStrip.getChildAt(index);

                ((ImageButton)((FrameLayout)child.getChildAt(0)).getChildAt(1)).setVisibility(View.GONE);

                this.parent.parent.album.selectedStrip.removeView(child);
                Handler handler = new Handler();

                handler.postDelayed(new ThumbCollapser(this, child, handler), 200);
                break;
            }
        }
        // childCount was read before the removal. Example: imageSize 100, stripWidth 500 and
        // childCount 4 give 400 < 500, so slideCount becomes 3.
        if (this.parent.parent.album.imageSize * childCount < this.parent.parent.album.stripWidth) {
            this.parent.parent.album.slideCount = childCount - 1;
        }
    }
}
