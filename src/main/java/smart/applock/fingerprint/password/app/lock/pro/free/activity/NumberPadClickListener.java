/*
 * Routes taps on LockActivityNumber's keypad to handlePinInput: each digit view passes its own
 * digit and the delete view passes 10, with one call per tap.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class NumberPadClickListener implements View.OnClickListener {
    final LockActivityNumber activity;

    NumberPadClickListener(LockActivityNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, so one listener instance can serve every key; ids not listed fall
        // to default and are ignored.
        switch (view.getId()) {
            case R.id.tv_num1:
                activity.handlePinInput(1);
                break;
            case R.id.tv_num2:
                activity.handlePinInput(2);
                break;
            case R.id.tv_num3:
                activity.handlePinInput(3);
                break;
            case R.id.tv_num4:
                activity.handlePinInput(4);
                break;
            case R.id.tv_num5:
                activity.handlePinInput(5);
                break;
            case R.id.tv_num6:
                activity.handlePinInput(6);
                break;
            case R.id.tv_num7:
                activity.handlePinInput(7);
                break;
            case R.id.tv_num8:
                activity.handlePinInput(8);
                break;
            case R.id.tv_num9:
                activity.handlePinInput(9);
                break;
            // The view id, not the key's text, picks the digit, so tv_num0 sends 0 whatever the
            // key shows.
            case R.id.tv_num0:
                activity.handlePinInput(0);
                break;
            case R.id.tv_delete:
                // 10 stands for the delete key
                activity.handlePinInput(10);
                break;
            default:
                break;
        }
    }
}
