/*
 * Opens a single-choice dialog of five screen sizes and hands clicks to a SpeedChoiceListener
 * along with the option labels. It pre-checks the row at activity.screenMode.
 */
package videoplayer;

import android.app.AlertDialog;
import android.view.View;

class ScreenSizeClickListener implements View.OnClickListener {
	final Last_VideoView activity;

	ScreenSizeClickListener(Last_VideoView activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		final CharSequence[] arrayOfCharSequence = { "Orignal", "25%", "50%", "75%",
			"100%" };
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
		localBuilder.setTitle("Select Screen Size");
		localBuilder.setSingleChoiceItems(arrayOfCharSequence, -1,
			new SpeedChoiceListener(this, arrayOfCharSequence));
		AlertDialog localAlertDialog = localBuilder.create();
		localAlertDialog.show();
		// With the default screenMode of 0, the first row, "Orignal", is checked.
		localAlertDialog.getListView().setItemChecked(this.activity.screenMode, true);
	}
}
