/*
 * Sends clicks on the player's back button to the activity's onBackPressed, which then also calls
 * finish().
 */
package videoplayer;

import android.annotation.SuppressLint;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Last_VideoView activity;

	BackClickListener(Last_VideoView activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	public void onClick(View paramView) {
		this.activity.onBackPressed();
	}
}
