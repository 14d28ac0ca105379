package garbevik.phototovideomaker;

import android.view.View;

/**
 * Load listener handed to the image loader for each gallery row; its only override defers to the
 * base class.
 */
class GalleryImageListener extends com.a.a.b.a.l {

    final GalleryAdapter gallery;

    GalleryImageListener(GalleryAdapter galleryAdapter) {
        gallery = galleryAdapter;
    }

    @Override
    public void a(String imageUri, View view) {
        super.a(imageUri, view);
    }

}
