/*
 * Multi-pick "done" action. It collects the paths of the adapter's selected images into an array.
 * If at least one exists, it returns them as "all_path" with RESULT_OK and closes the gallery.
 * With nothing selected, it shows a toast and the gallery stays open.
 */
package garbevik.phototovideomaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class SelectDoneListener implements View.OnClickListener
{
    String[] paths;
    final CustomGalleryActivity activity;

    SelectDoneListener(CustomGalleryActivity galleryActivity)
    {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view)
    {
        ArrayList<SelectableImage> selected = activity.adapter.getSelectedItems();
        // Rebuilt on every click, in the order getSelectedItems returns.
        paths = new String[selected.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = selected.get(i).path;
        }
        if (paths.length >= 1) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "select at least one image", Toast.LENGTH_SHORT).show();
        }
    }
}
