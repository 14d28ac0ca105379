/*
 * The full-screen video player screen. onCreate finds the video either from the "file_dir" intent
 * extra, when ImageVideoFolder.isFolderReady is set, or from the "songpostion" row of a MediaStore
 * video query. It then sizes the CustomVideoView and hands each button a small listener class that
 * holds this activity. Those listeners and the seek and volume tasks read and write this
 * activity's package fields (videoView, scaleText, progressBar, volume, seekPosition) directly.
 * The static flags in AppState decide which panel animation plays and whether taps are ignored. A
 * battery receiver registered in onCreate is removed in onDestroy.
 */
package videoplayer;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import garbevik.phototovideomaker.ImageVideoFolder;
import garbevik.phototovideomaker.R;

public class Last_VideoView extends android.support.v7.app.AppCompatActivity implements PlayerControls {
	/**
	 * Formats milliseconds as minutes and seconds. For 754000, minutes is 12 and seconds is
	 * (754000 - 720000) / 1000 = 34, giving "12:34". Integer division drops any leftover
	 * milliseconds.
	 */
	public static String formatTime(int milliseconds, boolean show_minutes) {
		String text = "";

		// Minutes are not split into hours, so 3723000 ms comes out as "62:03".
		int minutes = milliseconds / (1000 * 60);

		int seconds = (milliseconds - (minutes * 60 * 1000)) / 1000;

		// show_minutes only adds the leading zero: 65000 ms gives "01:05" with it and "1:05"
		// without.
		if (show_minutes && minutes < 10)
			text += "0";
		text += minutes + ":";

		if (seconds < 10)
			text += "0";
		text += seconds;

		return text;
	}

	public int						savedPosition	= -1;
	
	public int						lastPosition	= -1;
	LayoutInflater inflater;
	ImageButton						backButton;

	ImageButton						zoomButton;
	AlertDialog						volumeDialog;
	ImageButton						brightnessButton;
	SeekBar							progressBar;
	Cursor							mediaCursor;
	ImageButton						unlockButton;
	int								songPosition;
	LinearLayout					topPanel;
	LinearLayout					bottomPanel;
	TextView						songNameText,batteryText;
	String							filePath;

	View overlayView;

	TextView startTimeText;

	TextView endTimeText;
	TextView	scaleText;

	AudioManager	audioManager;
	VerticleSeekbar volumeSeekBar;

	int				volume;
	public int		selectedIndex;

	ImageButton		playPauseButton;
	ImageButton		nextButton;
	ImageButton		previousButton;
	ImageButton		volumeButton;
	int				mediaCount;
	private BroadcastReceiver batteryReceiver;
	/**
	 * Index of the size option that ScreenSizeClickListener checks when its dialog opens; 0 is the
	 * first option.
	 */
	int screenMode = 0;
	private PathHolder pathHolder =new PathHolder();
	ImageButton screenLockButton;
	TextView clockText;
	private int controlsTimeout = 5000;
	private int hideDelay = 5000;
	AlertDialog brightnessDialog;
	int videoHeight;
	int videoWidth;
	CustomVideoView videoView;
	
	/**
	 * Target position in milliseconds, written by RewindTask and SeekForwardTask before they call
	 * seekTo.
	 */
	int seekPosition;
	
	public Last_VideoView() {
		// The receiver exists from construction, so onCreate registers and onDestroy unregisters
		// this one instance.
		batteryReceiver = new BatteryReceiver(this);
	}
	
	Runnable updateTask = new ProgressUpdater(this);
	

	/**
	 * Posted on scaleText two seconds after onCreate.
	 */
	private Runnable hideRunnable = new HideOverlaysRunnable(this);

	int pendingSeek = -1;
	
	
	
	/**
	 * Plays one animation pair chosen by AppState.controlsVisible, then flips that flag. It uses
	 * slide_up and top_slide_down when the flag is 0, and slide_down and top_slide_up otherwise.
	 * Each panel's visibility is flipped from its own current state, not set from the flag.
	 */
	final void toggleControls() {

		if (AppState.controlsVisible == 0) {
			Animation slideUp = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.slide_up);
			bottomPanel.startAnimation(slideUp);
			if (bottomPanel.getVisibility() == View.VISIBLE) {
				bottomPanel.setVisibility(View.GONE);
			} else {
				bottomPanel.setVisibility(View.VISIBLE);
			}

			Animation slideDown = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.top_slide_down);
			topPanel.startAnimation(slideDown);

			if (topPanel.getVisibility() == View.VISIBLE) {
				topPanel.setVisibility(View.GONE);
			} else {
				topPanel.setVisibility(View.VISIBLE);
			}

			long date = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			// Refreshes the clock label in 12-hour form with an AM/PM marker each time the panels
			// toggle.
			CharSequence format = new SimpleDateFormat("hh:mm a").format(calendar.getTime());
			clockText.setText(format.toString());

			AppState.controlsVisible = 1;
		} else {
			Animation slideUp = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.slide_down);
			bottomPanel.startAnimation(slideUp);
			if (bottomPanel.getVisibility() == View.VISIBLE) {
				bottomPanel.setVisibility(View.GONE);
			} else {
				bottomPanel.setVisibility(View.VISIBLE);
			}

			Animation slideDown = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.top_slide_up);
			topPanel.startAnimation(slideDown);

			if (topPanel.getVisibility() == View.VISIBLE) {
				topPanel.setVisibility(View.GONE);
			} else {
				topPanel.setVisibility(View.VISIBLE);
			}

			long date = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			CharSequence format = new SimpleDateFormat("hh:mm a").format(calendar.getTime());
			clockText.setText(format.toString());

			AppState.controlsVisible = 0;
		}

	}

	@Override
	public void rewind() {
		// The task seeks at once in onPreExecute on the UI thread; its two-second background sleep
		// only delays hiding scaleText.
		new RewindTask(this).execute();
	}

	@Override
	public void fastForward() {
		new SeekForwardTask(this).execute();
	}

	@Override
	public void volumeDown() {
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The new level is set before the task starts, so the task reads and shows the lowered
		// value. Flag 0 keeps the system volume panel hidden.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume - 1, 0);
		new VolumeDownTask(this).execute();
	}

	@Override
	public void volumeUp() {
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Same order as volumeDown: raise the volume first, then let the task display the result.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, 0);
		new VolumeUpTask(this).execute();
	}

	@Override
	public void onScreenTap() {
		
		System.out.println("DDDDDDDDDDDDDDDDDDDDDDDD");
		// Taps toggle the panels and hide scaleText unless lockState is 55; the default 0 allows
		// them.
		if (AppState.lockState != 55) {
			toggleControls();
			scaleText.setVisibility(View.GONE);			
		} 
	}
	
	public String getFilePath(){
		// Reads the "file_dir" extra; the intent must carry extras or this throws.
		return getIntent().getExtras().getString("file_dir");
	}
	/**
	 * The three fixed sizes use the full display width with heights of 500, 800 or 1500 pixels,
	 * not scaled for density.
	 */
	public void setVideoSizeSmall() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;

		videoView.setVideoSize(width, 500);
	}

	@Override
	public ActionBar getActionBar() {
		return super.getActionBar();
	}

	public void setVideoSizeMedium() {
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		videoView.setVideoSize(width, 800);
		
		
	}

	public void setVideoSizeLarge() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		videoView.setVideoSize(width, 1500);
	}

	public void setVideoSizeFullScreen() {
		// Portrait subtracts a fixed 500 pixels (100 * 5) from the display height, so a 1080 by
		// 1920 display gives 1080 by 1420. AppState.orientation defaults to 0, which is not
		// PORTRAIT, so the whole display is used until it is set.
		if (AppState.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int statusbar = 100;
			statusbar *= 5;
			int screenHeight = dm.heightPixels;
			int width = dm.widthPixels;
			videoView.setVideoSize(width, screenHeight - statusbar);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenHeight = dm.heightPixels;
			int width = dm.widthPixels;
			videoView.setVideoSize(width, screenHeight);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Registered in onCreate, so it is unregistered when this screen goes.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_video_activity);

		
		videoView = (CustomVideoView) findViewById(R.id.video_view);
		
		bottomPanel = (LinearLayout) findViewById(R.id.linearlayoutbottm);
		topPanel = (LinearLayout) findViewById(R.id.linearlayouttop);
		// One TouchConsumer instance handles the volume seek bar's touches.
		View.OnTouchListener consumer = new TouchConsumer(this); 	

		volumeSeekBar = (VerticleSeekbar) findViewById(R.id.seekVolume);
		volumeSeekBar.setClickable(false);
		volumeSeekBar.setOnTouchListener(consumer);	
		bottomPanel.setOnClickListener(new ShowTopBarClickListener(this));
		topPanel.setOnClickListener(new ShowBottomBarClickListener(this));

		// Row index into the MediaStore query below, read from the "songpostion" extra.
		songPosition = getIntent().getExtras().getInt("songpostion");
		String[] filesdata = { MediaStore.Video.Media._ID,
			MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
			MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
			MediaStore.Video.Media.DATE_ADDED };

		// In folder-ready mode, the album tag of the file at "file_dir" becomes
		// AppState.mediaTitle, which feeds the LIKE pattern below. Long.parseLong throws if the
		// file lacks duration metadata.
		if (ImageVideoFolder.isFolderReady) {
			Uri data = getIntent().getData();
			System.out.println("Path-->"+data);
			String path=getFilePath();
			MediaMetadataRetriever metaRetriever=new MediaMetadataRetriever();
			metaRetriever.setDataSource(Last_VideoView.this, Uri.parse(path));
			String duration = metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_DURATION);
			String dir = metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_ALBUM);
			long durationMillis = Long.parseLong(duration );
			AppState.mediaTitle=dir;
			try {
				metaRetriever.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		String selection = MediaStore.Video.Media.DATA + " like?";

		// A title of "Trip" gives "%Trip%", which matches any video path containing it, newest
		// DATE_TAKEN first. A null title concatenates as "%null%".
		String pathPattern = "%" + AppState.mediaTitle + "%";
		String[] selectionArgs = { pathPattern };
		String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

		// managedQuery ties the cursor's lifetime to this activity, so it is not closed here.
		mediaCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filesdata,
			selection, selectionArgs, sortOrder);
		mediaCount = mediaCursor.getCount();
		scaleText = (TextView) findViewById(R.id.txtScalView);
		scaleText.setVisibility(View.GONE);
		scaleText.postDelayed(hideRunnable, 2000);
		String[] col = mediaCursor.getColumnNames();
		int file_dir = mediaCursor.getColumnIndex(MediaStore.Video.Media.DATA);

		// If songPosition is outside 0 to count - 1, the cursor sits on no row and the getString
		// in the else branch below throws.
		mediaCursor.moveToPosition(songPosition);

		// In folder-ready mode the path comes from the "file_dir" extra, and its duration is
		// formatted into AppState.durationLabel. Otherwise the path comes from the DATA column of
		// the cursor row.
		if (ImageVideoFolder.isFolderReady) {
			Uri data = getIntent().getData();
			System.out.println("Path-->"+data);
			String path=getFilePath();
			System.out.println("ss-->"+path);
			filePath=path;
			System.out.println("DDDD---"+filePath);
			MediaMetadataRetriever metaRetriever=new MediaMetadataRetriever();
			metaRetriever.setDataSource(Last_VideoView.this, Uri.parse(filePath));
			String duration = metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_DURATION);
			String dir = metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_ALBUM);
			long durationMillis = Long.parseLong(duration );
			AppState.durationLabel =DurationFormatter.format((int) durationMillis);
			try {
				metaRetriever.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			filePath = mediaCursor.getString(file_dir);
			System.out.println("DDDD---"+filePath);
		}

		pathHolder.setPath(filePath);

		progressBar = (SeekBar) findViewById(R.id.seekBar1);
		songNameText = (TextView) findViewById(R.id.songname);
		zoomButton = (ImageButton) findViewById(R.id.zoominout);
		File file = new File(filePath);
		// Shows only the last path segment, for example "/sdcard/Movies/a.mp4" as "a.mp4".
		songNameText.setText(file.getName().toString());
		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);

		setVideoSizeFullScreen();

		playPauseButton = (ImageButton) findViewById(R.id.puaseplay);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

		nextButton = (ImageButton) findViewById(R.id.btnnext);
		nextButton.setOnClickListener(new SeekForwardClickListener(this));

		previousButton = (ImageButton) findViewById(R.id.btnprevise);
		previousButton.setOnClickListener(new SeekBackClickListener(this));

		batteryText = (TextView) findViewById(R.id.bettrycharger);
		// Battery-changed is a sticky broadcast, so the level arrives as soon as the receiver
		// registers.
		registerReceiver(this.batteryReceiver, new IntentFilter(
			Intent.ACTION_BATTERY_CHANGED));

		volumeButton = (ImageButton) findViewById(R.id.btnplaervolume);
		volumeButton.setOnClickListener(new VolumeDialogClickListener(this));

		brightnessButton = (ImageButton) findViewById(R.id.btnplayerbrithness);
		brightnessButton.setOnClickListener(new BrightnessDialogClickListener(this));

		backButton = (ImageButton) findViewById(R.id.btnback);
		backButton.setOnClickListener(new BackClickListener(this));
		
		zoomButton = (ImageButton) findViewById(R.id.zoominout);
		zoomButton.setOnClickListener(new ScreenSizeClickListener(this));

		ImageButton AudioButton = (ImageButton) findViewById(R.id.btnaudio);
		AudioButton.setOnClickListener(new AudioTrackClickListener(this));

		ImageButton btnpro = (ImageButton) findViewById(R.id.btnpro);
		
		// The properties button is hidden when the screen was opened with an ACTION_VIEW intent.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			btnpro.setVisibility(View.INVISIBLE);
		} else {
			btnpro.setVisibility(View.VISIBLE);
		}
		btnpro.setOnClickListener(new PropertiesClickListener(this, this));
		
		screenLockButton = (ImageButton) findViewById(R.id.screenlock);
		screenLockButton.setOnClickListener(new ShowControlsClickListener(this));

		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		unlockButton.setOnClickListener(new HideControlsClickListener(this));
		
		clockText = (TextView) findViewById(R.id.time);
		startTimeText = (TextView) findViewById(R.id.start);
		endTimeText = (TextView) findViewById(R.id.end);

		videoView.setOnPreparedListener(new PreparedListener(this));
		

		// Only folder-ready mode gives the video view a URI; otherwise the path is used just for
		// the title and PathHolder.
		if (ImageVideoFolder.isFolderReady) {
			Uri data = getIntent().getData();
			System.out.println("Path-->" + data);
			String path = getFilePath();
			System.out.println("ss-->" + path);

			videoView.setVideoURI(Uri.parse(path));

		}

		// The gesture listener sees each touch first; events its detector consumes never reach the
		// click listener below.
		videoView.setOnTouchListener(new GestureTouchListener(this, this));
        videoView.setOnClickListener(new HideBottomBarClickListener(this));

		progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}

}
