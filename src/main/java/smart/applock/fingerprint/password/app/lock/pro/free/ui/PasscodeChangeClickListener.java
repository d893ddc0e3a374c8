/*
 * Click handler for the change-passcode row. It creates a ChangePasscodeDialog, registers a
 * PasscodeTypeCallback for the chosen mode and shows the dialog. The dialog is stored on
 * SettingFragment so the callback can dismiss it later.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ChangePasscodeDialog;

//修改密码界面
class PasscodeChangeClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    PasscodeChangeClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_passcode_change:
                // Each click replaces the stored dialog. The callback reaches the current one
                // through this listener's fragment field.
                this.fragment.changePasscodeDialog = new ChangePasscodeDialog(this.fragment.getActivity());
                this.fragment.changePasscodeDialog.setModeListener(new PasscodeTypeCallback(this));
                this.fragment.changePasscodeDialog.show();
                return;
            // Other view ids are ignored.
            default:
                return;
        }
    }
}
