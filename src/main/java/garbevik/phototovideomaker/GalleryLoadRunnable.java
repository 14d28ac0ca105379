/*
 * Fills the gallery adapter with queried images and refreshes the empty view. It then quits
 * GalleryThread's looper so that thread's loop() returns.
 */
package garbevik.phototovideomaker;

class GalleryLoadRunnable implements Runnable {
    final GalleryThread thread;


    GalleryLoadRunnable(GalleryThread galleryThread)
    {
        this.thread = galleryThread;
    }

    @Override
    public void run()
    {
        thread.activity.adapter.setItems(thread.activity.queryImages());
        thread.activity.updateEmptyView();
        thread.looper.quit();
    }
}
