package garbevik.phototovideomaker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Single-pick mode. Returns the tapped image's path as "single_path" with result -1 (RESULT_OK),
 * then closes the gallery.
 */
class GalleryResultListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;


    GalleryResultListener(CustomGalleryActivity galleryActivity)
    {
        this.activity = galleryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        this.activity.setResult(-1, new Intent().putExtra("single_path", activity.adapter.getPhotoAt(i).path));
        activity.finish();
    }
}
