/*
 * Handler callback for LockActivity: any message, whatever its what value, calls
 * stateStore.onUnlocked for the activity's packageName.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.os.Handler;
import android.os.Message;

class LockHandlerCallback implements Handler.Callback {
    final LockActivity activity;

    LockHandlerCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        activity.stateStore.onUnlocked(activity.packageName);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
