/*
 * Starts the ObserverOpenApp service for every broadcast it receives. For a package-added
 * broadcast with the lock_hints flag set, it looks up the new package's label and icon and shows a
 * system-alert dialog asking whether to lock it. The package name stays in a field so that
 * OkClickListener can read it after onReceive has returned and lock that package through
 * LockStore.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.broadcastreceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.service.ObserverOpenApp;

public class BootReceiver extends BroadcastReceiver {
	String packageName;
	String appLabel;
	Drawable appIcon;
	
	AppPreferences settings;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The service starts before the action is checked, so every delivered action triggers it.
		context.startService(new Intent(context, ObserverOpenApp.class));
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			Log.e("bootreceiver", "---------------------------------");
			settings = new AppPreferences(context);
			if (settings.isFlagSet("lock_hints")) {
				PackageManager pm = context.getPackageManager();
				// The data string has the form package:name, so removing the prefix leaves the
				// bare package name.
				packageName = intent.getDataString().replace("package:", "");
				List installedAppList = pm
						.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
				// If no installed app matches, appLabel and appIcon keep the values this instance
				// already held, which start as null.
				for (int i = 0; i < installedAppList.size(); i++) {
					ApplicationInfo ai = (ApplicationInfo) installedAppList
							.get(i);
					if (ai.packageName.equals(packageName)) {
						appLabel = ai.loadLabel(pm).toString();
						appIcon = ai.loadIcon(pm);
						break;
					}
				}
				AlertDialog alert = new AlertDialog.Builder(context)
						.setMessage(context.getResources().getString(R.string.comfirmlocktip))
						.setIcon(appIcon)
						.setTitle(appLabel)
						.setPositiveButton(context.getResources().getString(R.string.ok),
								new OkClickListener(this, context))
						.setNegativeButton(context.getResources().getString(R.string.exit),
								new CancelClickListener(this)).create();
				// The system-alert window type lets a receiver, which has no activity window of
				// its own, show the dialog.
				alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				alert.show();
			}
		}
	}
}
