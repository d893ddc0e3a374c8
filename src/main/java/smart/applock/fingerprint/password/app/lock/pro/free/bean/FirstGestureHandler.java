/*
 * Handler callback for GestureLockViewGroupFirst: message 1 clears the view and gives it a fresh
 * empty Path, but only while canReset is true; other messages are ignored.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

class FirstGestureHandler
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
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    FirstGestureHandler(GestureLockViewGroupFirst gesturelockviewgroupfirst)
    {
        gestureView = gesturelockviewgroupfirst;
    }

    private final GestureLockViewGroupFirst gestureView;
}
