/*
 * Posted by LockNumberFingerprintCallback after a successful scan; when run, it sends a message to
 * the same handler, whose LockNumberHandlerCallback then calls stateStore.onUnlocked.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.os.Handler;
import android.os.Message;

class FingerprintSuccessRunnable implements Runnable {
    final LockNumberFingerprintCallback callback;
    private final Handler handler;

    FingerprintSuccessRunnable(LockNumberFingerprintCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
