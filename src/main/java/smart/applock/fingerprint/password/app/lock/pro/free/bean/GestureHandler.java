/*
 * Handler callback for GestureLockViewGroup that swaps in an empty Path and then calls reset when
 * message 1 arrives and canReset is set.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

class GestureHandler
        implements Handler.Callback
{

    public boolean handleMessage(Message message)
    {
        // message 1 clears the drawn gesture when the view allows it
        if(message.what == 1)
            if(gestureView.canReset)
            {
                gestureView.path = new Path();
                gestureView.reset();
            }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        return false;
    }

    GestureHandler(GestureLockViewGroup gesturelockviewgroup)
    {
        gestureView = gesturelockviewgroup;
    }

    private final GestureLockViewGroup gestureView;
}
