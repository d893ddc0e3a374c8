/*
 * Runnable that turns the guide timeout into message 4 on the fragment's handler, so hiding the
 * guide and launching settings run in the handler's code.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Message;

/**
 * Posted 2.5 s after the usage-access guide shows. Message 4 makes the handler hide it and open
 * Usage Access settings.
 */
class UsageGuideRunnable implements Runnable {
    final AppListFragment fragment;

    UsageGuideRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 4;
        fragment.handler.sendMessage(message);
    }
}
