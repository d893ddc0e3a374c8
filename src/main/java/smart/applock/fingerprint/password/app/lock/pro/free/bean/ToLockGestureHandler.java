/*
 * Handler callback for GestureLockViewGroupToLock: on message 1, while canReset is true, it resets
 * the view and then assigns a new empty Path; other messages pass through.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

class ToLockGestureHandler
        implements Handler.Callback
{

    public boolean handleMessage(Message message)
    {
        if(message.what == 1)
            if(gestureView.canReset)
            {
                gestureView.reset();
                gestureView.path = new Path();
            }
        return false;
    }

    ToLockGestureHandler(GestureLockViewGroupToLock gesturelockviewgrouptolock)
    {
        gestureView = gesturelockviewgrouptolock;
    }

    private final GestureLockViewGroupToLock gestureView;
}
