/*
 * Receives one int; CountSettingConfirmListener passes it the dialog's selectedTimes.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

public interface OnCountSelectedListener {
	void onCountSelected(int position);
}
