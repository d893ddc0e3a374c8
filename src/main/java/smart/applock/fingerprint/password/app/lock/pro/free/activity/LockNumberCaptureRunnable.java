/*
 * A posted task that runs the intruder check of a LockActivityNumber screen. It reads the
 * activity's intruderCapture when it runs, not when it is built.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

class LockNumberCaptureRunnable implements Runnable {
    final LockActivityNumber activity;

    LockNumberCaptureRunnable(LockActivityNumber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Only runs the intruder capture; it sends no message.
        activity.intruderCapture.check();
    }
}
