/*
 * Holds a single process-wide value in a static field and has no methods.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

public class ScreenUtils {

	/** Status bar height in px, as AppListFragment last measured it. */
	public static int statusBarHeight;
}
