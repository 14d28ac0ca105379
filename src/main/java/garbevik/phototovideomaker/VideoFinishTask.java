/*
 * Adds the chosen music to the slideshow video in the background, then opens the result in the
 * player. It runs after BitmapSaveTask when a track was picked, reusing the activity's progress
 * dialog with a new message. onPostExecute removes the temporary video, then either reports
 * failure with a toast or starts the player on the output file.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import videoplayer.Last_VideoView;

class VideoFinishTask extends AsyncTask<String, Void, Void> {
	
	InputStream stream = null;
	String name = "";
	final ImageVideoPlay activity;

	VideoFinishTask(ImageVideoPlay activity) {
		super();
		this.activity = activity;
	}

		@Override
		protected void onPreExecute() {
			activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading2));
			activity.progressDialog.setCanceledOnTouchOutside(false);
	    	activity.progressDialog.setCancelable(false);		
			activity.progressDialog.show();
		}

		@Override
		protected Void doInBackground(String... param) {
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.setCancelable(false);
			try
				{
					// Blocks this background thread until the encode returns. An IOException is
					// only printed.
					activity.encodeVideoWithMusic();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void res){	
			// The temporary file is removed whether or not the encode succeeded.
			if (activity.tempVideoFile.exists()) activity.tempVideoFile.delete();
			activity.progressDialog.dismiss();
			// A failed encode is only printed, so the missing video is what tells of it.
			if (!activity.outputVideoFile.exists()) {
				Toast.makeText(activity, "The video could not be made", Toast.LENGTH_LONG).show();
				return;
			}
			// Set only on success, just before the player opens.
			ImageVideoFolder.isFolderReady = true;
			Intent intent = new Intent(activity, Last_VideoView.class);
			intent.putExtra("file_dir",activity.outputVideoFile.toString());		
			activity.startActivity(intent);	
		}
			
	}
