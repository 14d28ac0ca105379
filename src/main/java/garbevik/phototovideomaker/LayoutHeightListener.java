/*
 * Sets the height of the selected-images container from the settings' dimension resource just
 * before the container first draws.
 */
package garbevik.phototovideomaker;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnPreDrawListener {

    final ImagePickerActivity activity;

    LayoutHeightListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so the height is set once, not on every draw.
        activity.selectedContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        // getDimension gives pixels as a float; the cast drops the fraction.
        int height = (int) activity.getResources().getDimension(ImagePickerActivity.settings.getSelectedImageHeight());
        ViewGroup.LayoutParams params = activity.selectedContainer.getLayoutParams();
        params.height = height;
        activity.selectedContainer.setLayoutParams(params);
        return true;
    }

}
