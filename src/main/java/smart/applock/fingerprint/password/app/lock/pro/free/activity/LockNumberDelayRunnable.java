/*
 * Runnable for LockActivityNumber that sends a message with what set to 1 to its handler; with a
 * LockNumberHandlerCallback attached, that triggers stateStore.onUnlocked for the locked package.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.os.Handler;
import android.os.Message;

class LockNumberDelayRunnable implements Runnable {
    final LockActivityNumber activity;
    private final Handler handler;

    LockNumberDelayRunnable(LockActivityNumber activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {

        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);

    }
}
