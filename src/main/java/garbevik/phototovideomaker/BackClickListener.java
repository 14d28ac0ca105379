/*
 * Closes the image picker by finishing the held activity once the ripple animation on its back
 * control completes.
 */
package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

class BackClickListener implements RippleView.OnRippleCompleteListener {

    final ImagePickerActivity activity;

    BackClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
       activity.finish();
    }

}
