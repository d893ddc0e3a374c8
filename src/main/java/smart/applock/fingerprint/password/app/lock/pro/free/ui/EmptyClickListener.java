/*
 * Click handler for the passcode screen's forget link that has no effect when tapped, and
 * showStepHint keeps that link hidden anyway.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final PasscodeFragment owner;

    EmptyClickListener(PasscodeFragment passcodeFragment) {
        this.owner = passcodeFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
