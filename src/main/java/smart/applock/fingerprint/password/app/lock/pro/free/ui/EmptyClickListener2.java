package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

/**
 * Does nothing on tap. Having a listener makes the back area clickable, so taps stop there.
 */
class EmptyClickListener2 implements View.OnClickListener {
    final AppListFragment fragment;

    EmptyClickListener2(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
