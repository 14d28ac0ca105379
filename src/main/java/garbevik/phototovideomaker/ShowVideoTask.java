package garbevik.phototovideomaker;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import videoplayer.Last_VideoView;

/**
 * Runs when CreateVideoTask finds a music path: it builds the video on a background thread, then
 * opens the player.
 */
class ShowVideoTask extends AsyncTask {

    final ImagePickerActivity activity;

    ShowVideoTask(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }
    InputStream inputStream = null;
    String response = "";

    /**
     * Runs on the background thread. An IOException from createVideo is only printed;
     * openVideoPlayer then finds no video and says so.
     */
    protected Void exportVideo(String... params) {
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setCancelable(false);
        try {
            activity.createVideo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread. Deletes tempVideo and passes outputVideo's path to the player as
     * file_dir. Without an outputVideo, it closes the dialog that createVideo would have closed
     * and says the video could not be made.
     */
    protected void openVideoPlayer(Void result) {
        if (activity.tempVideo.exists()) {
            activity.tempVideo.delete();
        }
        if (!activity.outputVideo.exists()) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "The video could not be made", Toast.LENGTH_LONG).show();
            return;
        }
        ImageVideoFolder.isFolderReady = true;
        Intent playerIntent = new Intent(activity, Last_VideoView.class);
        playerIntent.putExtra("file_dir", activity.outputVideo.toString());
        activity.startActivity(playerIntent);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return exportVideo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        openVideoPlayer((Void) result);
    }

    @Override
    protected void onPreExecute() {
        // Changes only the message of the dialog opened in CreateVideoClickListener.
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading2));
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setCancelable(false);
    }
}
