/*
 * Converts between dp and px using the display density of the given context's resources.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;

public class DensityUtil {

	/**
	 * Converts dp to whole px, rounded.
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values. For example, 10 dp at density 2.75 is
		// 27.5 + 0.5 = 28 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Converts a width in px to dp, rounded.
	 */
	public static int pxToDp(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
