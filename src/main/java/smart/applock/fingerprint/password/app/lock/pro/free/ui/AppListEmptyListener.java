/*
 * Click listener made with its AppListFragment. It stores that fragment but never reads it, and
 * its onClick body is empty.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

/**
 * Does nothing on tap. Having a listener makes the back area clickable, so taps stop there.
 */
class AppListEmptyListener implements View.OnClickListener {
    final AppListFragment fragment;

    AppListEmptyListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
