/*
 * Caches a thumbnail row's square root layout and image view.
 */
package garbevik.phototovideomaker;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import view.CustomSquareFrameLayout;

class ThumbnailViewHolder {

    final GalleryFragment fragment;

    public ThumbnailViewHolder(GalleryFragment galleryFragment, View view) {
        fragment = galleryFragment;
        root = (CustomSquareFrameLayout) view.findViewById(R.id.root);
        thumbnail = (ImageView)view.findViewById(R.id.thumbnail_image);
    }

    CustomSquareFrameLayout root;
    ImageView thumbnail;
    /**
     * The Uri last sent to Glide for this row; ThumbnailAdapter compares against it to skip
     * loading the same image again.
     */
    Uri uri;

}
