package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

/**
 * Closes the picker screen when the back ripple completes.
 */
class BackClickListener implements com.andexert.library.f {

    final ImagePickerActivity activity;

    BackClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void a(RippleView rippleView) {
       activity.finish();
    }

}
