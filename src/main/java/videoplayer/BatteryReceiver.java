/*
 * Writes the battery broadcast's "level" extra, which defaults to 0, into the activity's
 * batteryText, for example "76%". Last_VideoView registers it in onCreate and unregisters it in
 * onDestroy.
 */
package videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
	final Last_VideoView activity;

	BatteryReceiver(Last_VideoView activity) {
		this.activity = activity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		int level = paramIntent.getIntExtra("level", 0);
		this.activity.batteryText.setText(String.valueOf(level) + "%");
	}
}
