/*
 * When the timer fires, clears one package's relock flag through its LockStore, then cancels
 * itself; a null package name clears every relock flag.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import java.util.TimerTask;

class RelockTask extends TimerTask {
	final LockStore lockStore;
	String packageName;

	public RelockTask(LockStore lockStore, String packageName) {
		super();
		this.lockStore = lockStore;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		lockStore.resetRelock(packageName);
		this.cancel();
	}
}
