/*
 * Finishes the folder screen once the ripple on its back control completes, returning to the
 * screen below it.
 */
package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

class FolderBackListener implements RippleView.OnRippleCompleteListener {

    final ImageVideoFolder folder;

    FolderBackListener(ImageVideoFolder imageVideoFolder) {
       folder = imageVideoFolder;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        folder.finish();
    }

}
