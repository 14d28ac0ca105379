/*
 * Coordinates adding a picked image to the selected strip around an animation. At start, it posts
 * ThumbRowAdder after 800 ms to add an empty row. At end, it loads the image's MICRO_KIND
 * thumbnail and posts ThumbnailUpdater after 100 ms to put it in that row. thumbView and
 * deleteButton are set by the first runnable and read by the second.
 */
package garbevik.phototovideomaker;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.ImageView;

class ThumbnailAnimListener implements Animator.AnimatorListener
{
    final AlbumNew album;
    final Uri uri;
    final ImageView imageView;
    final Uri thumbUri;
    ImageView thumbView;
    ImageButton deleteButton;

    ThumbnailAnimListener(AlbumNew album, Uri uri, ImageView imageView, Uri thumbUri)
    {
        this.album = album;
        this.uri = uri;
        this.imageView = imageView;
        this.thumbUri = thumbUri;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // The media id comes from stripping the external-images content prefix, for example
        // ".../images/media/42" gives 42. Any other uri form makes parseInt throw.
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(album.getContentResolver(), Integer.parseInt(uri.toString().replace("content://media/external/images/media/", "")), MediaStore.Images.Thumbnails.MICRO_KIND, null);
        Handler handler = new Handler();

        handler.postDelayed(new ThumbnailUpdater(this, thumbnail, imageView), 100);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        Handler handler = new Handler();
        handler.postDelayed(new ThumbRowAdder(this), 800);
    }
}
