/*
 * Handler callback for GestureLockViewGroupSetting. Unlike the other gesture handlers, it resets
 * the view and replaces its Path on every message 1, without checking any flag.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

class SettingGestureHandler
        implements Handler.Callback
{

    public boolean handleMessage(Message message)
    {
        if(message.what == 1)
        {
            gestureView.reset();
            gestureView.path = new Path();
        }
        return false;
    }

    SettingGestureHandler(GestureLockViewGroupSetting gesturelockviewgroupsetting)
    {
        gestureView = gesturelockviewgroupsetting;
    }

    private final GestureLockViewGroupSetting gestureView;
}
