/*
 * Gives callers a one-call way to report an unlock by package name. Each helper builds its own
 * LockStore from the given context and passes the package on to scheduleRelock, along with
 * LockActivity.class.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivity;

/**
 * Records a successful unlock where the monitor service looks for it.
 */
public class PasscodeHelper {

	LockStore lockStore;

	public PasscodeHelper(Context context) {
		lockStore = new LockStore(context);
	}

	/**
	 * Marks the package unlocked again (RE_LOCK_APP, read through isReLocked). It runs on a later
	 * loop pass than the unlock itself, so the mark stands even if a poll that still saw the lock
	 * screen in front cleared the unlocks in between.
	 */
	public void onUnlocked(String packageName) {
		lockStore.scheduleRelock(packageName, LockActivity.class);
	}
}
