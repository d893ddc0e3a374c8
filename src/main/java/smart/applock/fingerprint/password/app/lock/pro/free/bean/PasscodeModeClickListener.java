/*
 * Click listener shared by both icons of ChangePasscodeDialog; it maps the clicked view's id to a
 * mode number and passes that number to the dialog's modeListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class PasscodeModeClickListener implements View.OnClickListener {
	private final ChangePasscodeDialog dialog;

	PasscodeModeClickListener(ChangePasscodeDialog changePasscodeDialog) {
		this.dialog = changePasscodeDialog;
	}

	public void onClick(View view) {
		// The pattern icon yields 1 and the number icon 0; any other id, or a missing listener,
		// does nothing.
		switch (view.getId()) {
		case R.id.iv_pattern:
			
			if (dialog.modeListener != null)
				dialog.modeListener
						.onModeSelected(1);
			break;
		case R.id.iv_number:
			if (dialog.modeListener != null)
				dialog.modeListener
						.onModeSelected(0);
			break;

		default:
			break;
		}
	}
}
