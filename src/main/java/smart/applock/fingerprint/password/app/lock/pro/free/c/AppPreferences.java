/*
 * A thin wrapper over one SharedPreferences file, shared by its readers and a single editor. Most
 * getters are aliases that end in getInt(key, 0) or getBoolean(key, false). toggle and syncToggle
 * tie a boolean key to an ImageButton's on or off background. isSwitchOn supplies a default for
 * each key, so both methods read a key the same way.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

/**
 * The app's settings, all in the one preference file "AppPreferences"; each write commits
 * synchronously. Unset ints read 0, strings "" and booleans false unless a default is given.
 */
public class AppPreferences {

	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public AppPreferences(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		// One editor is kept for every write. Because each put is committed at once, no change is
		// left waiting in it.
		editor = prefs.edit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getIntValue(String key) {
		return getInt(key);
	}

	public int readInt(String key) {
		return getInt(key);
	}

	public void putInt(String key, int value) {
		// commit blocks until the file is written, and its boolean success result is ignored by
		// every put method here.
		editor.putInt(key, value).commit();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		editor.putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBooleanValue(String key) {
		return getBoolean(key);
	}

	public boolean isEnabled(String key) {
		return getBoolean(key);
	}

	public boolean isFlagSet(String key) {
		return getBoolean(key);
	}

	public Boolean getBooleanOrDefault(String key, Boolean defValue) {
		// The Boolean default is unboxed to call getBoolean, so a null defValue throws
		// NullPointerException.
		return getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	/**
	 * Flips the stored switch and shows the new state on the button.
	 */
	public void toggle(String key, ImageButton button) {
		// The read uses the same default as syncToggle. For example, an unset "vibration" reads
		// true, so the first toggle stores false.
		putBoolean(key, !isSwitchOn(key));
		syncToggle(key, button);
	}

	/**
	 * Shows the stored switch on the button.
	 */
	public void syncToggle(String key, ImageButton button) {
		// The picture depends only on the stored value, so calling this after any change elsewhere
		// brings the button back in line.
		if (isSwitchOn(key)) {
			button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_button_turn_on));
		} else {
			button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_button_turn_off));
		}
	}

	/**
	 * "vibration" and "relock" are on until turned off, as their readers assume.
	 */
	private boolean isSwitchOn(String key) {
		// Any other key falls back to false, as plain getBoolean does.
		return getBoolean(key, "vibration".equals(key) || "relock".equals(key));
	}
}
