package garbevik.phototovideomaker;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens an audio pick; the chosen track comes back to the activity's onActivityResult as request
 * 200.
 */
class AddMusicClickListener implements View.OnClickListener {

	final ImagePickerActivity activity;

	AddMusicClickListener(ImagePickerActivity imagePickerActivity) {
		activity = imagePickerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(
				Intent.createChooser(
						new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
						"Audio"), 200);
	}
}
