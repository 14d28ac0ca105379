package garbevik.phototovideomaker;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shares a video once the media scanner has registered it, through a chooser with the given
 * title.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

	final ImageVideoFolder folder;
	final String title;

	ScanCompletedListener(ImageVideoFolder imageVideoFolder, String title) {
		folder = imageVideoFolder;
		this.title = title;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The Uri is the one the scanner gave the file, so receiving apps can open it.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("video/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		folder.startActivity(Intent.createChooser(share, title));
	}
}
