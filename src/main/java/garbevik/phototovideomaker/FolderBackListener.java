package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

/**
 * Closes the saved-videos screen when the back ripple completes.
 */
class FolderBackListener implements com.andexert.library.f {

    final ImageVideoFolder folder;

    FolderBackListener(ImageVideoFolder imageVideoFolder) {
       folder = imageVideoFolder;
    }

    @Override
    public void a(RippleView rippleView) {
        folder.finish();
    }

}
