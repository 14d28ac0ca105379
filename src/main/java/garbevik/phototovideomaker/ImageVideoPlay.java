package garbevik.phototovideomaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.andexert.library.RippleView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Slideshow editor for the pages ImageSaveTask wrote as image0.jpg... in "file_dir": plays them
 * with an optional frame and music, sets the seconds a page, and makes the video with ffmpeg
 * commands run through LoadJNI (BitmapSaveTask, then VideoFinishTask when there is music).
 */
public class ImageVideoPlay extends Activity implements InterstitialAdListener {

	/**
	 * Static, so the chosen music and frame stay for the next slideshow too.
	 */
	static Bitmap[] pageBitmaps;
	static Bitmap themeBitmap;
	static String musicPath = null;

	int pageCount;
	RelativeLayout mainLayout;
	ImageView originalImage, themeImage;
	PausableTranslateAnimation slideAnimation;
	SeekBar playbackSeekBar;
	RippleView playRipple, stopRipple, backRipple, createRipple;
	RippleView themesRipple, musicRipple, slideRipple;
	LinearLayout gridLayout, musicLayout;
	RadioGroup groupLayout;
	GridView themeGrid;
	ThemeAdapter themeAdapter;
	Button chooseMusicButton;
	/**
	 * Whole seconds a page as a string: the animation and createSlideshow parse it.
	 */
	String secondsPerImage = "2";
	int pageIndex, durationIndex, playbackIndex, themePosition;
	File frameDir, imagesDir, tempVideoFile, outputVideoFile;
	ProgressDialog progressDialog;
	MediaPlayer mediaPlayer;
	InterstitialAd interstitialAd;
	LoadJNI ffmpeg = new LoadJNI();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_video_play);

		// ImageSaveTask has just written one image<index>.jpg for each entry of selectedPaths. The
		// folder may still hold higher numbers from an earlier, longer run, so they are not counted.
		String fileDir = getIntent().getStringExtra("file_dir");
		pageCount = AlbumNew.selectedPaths.length;
		pageBitmaps = new Bitmap[pageCount];
		for (int i = 0; i < pageCount; i++) {
			pageBitmaps[i] = BitmapFactory.decodeFile(new File(fileDir, "image" + i + ".jpg").getAbsolutePath());
		}

		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		originalImage = (ImageView) findViewById(R.id.originalImage);
		themeImage = (ImageView) findViewById(R.id.themeImage);
		originalImage.setImageBitmap(pageBitmaps[0]);
		themeImage.setImageBitmap(themeBitmap);

		// Each page slides in from the right edge over its seconds.
		slideAnimation = new PausableTranslateAnimation(getResources().getDisplayMetrics().widthPixels, 0, 0, 0);
		slideAnimation.setDuration(Integer.parseInt(secondsPerImage) * 1000);
		slideAnimation.setAnimationListener(new SlideshowAnimationListener(this));

		playbackSeekBar = (SeekBar) findViewById(R.id.playbackSeekBar);
		playbackSeekBar.setMax(pageCount);

		playRipple = (RippleView) findViewById(R.id.playRipple);
		stopRipple = (RippleView) findViewById(R.id.stopRipple);
		backRipple = (RippleView) findViewById(R.id.backRipple);
		createRipple = (RippleView) findViewById(R.id.createRipple);
		playRipple.setOnRippleCompleteListener(new StartSlideshowListener(this));
		stopRipple.setOnRippleCompleteListener(new ResetPlaybackListener(this));
		backRipple.setOnRippleCompleteListener(new FinishActivityListener(this));
		createRipple.setOnRippleCompleteListener(new RippleCreateVideoListener(this));

		themesRipple = (RippleView) findViewById(R.id.themesRipple);
		musicRipple = (RippleView) findViewById(R.id.musicRipple);
		slideRipple = (RippleView) findViewById(R.id.slideRipple);
		themesRipple.setOnRippleCompleteListener(new ThemeHighlightTabListener(this));
		musicRipple.setOnRippleCompleteListener(new MusicTabListener(this));
		slideRipple.setOnRippleCompleteListener(new ThemeTabListener(this));

		gridLayout = (LinearLayout) findViewById(R.id.gridLayout);
		musicLayout = (LinearLayout) findViewById(R.id.musicLayout);
		groupLayout = (RadioGroup) findViewById(R.id.groupLayout);
		findViewById(R.id.panelLayout).setOnTouchListener(new ConsumeTouchListener(this));

		themeGrid = (GridView) findViewById(R.id.themeGrid);
		themeAdapter = new ThemeAdapter(this, this, AppConstants.frameIcons);
		themeGrid.setAdapter(themeAdapter);

		chooseMusicButton = (Button) findViewById(R.id.chooseMusicButton);
		chooseMusicButton.setOnClickListener(new ChooseAudioClickListener(this));

		findViewById(R.id.duration2Button).setOnClickListener(new PreviewClickListener(this));
		findViewById(R.id.duration4Button).setOnClickListener(new SetDuration4Listener(this));
		findViewById(R.id.duration6Button).setOnClickListener(new SetDuration6Listener(this));
		findViewById(R.id.duration8Button).setOnClickListener(new SetDuration8Listener(this));
		findViewById(R.id.duration10Button).setOnClickListener(new SetDuration10Listener(this));
	}

	/**
	 * Index n of AppConstants.frameIcons is frame n; index 0, the gallery icon, takes the frame
	 * off (R.drawable.trans).
	 */
	public void applyTheme(int position) {
		if (position == 0) {
			themeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
		} else {
			themeBitmap = BitmapFactory.decodeResource(getResources(), AppConstants.frameIcons[position]);
		}
		themeImage.setImageBitmap(themeBitmap);
	}

	/**
	 * Returns a copy of page with frame drawn over it, the frame scaled to the page's size.
	 */
	public Bitmap overlayBitmaps(Bitmap page, Bitmap frame) {
		Bitmap result = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(page, 0, 0, null);
		canvas.drawBitmap(frame, null, new Rect(0, 0, page.getWidth(), page.getHeight()), null);
		return result;
	}

	/**
	 * Creates the output and temp folders, then encodes the frames BitmapSaveTask wrote to imagesDir
	 * (image%d.jpg, numbered without gaps), one a secondsPerImage. Without music the result is
	 * outputVideoFile in Photo_video_Riseup, otherwise tempVideoFile for encodeVideoWithMusic.
	 */
	public void createSlideshow() {

		String root = Environment.getExternalStorageDirectory().toString();
		File photoDir = new File(root + "/Photo_video_Riseup");
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}

		File tempDir = new File(root + "/Imagetovideotestnew");
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = "Photo" + sdf.format(new Date()) + ".mp4";

		tempVideoFile = new File(tempDir, fileName);
		outputVideoFile = new File(photoDir, fileName);
		// Frame rate: one image per secondsPerImage
		String frameRate = "1/" + secondsPerImage;
		try {
			String workFolder = getApplicationContext().getFilesDir().getAbsolutePath();
			File target = (musicPath == null) ? outputVideoFile : tempVideoFile;
			ffmpeg.run(com.netcompss.ffmpeg4android.GeneralUtils.utilConvertToComplex("ffmpeg -y -r " + frameRate + " -i " + imagesDir.toString()
					+ "/image%d.jpg" + " -preset ultrafast " + target.toString()), workFolder, this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Muxes tempVideoFile with musicPath into outputVideoFile, deletes the frames in imagesDir and
	 * registers the video with MediaStore. Music longer than the slideshow is cut at its end; a
	 * shorter track leaves the video its own length.
	 */
	protected void encodeVideoWithMusic() throws IOException {

		MediaPlayer player = MediaPlayer.create(ImageVideoPlay.this, Uri.parse(musicPath));
		// In milliseconds, so the slideshow's seconds are compared times 1000.
		int musicDuration = player.getDuration();
		player.release();

		try {
			String workFolder = getApplicationContext().getFilesDir().getAbsolutePath();
			ArrayList<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-i",
					tempVideoFile.toString(), "-i", musicPath, "-strict", "experimental", "-map", "0:v",
					"-map", "1:a", "-r", "30", "-b", "15496k", "-vcodec", "mpeg4", "-ab", "48000", "-ac",
					"2", "-ar", "22050"));
			if (pageCount * Integer.parseInt(secondsPerImage) * 1000 < musicDuration) {
				// Music is longer than the slideshow, so cut it at the video's end
				command.add("-shortest");
			}
			command.add(outputVideoFile.toString());
			ffmpeg.run(command.toArray(new String[0]), workFolder, getApplicationContext());

			// File.delete only removes an empty directory, so the frames are deleted first.
			if (imagesDir.isDirectory()) {
				for (String child : imagesDir.list()) {
					new File(imagesDir, child).delete();
				}
			}
			imagesDir.delete();

			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DATA, outputVideoFile.getPath());
			values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, outputVideoFile.lastModified());
			getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			getApplication().getContentResolver().notifyChange(Uri.parse("file://" + outputVideoFile.getPath()), null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 200 is the music pick.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 200:
				musicPath = ImagePickerActivity.getPathFromUri(getApplicationContext(), data.getData());
				prepareMusic();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Releases the current music player, if any, and puts in its place a new one prepared on
	 * musicPath, so that the next start plays the track from its beginning.
	 */
	void prepareMusic() {
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(musicPath);
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}
}
