/*
 * Click handler for the pattern screen's menu button. It hands the host activity a Back press, so
 * leaving runs through whatever Back does there.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class PatternSettingBackClickListener implements View.OnClickListener {
    final PatternSettingFragment fragment;

    PatternSettingBackClickListener(PatternSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Leaves through the activity's Back handling, the same path taken after a successful
        // save.
        fragment.getActivity().onBackPressed();
    }
}
