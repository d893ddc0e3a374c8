/*
 * Receives the mode picked in the change-passcode dialog and opens PassCodeSettingActivity with a
 * "tag" extra naming it. Mode 0 sends "changepasscode_number" and mode 1 sends
 * "changepasscode_pattern".
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Intent;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.PassCodeSettingActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.OnModeSelectedListener;

//点击回调
class PasscodeTypeCallback implements OnModeSelectedListener {
    final PasscodeChangeClickListener owner;

    PasscodeTypeCallback(PasscodeChangeClickListener passcodeChangeClickListener) {
        this.owner = passcodeChangeClickListener;
    }

    @Override
    public void onModeSelected(int mode) {
        Intent intent;
        // Any other mode starts no activity but still reaches the dismiss below.
        if (mode == 0) {
            intent = new Intent(this.owner.fragment.getActivity(), PassCodeSettingActivity.class);
            intent.putExtra("tag", "changepasscode_number");
            this.owner.fragment.startActivity(intent);
        } else if (mode == 1) {
            intent = new Intent(this.owner.fragment.getActivity(), PassCodeSettingActivity.class);
            intent.putExtra("tag", "changepasscode_pattern");
            this.owner.fragment.startActivity(intent);
        }
        // Uses the dialog that PasscodeChangeClickListener stored on the same fragment. The dialog
        // is dismissed after startActivity in every branch.
        this.owner.fragment.changePasscodeDialog.dismiss();
    }
}
