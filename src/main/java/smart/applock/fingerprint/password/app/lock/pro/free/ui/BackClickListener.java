/*
 * Click handler for the passcode screen's menu button that runs the host activity's back action,
 * so the user leaves the screen.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PasscodeFragment owner;

    BackClickListener(PasscodeFragment passcodeFragment) {
        this.owner = passcodeFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.getActivity().onBackPressed();
    }
}
