/*
 * Handler callback for LockActivityNumber: every message, whatever its what value, calls
 * stateStore.onUnlocked for packageName, and returning false lets the Handler's own handleMessage
 * run afterwards.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.os.Handler;
import android.os.Message;

class LockNumberHandlerCallback implements Handler.Callback {
    final LockActivityNumber activity;

    LockNumberHandlerCallback(LockActivityNumber activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        activity.stateStore.onUnlocked(activity.packageName);
        return false;
    }
}
