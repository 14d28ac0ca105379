package garbevik.phototovideomaker;

import android.os.Looper;

/**
 * Prepares a looper for this thread and posts the gallery load to activity.handler. The load runs
 * on the handler's thread.
 */
class GalleryThread extends Thread
{

    final CustomGalleryActivity activity;

    GalleryThread(CustomGalleryActivity galleryActivity)
    {
        super();
        this.activity = galleryActivity;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        activity.handler.post(new GalleryLoadRunnable(this));
        // Blocks until this thread's looper quits.
        Looper.loop();
    }
}
