/*
 * Receives picks from the lock-time dialog and keeps the chosen index, which LockTimeClickListener
 * reads to preselect the next dialog. Indexes 0 to 3 map to counts 1, 2, 3 and 5. For each pick it
 * stores the index under "click", stores the count under "times", shows the count in countText,
 * and then closes the dialog.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.DialogInterface;

class TimesChoiceClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    private int selectedIndex;

    /**
     * i is the index preselected the first time the dialog opens.
     */
    public TimesChoiceClickListener(SettingFragment settingFragment, int i) {
        this.fragment = settingFragment;
        this.selectedIndex = i;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        setSelectedIndex(i);
        // Example: index 3 stores click=3 and times=5 and shows "5". Any index above 3 is
        // remembered for preselection but not saved, and the dialog still closes.
        switch (this.selectedIndex) {
            case 0:
                this.fragment.prefs.putInt("click", this.selectedIndex);
                this.fragment.prefs.putInt("times", 1);
                this.fragment.countText.setText("1");
                break;
            case 1:
                this.fragment.prefs.putInt("click", this.selectedIndex);
                this.fragment.prefs.putInt("times", 2);
                this.fragment.countText.setText("2");
                break;
            case 2:
                this.fragment.prefs.putInt("click", this.selectedIndex);
                this.fragment.prefs.putInt("times", 3);
                this.fragment.countText.setText("3");
                break;
            case 3:
                this.fragment.prefs.putInt("click", this.selectedIndex);
                this.fragment.prefs.putInt("times", 5);
                this.fragment.countText.setText("5");
                break;
        }
        dialogInterface.dismiss();
    }
}
