/*
 * Opens a single-choice dialog listing fragment.timeOptions. The entry preselected is the index
 * held by the fragment's TimesChoiceClickListener, which also receives the user's pick.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.app.AlertDialog;
import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class LockTimeClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    LockTimeClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getResources().getString(R.string.setting_time_title)).setSingleChoiceItems(this.fragment.timeOptions, this.fragment.timesChoiceListener.getSelectedIndex(), this.fragment.timesChoiceListener).create();
        // The dialog's ListView is saved in the fragment's optionList field before show() is
        // called.
        this.fragment.optionList = dialog.getListView();
        dialog.show();
    }
}
