/*
 * Loading listener given to the image loader for each gallery thumbnail; its start callback only
 * passes the event on to the base class.
 */
package garbevik.phototovideomaker;

import android.view.View;

class GalleryImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final GalleryAdapter adapter;

    GalleryImageListener(GalleryAdapter galleryAdapter) {
        adapter = galleryAdapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }

}
