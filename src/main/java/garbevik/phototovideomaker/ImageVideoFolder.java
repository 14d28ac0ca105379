/*
 * Lists the files in the external-storage folder that ImagePickerActivity writes finished videos
 * to, passing their full paths to VideoListAdapter in a ListView. Long clicks, the dialog's OK
 * button and media-scan completion are handled by listener classes that each receive this
 * activity. showConfirmDialog and scanFile are helpers those listeners can call with the item
 * index or path they need. The static isFolderReady is reset to false on each creation.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.andexert.library.RippleView;

import java.io.File;
import java.util.ArrayList;

public class ImageVideoFolder extends Activity {

	RippleView backRipple;
	public static boolean isFolderReady = false;
	ArrayList<String> fileNameList = new ArrayList<String>();
	ListView folderList;
	ImageView backImage;
	File[] files, listedFiles;
	File videoFolder;
	Context appContext;
	String[] fileNames;
	String selectedPath, storagePath = null;
	VideoListAdapter folderAdapter;
	ArrayList<String> pathList = new ArrayList<String>();

	public String getFileName(File file) {

		return file.getName();
	}

	/**
	 * Uses the older two-button setters: the first button sends the OK to DeleteConfirmListener
	 * with the item index, and the second gives the dialog to DialogDismissListener.
	 */
	public void showConfirmDialog(Context context, String message,
			final int index) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();

		alertDialog
				.setButton(
						getResources().getString(R.string.ok),
						new DeleteConfirmListener(this, index));

		alertDialog.setButton2(getResources().getString(R.string.cancel),
				new DialogDismissListener(this, alertDialog));

		alertDialog.setMessage(message);

		alertDialog.show();

	}

	/**
	 * Asks the media scanner to scan one path with no MIME type and passes chooserTitle on to the
	 * completion listener.
	 */
	public void scanFile(String chooserTitle, String path) {
		MediaScannerConnection.scanFile(ImageVideoFolder.this,
				new String[] { path }, null,
				new ScanCompletedListener(this, chooserTitle));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		backImage = (ImageView) findViewById(R.id.back);
		folderList = (ListView) findViewById(R.id.gridView1);
		isFolderReady = false;

		storagePath = Environment.getExternalStorageDirectory().toString();

		backRipple = (RippleView) findViewById(R.id.rplBack);
		backRipple.setOnRippleCompleteListener(new FolderBackListener(this));

		videoFolder = new File(storagePath + "/Photo_video_Riseup");

		// File.length returns 0 for a missing path, so this toast shows at least when the folder
		// does not exist yet.
		if (videoFolder.length() == 0) {

			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.firstly_create),
					1000).show();

		}
		// listFiles returns null for a missing folder. files.length then throws inside the try,
		// the trace is printed and pathList stays empty, so the adapter gets an empty list.
		files = videoFolder.listFiles();

		try {
			if (files.length > 0) {

				for (File file : files) {
					this.fileNameList.add(getFileName(file));
				}

				fileNames = videoFolder.list();
				// Each pass lists the folder again and takes element i, so paths follow the
				// listing order. fileNameList and fileNames are filled too, but only pathList
				// reaches the adapter.
				for (int i = 0; i <= files.length - 1; i++) {
					listedFiles = videoFolder.listFiles();

					pathList.add(listedFiles[i].toString());

				}

			} else {
				Toast.makeText(getBaseContext(),
						getResources().getString(R.string.firstly_create), Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		folderAdapter = new VideoListAdapter(this,
				ImageVideoFolder.this, pathList);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemLongClickListener(new FolderLongClickListener(this));

	}
}
