/*
 * The same instance runs twice per reload. The first pass is off the UI thread and loads. The
 * second is posted to the handler, where the looper check sends it down the refresh branch.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Looper;

import java.util.List;

/**
 * Reload on resume. On the worker thread it loads the apps, then posts itself to the fragment's
 * handler; there, on the UI thread, refreshSearch fills the adapter's list from the new lists and
 * sends message 3. Until AppListLoadTask has set appAdapter its own load is the current one, so
 * nothing is done and message 3 never comes before the adapter.
 */
class AppLoadRunnable implements Runnable {
    final AppListFragment fragment;

    AppLoadRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.appAdapter == null) {
            return;
        }
        // Comparing loopers tells the two passes apart. A run started directly on the handler's
        // thread would only refresh, without loading.
        if (Looper.myLooper() == fragment.handler.getLooper()) {
            fragment.refreshSearch();
            return;
        }
        // loadAppData points allApps at a new list; the adapter's list is kept there. Holding the
        // fragment's lock keeps refreshSearch from running in between.
        synchronized (fragment) {
            List shown = fragment.allApps;
            fragment.loadAppData();
            fragment.allApps = shown;
        }
        // Posting this same object is what makes the second pass see the handler's looper and
        // refresh instead of loading again.
        fragment.handler.post(this);
    }
}
