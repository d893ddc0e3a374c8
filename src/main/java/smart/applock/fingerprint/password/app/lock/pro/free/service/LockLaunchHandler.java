/*
 * Turns what==1 messages from the poll loop into a lock screen. It picks the lock activity from
 * the "lock_mode" setting and passes the package name on as the "packname" extra.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivityNumber;

class LockLaunchHandler implements Handler.Callback {
    final ObserverOpenApp service;

    LockLaunchHandler(ObserverOpenApp service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Intent lockIntent = null;
            // "lock_mode" defaults to 1: a value of 0 starts LockActivityNumber and 1 starts
            // LockActivity.
            if (service.lockSettings.getInt("lock_mode", 1)==0){
                lockIntent = new Intent(service, LockActivityNumber.class);
            }
            else if (service.lockSettings.getInt("lock_mode", 1)==1){
                lockIntent = new Intent(service, LockActivity.class);
            }
            // NEW_TASK is needed because a Service context has no task to start an activity in.
            lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            lockIntent.putExtra("packname", msg.getData().getString("packname"));
            service.startActivity(lockIntent);
        }
        // Returning false lets the Handler run its own handleMessage afterwards.
        return false;
    }
}
