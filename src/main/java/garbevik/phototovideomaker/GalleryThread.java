package garbevik.phototovideomaker;

import android.os.Looper;

/**
 * Prepares a looper for this thread and posts the gallery load to activity.handler. The load runs
 * on the handler's thread, then ends this one.
 */
class GalleryThread extends Thread
{

    final CustomGalleryActivity activity;

    Looper looper;

    GalleryThread(CustomGalleryActivity galleryActivity)
    {
        super();
        this.activity = galleryActivity;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        looper = Looper.myLooper();
        activity.handler.post(new GalleryLoadRunnable(this));
        // Blocks until GalleryLoadRunnable has run and quits this thread's looper.
        Looper.loop();
    }
}
