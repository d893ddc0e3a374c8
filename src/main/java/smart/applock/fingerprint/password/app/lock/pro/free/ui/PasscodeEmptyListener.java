/*
 * Holds a PasscodeUnlockFragment reference and handles clicks with an empty onClick, so any view
 * it is attached to reacts to taps without effect.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class PasscodeEmptyListener implements View.OnClickListener {
    final PasscodeUnlockFragment fragment;
    PasscodeEmptyListener(PasscodeUnlockFragment passcodeFragment) {
        fragment = passcodeFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
