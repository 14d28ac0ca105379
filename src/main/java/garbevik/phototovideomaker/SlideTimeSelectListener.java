/*
 * Stores the text of the picked slide time option and its duration string in static fields of
 * ImagePickerActivity, then closes the dialog.
 */
package garbevik.phototovideomaker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class SlideTimeSelectListener implements AdapterView.OnItemClickListener {

    final SlideTimeClickListener parent;
    final Dialog dialog;

    SlideTimeSelectListener(SlideTimeClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // slideTimeText receives the text of the chosen option.
        ImagePickerActivity.slideTimeText = parent.activity.slideOptions[position];
        // Position n from 0 to 5 maps to the string 2(n+1), so position 3 gives 8. Any other
        // position falls back to 2, the same as the first.
        if (position == 0) {
            ImagePickerActivity.slideDuration = "2";
        } else if (position == 1) {
            ImagePickerActivity.slideDuration = "4";
        } else if (position == 2) {
            ImagePickerActivity.slideDuration = "6";
        } else if (position == 3) {
            ImagePickerActivity.slideDuration = "8";
        } else if (position == 4) {
            ImagePickerActivity.slideDuration = "10";
        } else if (position == 5) {
            ImagePickerActivity.slideDuration = "12";
        } else {
            ImagePickerActivity.slideDuration = "2";
        }
        dialog.dismiss();
    }

}
