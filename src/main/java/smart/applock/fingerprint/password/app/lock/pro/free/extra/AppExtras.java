/*
 * Static helpers that start ACTION_VIEW or ACTION_SEND intents from a given context and check
 * connectivity. rateApp and openMoreApps build URIs from the running package name. shareApp wraps
 * a text share in a chooser titled with the app name.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.extra;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

/**
 * The toolbar menu's store and share actions, and the More page's address.
 */
public class AppExtras {

	/**
	 * Base address of the More page, on this machine unless the system property
	 * "applock.moreapps.url" names another; the page is this address + package + ".html".
	 */
	public static String MORE_APPS_URL = System.getProperty("applock.moreapps.url", "http://localhost:8080/");

	public static void rateApp(Context context) {
		// The market: scheme needs an app that handles it, and without one startActivity throws
		// ActivityNotFoundException. A context that is not an activity also needs
		// FLAG_ACTIVITY_NEW_TASK, so callers pass an activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}

	public static void openMoreApps(Context context) {
		// The page name is appended directly, with no separator added, so the base address has to
		// end in '/'.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL + context.getPackageName() + ".html")));
	}

	public static void shareApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, a space, then the store link for this package.
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + context.getPackageName());
		// The chooser makes the system show the app picker even when a default share target is
		// set.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
	}

	/**
	 * The More page is offered only while a network is connected, since it loads a web page.
	 */
	public static boolean isMoreAppsEnabled(Context context) {
		// This is only a connectivity check. It does not test whether the More page itself can be
		// reached.
		return isOnline(context);
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that case counts as
		// offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
