/*
 * Receives screen events from ScreenMonitor for the service. Screen-on only logs. Screen-off calls
 * resetRelock(null) on the service's lock store, gated by the "relock" setting, so relocked apps
 * are no longer exempt from the poll loop's lock check.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.service;

import android.util.Log;

import smart.applock.fingerprint.password.app.lock.pro.free.c.ScreenListener;

class ScreenEventListener implements ScreenListener {
    final ObserverOpenApp service;

    ScreenEventListener(ObserverOpenApp service) {
        this.service = service;
    }

    @Override
    public void onScreenOn() {
        Log.e("screenEvent", "onScreenOn");

    }

    @Override
    public void onScreenOff() {
        // "relock" defaults to true, so unless turned off, screen-off calls resetRelock(null).
        Boolean relock = service.lockSettings.getBooleanOrDefault("relock", Boolean.valueOf(true));
        if (relock) {
            service.appLockStore.resetRelock(null);
        }
        Log.e("screenEvent", "onScreenOff");
    }
}
