/*
 * Click listener holding a BaseFragment. Each click asks the fragment's current activity to run
 * onBackPressed, just as the system back key would.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

/**
 * Passes clicks on to the host activity's back handling. It needs the fragment to be attached to
 * an activity.
 */
class BaseBackClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    BaseBackClickListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is read at click time rather than stored, so it follows the activity the
        // fragment is attached to now.
        fragment.getActivity().onBackPressed();
    }
}
