/*
 * When started, jumps back by one two-hundredth of the video's duration and shows the new time and
 * the step, in seconds, in scaleText. It hides the label after a two-second sleep off the UI
 * thread.
 */
package videoplayer;

import android.os.AsyncTask;
import android.view.View;

class RewindTask extends AsyncTask<String, Thread, String> {
	final Last_VideoView activity;

	RewindTask(Last_VideoView activity) {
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

	protected void onPostExecute(String result) {
		this.activity.scaleText.setVisibility(View.GONE);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		this.activity.seekPosition = this.activity.videoView.getCurrentPosition();
		this.activity.scaleText.setVisibility(View.VISIBLE);
		// Example: a duration of 600000 ms gives a 3000 ms step, so position 60000 becomes 57000
		// and the label reads " 00:57" over "-3.0".
		this.activity.seekPosition = this.activity.videoView.getCurrentPosition()
			- this.activity.videoView.getDuration() / 200;
		this.activity.videoView.seekTo(this.activity.seekPosition);
		this.activity.scaleText.setText(" " + Last_VideoView.formatTime(this.activity.seekPosition, true) + "\n-" + this.activity.videoView.getDuration() / 200 / 1000.0F);
		// While paused, the seek bar and start-time label are set here directly to the new
		// position.
		if (!this.activity.videoView.isPlaying()) {
			this.activity.progressBar.setProgress(this.activity.seekPosition);
			this.activity.startTimeText.setText(Last_VideoView.formatTime(this.activity.seekPosition, true));
			this.activity.scaleText.setText(" " + Last_VideoView.formatTime(this.activity.seekPosition, true) + "\n-" + this.activity.videoView.getDuration() / 200 / 1000.0F);

		}
	}
}
