/*
 * Runs capture on the listener's LockActivity intruderCapture; LockUnmatchListener starts it on
 * its own thread, off the calling thread.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

class CaptureIntruderRunnable implements Runnable {
    final LockUnmatchListener listener;

    CaptureIntruderRunnable(LockUnmatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.intruderCapture.capture();
    }
}
