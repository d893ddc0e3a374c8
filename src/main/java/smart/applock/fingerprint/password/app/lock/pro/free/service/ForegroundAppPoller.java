/*
 * Polls about once a second for the app in front and asks for a lock screen when that app is
 * locked, not relocked and not already pending. Below API 22 the service's checkForegroundApp does
 * the whole check. From API 22 on, this class does it: it reads the usage-events foreground
 * package under the service's lock, updates pendingPackage and currentPackage, and sends a what==1
 * message carrying "packname" to messageHandler. After each pass it posts itself again on
 * pollHandler.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.service;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import smart.applock.fingerprint.password.app.lock.pro.free.AppApplication;

class ForegroundAppPoller implements Runnable {
    final ObserverOpenApp service;

    ForegroundAppPoller(ObserverOpenApp service) {
        this.service = service;
    }

    @Override
    public void run() {
        // LOLLIPOP_MR1 is API 22, so API 21 and below take the running-process or running-task
        // path instead of usage events.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
            service.checkForegroundApp();
        else {
            String currentApp = null;
            // The lock is taken before pendingPackage is read or changed, and released after the
            // message is sent.
            service.lock.lock();
            // getForegroundApp is null when no app came to the front in the last two seconds; such
            // a pass changes nothing and keeps pendingPackage.
            if (service.getForegroundApp() != null) {
                Log.e("getForegroundApp()", service.appLockStore.isLocked(null) + " LALALA " + service.appLockStore.isReLocked(null));
                currentApp = service.getForegroundApp();
                // Another app in front ends the pending request, so the locked app can ask again.
                if (!service.pendingPackage.equals(currentApp)) service.pendingPackage = "";

                if (AppApplication.appPackage.equals(currentApp) && !service.lockSettings.getBoolean("allow")) {
                    service.appLockStore.resetRelock(null);
                }
                if (service.appLockStore.isLocked(currentApp) && !service.appLockStore.isReLocked(currentApp) && !service.pendingPackage.equals(currentApp)&& !currentApp.equals("com.huawei.android.launcher")) {
                    Log.e("getForegroundApp()", "------------------");
                    // Set before sending, so the next pass a second later sees the same app as
                    // pending and skips it.
                    service.pendingPackage = currentApp;
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    service.currentPackage = currentApp;
                    bundle.putString("packname", currentApp);
                    message.setData(bundle);
                    service.messageHandler.sendMessage(message);
                }
            }

            service.lock.unlock();
        }
        // The repost happens on both branches; with startPolling's 200 ms first delay, passes land
        // near 0.2 s, 1.2 s, 2.2 s and so on.
        service.pollHandler.postDelayed(this, 1000);
    }
}
