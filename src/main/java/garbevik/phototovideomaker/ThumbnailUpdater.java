/*
 * Final step of adding a thumbnail: shows the loaded bitmap in the row ThumbRowAdder created and
 * reveals its delete button. It then resets the moving image view to the launcher icon and removes
 * it from album.moveArea.
 */
package garbevik.phototovideomaker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ThumbnailUpdater implements Runnable
{
    final ThumbnailAnimListener parent;

    final Bitmap bitmap;

    final ImageView view;

    ThumbnailUpdater(ThumbnailAnimListener listener, Bitmap bitmap, ImageView view)
    {
        this.parent = listener;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run()
    {
        parent.thumbView.setImageBitmap(bitmap);
        parent.deleteButton.setVisibility(View.VISIBLE);
        view.setImageResource(R.mipmap.ic_launcher);
        parent.album.moveArea.removeView(view);
    }
}
