/*
 * Logs screen-on and screen-off broadcasts and stores the latest action. Any other action is still
 * kept in lastAction but only logs the generic onReceive line.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenReceiver extends BroadcastReceiver {

	private String lastAction = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("screen","onReceive");
		lastAction = intent.getAction();

		if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
			Log.e("screenEvent","on");
		} else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
			Log.e("screenEvent","off");
		}

	}

}
