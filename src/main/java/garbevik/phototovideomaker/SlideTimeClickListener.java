/*
 * Opens a dialog that lists the activity's slide time options and hands the choice to
 * SlideTimeSelectListener.
 */
package garbevik.phototovideomaker;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class SlideTimeClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    SlideTimeClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.spin_time_layout);
        dialog.setTitle("Choose Your Slide Time");
        ListView listView = (ListView) dialog.findViewById(R.id.lstTime);
        // Each entry in slideOptions becomes one row, in order, so a row's position indexes that
        // array.
        listView.setAdapter(new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1, activity.slideOptions));
        // The listener receives this object and the dialog, so it can reach the activity and close
        // the dialog after a pick.
        listView.setOnItemClickListener(new SlideTimeSelectListener(this, dialog));
        dialog.show();
    }

}
