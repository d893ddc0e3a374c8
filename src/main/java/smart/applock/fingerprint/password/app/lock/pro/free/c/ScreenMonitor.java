/*
 * Keeps the listener and registers one ScreenStateReceiver for the screen on and screen off
 * actions. The receiver is given this monitor, and stopObserver removes it again.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Passes screen on and off broadcasts to one listener.
 */
public class ScreenMonitor {

	Context context;
	ScreenListener listener;
	ScreenStateReceiver receiver;

	public ScreenMonitor(Context context) {
		this.context = context;
	}

	public void startObserver(ScreenListener screenListener) {
		listener = screenListener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// The receiver is stored so that stopObserver can unregister the same instance.
		context.registerReceiver(receiver = new ScreenStateReceiver(this), filter);
	}

	public void stopObserver() {
		// Must follow startObserver. Unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		context.unregisterReceiver(receiver);
	}
}
