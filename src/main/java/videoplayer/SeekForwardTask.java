/*
 * When started, jumps forward by one two-hundredth of the video's duration and shows the new time
 * and the step, in seconds, in scaleText. It hides the label after sleeping two seconds on a
 * background thread.
 */
package videoplayer;

import android.os.AsyncTask;
import android.view.View;

class SeekForwardTask extends AsyncTask<String, Thread, String> {
	final Last_VideoView activity;

	SeekForwardTask(Last_VideoView activity) {
		this.activity = activity;
	}

	protected String doInBackground(String... paramVarArgs) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(String paramString) {
		super.onPostExecute(paramString);
		activity.scaleText.setVisibility(View.GONE);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		this.activity.seekPosition = this.activity.videoView.getCurrentPosition();
		this.activity.scaleText.setVisibility(View.VISIBLE);
		// Example: a duration of 600000 ms gives a 3000 ms step, so position 60000 becomes 63000,
		// shown as " 01:03" over "+3.0".
		this.activity.seekPosition = this.activity.videoView.getCurrentPosition()
			+ this.activity.videoView.getDuration() / 200;
		this.activity.videoView.seekTo(this.activity.seekPosition);
		this.activity.scaleText.setText(" " + Last_VideoView.formatTime(this.activity.seekPosition, true) + "\n+" + this.activity.videoView.getDuration() / 200 / 1000.0F);
		// Only when playback is paused are the seek bar and start-time label moved here to match
		// the jump.
		if (!this.activity.videoView.isPlaying()) {
			this.activity.progressBar.setProgress(this.activity.seekPosition);
			this.activity.startTimeText.setText(Last_VideoView.formatTime(this.activity.seekPosition, true));
			this.activity.scaleText.setText(" " + Last_VideoView.formatTime(this.activity.seekPosition, true) + "\n+" + this.activity.videoView.getDuration() / 200 / 1000.0F);

		}
	}
}
