/*
 * Turns taps on the passcode keypad into calls to PasscodeUnlockFragment.onDigitPressed. Each
 * number key sends its own digit from 0 to 9, and the delete key sends 10. One instance can serve
 * every key, because the clicked view's id, not the listener, picks the value, and taps on views
 * with unlisted ids do nothing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class PasscodeKeyListener implements View.OnClickListener {
    final PasscodeUnlockFragment fragment;
    PasscodeKeyListener(PasscodeUnlockFragment passcodeFragment) {
        fragment = passcodeFragment;
    }

    @Override
    public void onClick(View view) {
        // Every case returns at once, so no key falls through into the next case and sends a
        // second digit.
        switch (view.getId()) {
            case R.id.tv_num1:
                fragment.onDigitPressed(1);
                return;
            case R.id.tv_num2:
                fragment.onDigitPressed(2);
                return;
            case R.id.tv_num3:
                fragment.onDigitPressed(3);
                return;
            case R.id.tv_num4:
                fragment.onDigitPressed(4);
                return;
            case R.id.tv_num5:
                fragment.onDigitPressed(5);
                return;
            case R.id.tv_num6:
                fragment.onDigitPressed(6);
                return;
            case R.id.tv_num7:
                fragment.onDigitPressed(7);
                return;
            case R.id.tv_num8:
                fragment.onDigitPressed(8);
                return;
            case R.id.tv_num9:
                fragment.onDigitPressed(9);
                return;
            case R.id.tv_num0:
                fragment.onDigitPressed(0);
                return;
            case R.id.tv_delete:
                // any value above 9 deletes the last digit
                fragment.onDigitPressed(10);
                return;
            default:
                return;
        }
    }
}
