/*
 * Posted 2500 ms after requestUsageAccess adds the overlay; it sends message 1 so the fragment's
 * handler removes that overlay.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Message;

class DelayedMessageTask implements Runnable {
    final AppListFragment fragment;

    DelayedMessageTask(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}
