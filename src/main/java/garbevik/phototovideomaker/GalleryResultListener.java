package garbevik.phototovideomaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Single-pick mode. Returns the tapped image's path as "single_path" with result RESULT_OK,
 * then closes the gallery.
 */
class GalleryResultListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;


    GalleryResultListener(CustomGalleryActivity galleryActivity)
    {
        this.activity = galleryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("single_path", activity.adapter.getPhotoAt(position).path));
        activity.finish();
    }
}
