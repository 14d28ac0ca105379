package d;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class a_2 {

	public static int a(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
