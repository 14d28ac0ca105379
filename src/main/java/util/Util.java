package util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class Util {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
