/*
 * Translates taps on the passcode keypad into key codes for PasscodeFragment.onKeyPress: each
 * digit view passes its digit and the delete view passes 10. The fragment attaches this one
 * instance to all eleven keypad views, so the handler tells them apart by view id.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class KeypadClickListener implements View.OnClickListener {
    final PasscodeFragment owner;

    KeypadClickListener(PasscodeFragment passcodeFragment) {
        this.owner = passcodeFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // 10 is not a digit, and onKeyPress treats any value above 9 as delete, removing
                // the last entered digit.
                this.owner.onKeyPress(10);
                return;
            case R.id.tv_num0:
                this.owner.onKeyPress(0);
                return;
            case R.id.tv_num1:
                this.owner.onKeyPress(1);
                return;
            case R.id.tv_num2:
                this.owner.onKeyPress(2);
                return;
            case R.id.tv_num3:
                this.owner.onKeyPress(3);
                return;
            case R.id.tv_num4:
                this.owner.onKeyPress(4);
                return;
            case R.id.tv_num5:
                this.owner.onKeyPress(5);
                return;
            case R.id.tv_num6:
                this.owner.onKeyPress(6);
                return;
            case R.id.tv_num7:
                this.owner.onKeyPress(7);
                return;
            case R.id.tv_num8:
                this.owner.onKeyPress(8);
                return;
            case R.id.tv_num9:
                this.owner.onKeyPress(9);
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }
}
