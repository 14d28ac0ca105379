/*
 * Renders each page bitmap with the theme overlay into numbered JPEG frames on external storage,
 * then builds the slideshow video from them. Frames and video are made in doInBackground.
 * onPostExecute either registers the finished silent video with the media store and opens the
 * player, or, when music was picked, hands over to VideoFinishTask to add the sound track. The
 * activity's progress dialog must already exist before this task starts, since onPreExecute
 * configures it.
 */
package garbevik.phototovideomaker;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import videoplayer.Last_VideoView;

class BitmapSaveTask extends AsyncTask<String, Void, Void> {
	
	InputStream stream = null;
	String name = "";
	final ImageVideoPlay activity;

	BitmapSaveTask(ImageVideoPlay activity) {
		super();
		this.activity = activity;
	}

		@Override
		protected void onPreExecute() {
			activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading1));
			activity.progressDialog.setCanceledOnTouchOutside(false);
	    	activity.progressDialog.setCancelable(false);		
		}

		@Override
		protected Void doInBackground(String... param) {
			
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.setCancelable(false);
			
			String baseDir = Environment.getExternalStorageDirectory().toString();
			
			// Frames are named image0.jpg, image1.jpg and so on, one per page index.
			activity.imagesDir = new File(baseDir+"/VideoEditor_Bitmap" ); 
			if (!activity.imagesDir.exists()) activity.imagesDir.mkdir();
			// ffmpeg reads every image%d.jpg here, so frames of an earlier video go first.
			for (File old : activity.imagesDir.listFiles()) old.delete();
			
			// Falls back to the trans drawable as the overlay when no theme bitmap is set yet. The
			// static field keeps it for later runs.
			if (ImageVideoPlay.themeBitmap == null) ImageVideoPlay.themeBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.trans);
						
			// each page is combined with the theme overlay and written out as a 640x640 JPEG frame
			for (int i=0;i<ImageVideoPlay.pageBitmaps.length;i++) {
				
				Bitmap framed = activity.overlayBitmaps(ImageVideoPlay.pageBitmaps[i], ImageVideoPlay.themeBitmap);
				// Every frame is forced to 640x640 without filtering, whatever the page's shape; a
				// 1280x720 page would be squashed to a square.
				Bitmap scaled = Bitmap.createScaledBitmap(framed, 640, 640, false);
				File file = new File(activity.imagesDir, "image"+i+".jpg");
				
			    FileOutputStream fOut;
				try
					{
						fOut = new FileOutputStream(file);
						// JPEG quality 90 of 100. A write error is ignored, and the loop goes on
						// to the next page.
						scaled.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
						fOut.flush();
						fOut.close();
					}
					catch (Exception e1)
					{}
			}
			// Runs on the background thread after the frame loop has finished writing.
			activity.createSlideshow();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void res){	
			// A null musicPath means no audio was chosen, so this branch treats the video as
			// final.
			if (ImageVideoPlay.musicPath == null) {
				activity.progressDialog.dismiss();
				
				ContentValues values = new ContentValues();
		        // Inserting the path into MediaStore lets gallery apps list the video. DATE_TAKEN
		        // uses the file's last-modified time in milliseconds.
		        values.put(MediaStore.Video.Media.DATA, activity.outputVideoFile.getPath());
		        values.put(MediaStore.Video.Media.DATE_TAKEN, activity.outputVideoFile.lastModified());
		        activity.getApplication().getContentResolver().insert(
		        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		        activity.getApplication().getContentResolver().notifyChange(Uri.parse("file://" +
		            activity.outputVideoFile.getPath()), null);
		      
				if (activity.tempVideoFile.exists()) activity.tempVideoFile.delete();
				ImageVideoFolder.isFolderReady = true;
				Intent intent = new Intent(activity, Last_VideoView.class);
				intent.putExtra("file_dir",activity.outputVideoFile.toString());		
				activity.startActivity(intent);
			} else {
				// VideoFinishTask does not read the string argument. The dialog stays open and
				// gets a new message there.
				new VideoFinishTask(activity).execute("bc");
			}
		}
			
	}
