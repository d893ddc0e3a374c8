package smart.applock.fingerprint.password.app.lock.pro.free.c;

import java.util.TimerTask;

class RelockTask extends TimerTask {
	final LockStore outer;
	String packageName;

	public RelockTask(LockStore lockStore, String s) {
		super();
		outer = lockStore;
		packageName = s;
	}

	@Override
	public void run() {
		// Clears the relock flag for this package once the delay has passed.
		outer.resetRelock(packageName);
		this.cancel();
	}
}
