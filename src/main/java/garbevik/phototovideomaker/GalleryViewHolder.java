/*
 * Caches one gallery row's thumbnail and selection-mark views so that GalleryAdapter need not look
 * them up again.
 */
package garbevik.phototovideomaker;

import android.widget.ImageView;

public class GalleryViewHolder {
    final GalleryAdapter adapter;

    public GalleryViewHolder(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    ImageView thumbnail;
    ImageView selectionMark;


}
