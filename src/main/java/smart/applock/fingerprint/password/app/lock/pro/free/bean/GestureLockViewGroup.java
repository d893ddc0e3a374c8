package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * Pattern view of the lock screen (LockActivity). It reports as the app's own unlock view does;
 * only its handler differs.
 */
public class GestureLockViewGroup extends GestureLockViewGroupToLock {

	public GestureLockViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Assigned after super, so it replaces the parent's handler before any touch arrives.
		handler = new Handler(new GestureHandler(this));
	}
}
