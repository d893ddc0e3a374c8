/*
 * Vibrates once for 100 ms with no delay and no repeat. cancelVibration stops it, and does nothing
 * if vibrate has not been called yet.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
	Context context;
	private Vibrator vibrator;

	public VibrationHelper(Context context) {
		this.context = context;
	}

	public void vibrate() {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(new long[] { 0, 100 }, -1);
	}

	public void cancelVibration() {
		if (vibrator != null)
			vibrator.cancel();
	}

}
