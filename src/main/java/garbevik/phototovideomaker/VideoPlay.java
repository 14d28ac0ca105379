/*
 * Plays the video whose path comes in the "file_dir" intent extra, in a custom video view sized to
 * the screen. Play/pause, forward and backward skip, volume, brightness, touch on the video and
 * the seek bar are each wired to a listener class built with this activity. The fields are
 * package-visible, and those listeners receive this activity.
 */
package garbevik.phototovideomaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlay extends Activity {
	VideoView videoView;
	LayoutInflater inflater;
	Intent intent;
	String filePath;
	LinearLayout bottomBar;
	View dialogView;
	ImageButton playPauseButton, backwardButton,forwardButton, volumeButton, brightnessButton;

	SeekBar seekBar;
	TextView startTimeText, endTimeText;

	AudioManager audioManager;
	AlertDialog volumeDialog, brightnessDialog;

	Runnable progressUpdater = new VideoProgressUpdater(this);

	/**
	 * Skip distances in milliseconds, 5000 for each direction.
	 */
	int forwardStep = 5000;
	int backwardStep = 5000;

	/**
	 * Converts milliseconds to minutes:seconds and drops the leftover milliseconds. Seconds always
	 * have two digits, and minutes get a leading zero below 10 only when padMinutes is set.
	 * Example: 65432 ms gives 1:05, or 01:05 padded.
	 */
	public static String formatTime(int millis , boolean padMinutes) {
		int minutes = millis / 60000;
		int seconds = (millis - minutes * 60 * 1000) / 1000;
		String formattedTime ="";
		if (padMinutes && minutes <10)
			formattedTime += "0";
		formattedTime +=minutes;
		formattedTime +=":";
		if (seconds <10){
			formattedTime += "0";
		}
		
		formattedTime += seconds;
		return formattedTime;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay);
		playPauseButton = (ImageButton)findViewById(R.id.btnpuaseplay);
		forwardButton = (ImageButton)findViewById(R.id.btnforword);
		backwardButton = (ImageButton)findViewById(R.id.btnbackword);
		volumeButton = (ImageButton)findViewById(R.id.btnvolume);
		brightnessButton=(ImageButton)findViewById(R.id.btnbri);



		bottomBar = (LinearLayout) findViewById(R.id.bottum);

		videoView = (CustomVideoView) findViewById(R.id.finalvideo);
		
		// Sizes the video view to the full display in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		((CustomVideoView) videoView).setSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
		
		

		startTimeText = (TextView) findViewById(R.id.start);
		endTimeText = (TextView) findViewById(R.id.end);
		seekBar = (SeekBar) findViewById(R.id.seekBarvideo);

		// The prepared listener is attached before setVideoPath, so it is in place when
		// preparation starts.
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		
		intent = getIntent();

		filePath = intent.getStringExtra("file_dir");

		videoView.setVideoPath(filePath);

		videoView.setOnTouchListener(new ControlsToggleListener(this));

		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

		forwardButton.setOnClickListener(new FastForwardClickListener(this));

		backwardButton.setOnClickListener(new RewindClickListener(this));

		volumeButton.setOnClickListener(new VolumeDialogClickListener(this));

		brightnessButton.setOnClickListener(new BrightnessClickListener(this));



	}

}
