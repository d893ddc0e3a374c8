package smart.applock.fingerprint.password.app.lock.pro.free.activity;

class LockNumberFingerprintRunnable implements Runnable {
    final LockActivityNumber activity;

    LockNumberFingerprintRunnable(LockActivityNumber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Only runs the intruder capture; it sends no message.
        activity.intruderCapture.check();
    }
}
