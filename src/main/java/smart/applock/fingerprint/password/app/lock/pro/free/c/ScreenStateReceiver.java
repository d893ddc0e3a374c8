/*
 * Forwards screen-on and screen-off broadcasts to the listener held by its ScreenMonitor and
 * ignores any other action.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver{
    private String action = null;

    final ScreenMonitor monitor ;

     ScreenStateReceiver(ScreenMonitor screenMonitor){
        super();
         monitor = screenMonitor;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if(Intent.ACTION_SCREEN_ON.equals(action)){
            // monitor.listener is read at each broadcast, so it has to be set before screen events
            // arrive.
            monitor.listener.onScreenOn();
        } else if(Intent.ACTION_SCREEN_OFF.equals(action)){
            monitor.listener.onScreenOff();
        }
    }
}
