/*
 * Toggles the tapped image in the picker activity's selection, adding it when absent and removing
 * it when present.
 */
package garbevik.phototovideomaker;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final GalleryFragment fragment;

    GalleryItemClickListener(GalleryFragment galleryFragment) {
        fragment = galleryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the static adapter and activity that GalleryFragment set, not the fragment field.
        Uri uri = GalleryFragment.adapter.getItem(position);
        if(!GalleryFragment.activity.containsImage(uri)) {
            GalleryFragment.activity.addImage(uri);
        } else {
            GalleryFragment.activity.removeImage(uri);
        }
        // Redraws so that rows repaint their selected overlay.
        GalleryFragment.adapter.notifyDataSetChanged();
    }

}
