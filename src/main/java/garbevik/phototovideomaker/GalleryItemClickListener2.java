/*
 * Multi-pick mode: tapping a grid item passes the tapped view and its position to the gallery
 * adapter, which toggles that item's selection.
 */
package garbevik.phototovideomaker;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener2 implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;


    GalleryItemClickListener2(CustomGalleryActivity galleryActivity)
    {
        this.activity = galleryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.adapter.toggleSelection(view, position);
    }
}
