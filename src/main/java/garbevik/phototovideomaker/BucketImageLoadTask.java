/*
 * onPreExecute shows a non-cancelable "Loading..." dialog on the album. doInBackground then runs
 * loadBucketImages on a worker thread, and onPostExecute passes its Boolean to showImages on the
 * UI thread. The shared state is album.selectedBucket, BucketData.buckets and the static
 * AlbumNew.bucketImages and gridAdapter.
 */
package garbevik.phototovideomaker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import data.BucketData;
import gallery.ImageGridAdapter;
import gallery.ImageItem;

/**
 * Appends the uris of the bucket at album.selectedBucket to the static bucketImages list, then
 * binds the image grid to that list.
 */
class BucketImageLoadTask extends AsyncTask {
    final AlbumNew album;

    BucketImageLoadTask(AlbumNew album) {
        super();
        this.album = album;
    }

    /**
     * Returns true once one ImageItem per image has been added. Any exception returns false, for
     * example selectedBucket outside BucketData.buckets or a failure partway through. Items added
     * before the failure stay in bucketImages.
     */
    protected Boolean loadBucketImages(Void[] params) {
        if (album.imageItems.size() > 0) {
            // Only imageItems is cleared. bucketImages is not cleared here, so each run adds to
            // it.
            album.imageItems.clear();
        }

        try {
            // Example: a bucket with 3 images runs j = 0, 1, 2 and adds three ImageItems.
            int count = BucketData.buckets.get(album.selectedBucket).images.size();
            for (int j = 0; j < count; j++) {
                Log.e("", "Img id" + BucketData.buckets.get(album.selectedBucket).images.get(j).imageId);
                Log.e("", "Uri" + BucketData.buckets.get(album.selectedBucket).images.get(j).uri);
                Log.e("", "Pos" + BucketData.buckets.get(album.selectedBucket).images.get(j).position);
                AlbumNew.bucketImages.add(new ImageItem(BucketData.buckets.get(album.selectedBucket).images.get(j).uri));
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The dialog is dismissed whatever the result, so after a failed load the grid simply keeps
     * its previous adapter.
     */
    protected void showImages(Boolean loaded) {
        if ((album.progressDialog != null) && (album.progressDialog.isShowing())) {
            album.progressDialog.dismiss();
        }
        if (loaded) {
            System.out.println("D-" + AlbumNew.bucketImages.size());
            System.out.println("D2-" + AlbumNew.bucketImages);
            AlbumNew.gridAdapter = new ImageGridAdapter(album, AlbumNew.bucketImages, album.imageLoader);
            album.imageGrid.setAdapter(AlbumNew.gridAdapter);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // MediaLoadTask starts this task with new Void[0], so the cast to Void[] holds.
        return loadBucketImages((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground always returns loadBucketImages' Boolean.
        showImages((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        album.progressDialog = new ProgressDialog(album);
        album.progressDialog.setMessage("Loading...");
        album.progressDialog.setCancelable(false);
        album.progressDialog.show();
    }
}
