/*
 * Fills two statics when the process starts: this app's package name and a keypad side worked out
 * from the display width.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

/**
 * Sets the statics that the lock screen and the monitor service read before any of them runs.
 */
public class AppApplication extends Application {

	/** Side in px of the square number keypad, as PasscodeFragment sizes its own. */
	public static int keypadSize;
	/** This app's own package name. */
	public static String appPackage;

	@Override
	public void onCreate() {
		super.onCreate();
		appPackage = getPackageName();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display width divided by the number in the number_width string, then truncated. For
		// example, a 1080 px display and a value of 4 give 270. A non-numeric string makes
		// parseDouble throw here.
		keypadSize = (int) (windowManager.getDefaultDisplay().getWidth() / Double.parseDouble(getString(R.string.number_width)));
	}
}
