package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

/**
 * Listener for the reset text, which initView keeps hidden. Taps do nothing.
 */
class NoOpClickListener implements View.OnClickListener {
    final PatternSettingFragment fragment;

    NoOpClickListener(PatternSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
