/*
 * Shows the music stream's current volume step as text in scaleText and as progress on
 * volumeSeekBar, then hides both two seconds later. volumeDown lowers the volume before starting
 * this task.
 */
package videoplayer;

import android.media.AudioManager;
import android.os.AsyncTask;
import android.view.View;

class VolumeDownTask extends AsyncTask<Void, Void, Void> {
	final Last_VideoView activity;

	VolumeDownTask(Last_VideoView activity) {
		this.activity = activity;
	}

	protected Void doInBackground(Void ... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.scaleText.setVisibility(View.GONE);
		activity.volumeSeekBar.setVisibility(View.GONE);
	}

	protected void onPreExecute() {
		// Read on the UI thread before the background sleep, so it reflects the level volumeDown
		// has just set.
		activity.volume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (activity.volume > 0 && activity.volume < activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {

		} else if (activity.volume > activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
			&& activity.volume < activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {

		} else if (activity.volume == 0 || activity.volume < activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {

		}

		activity.scaleText.setText(activity.volume + "");

		activity.scaleText.setVisibility(View.VISIBLE);
		activity.volumeSeekBar.setVisibility(View.VISIBLE);
		// The raw step count, not a percentage, becomes the bar's progress, so the bar's max
		// decides how full it looks.
		activity.volumeSeekBar.setProgress(activity.volume);
	}
}
