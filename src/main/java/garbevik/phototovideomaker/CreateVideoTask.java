/*
 * Runs the image encoding off the main thread, then back on the main thread either registers and
 * plays the finished video or hands over to ShowVideoTask. It depends on state that
 * CreateVideoClickListener set on the activity beforehand, above all the progressDialog that is
 * already showing. It uses musicPath to choose the next step.
 */
package garbevik.phototovideomaker;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.InputStream;

import videoplayer.Last_VideoView;

class CreateVideoTask extends AsyncTask {

    final ImagePickerActivity activity;

    CreateVideoTask(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    InputStream inputStream = null;
    String response = "";

    /**
     * Called from doInBackground; it hands all the work to encodeImages and does not read params.
     */
    protected Void createVideo(String... params) {
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setCancelable(false);
        activity.encodeImages();
        return null;
    }

    /**
     * With no music chosen, the encoded video is final: it is added to the media store, the
     * temporary file is removed and the player opens. Otherwise ShowVideoTask continues with the
     * dialog still open.
     */
    protected void onVideoCreated(Void result) {
        if (activity.musicPath == null) {
            activity.progressDialog.dismiss();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, activity.outputVideo.getPath());
            // lastModified is in milliseconds since the epoch, the unit DATE_TAKEN uses.
            values.put(MediaStore.Video.Media.DATE_TAKEN, activity.outputVideo.lastModified());
            activity.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            activity.getApplication().getContentResolver().notifyChange(Uri.parse("file://" + activity.outputVideo.getPath()), null);

            if (activity.tempVideo.exists()) {
                activity.tempVideo.delete();
            }
            ImageVideoFolder.isFolderReady = true;
            Intent playerIntent = new Intent(activity, Last_VideoView.class);
            playerIntent.putExtra("file_dir", activity.outputVideo.toString());
            activity.startActivity(playerIntent);

        } else {
            new ShowVideoTask(activity).execute(new String[]{"bc"});
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute(new String[]{...}) passes the String array itself as the raw varargs array, so
        // this cast holds.
        return createVideo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onVideoCreated((Void) result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading1));

        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setCancelable(false);
    }
}
