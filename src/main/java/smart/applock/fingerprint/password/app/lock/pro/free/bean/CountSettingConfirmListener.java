/*
 * Click handler for the confirm area of CountSettingDialog: it passes the dialog's current
 * selectedTimes to countListener, and does nothing when no listener is set.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.View;

class CountSettingConfirmListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (dialog.countListener != null) {
			dialog.countListener.onCountSelected(dialog.selectedTimes);
		}
	}
	
	CountSettingConfirmListener(CountSettingDialog countSettingDialog) {
		this.dialog = countSettingDialog;
	}
	
	private final CountSettingDialog dialog;

}
