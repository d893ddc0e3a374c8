/*
 * Receives an int mode; PasscodeModeClickListener sends 0 for the number icon and 1 for the
 * pattern icon.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

public interface OnModeSelectedListener {
	void onModeSelected(int position);
}
