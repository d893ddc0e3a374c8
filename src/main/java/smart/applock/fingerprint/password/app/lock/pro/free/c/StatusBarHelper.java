/*
 * Measures top insets from the context's resources and theme. getConfig returns a new Config on
 * each call, and Config reads through the outer helper's context.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Reads the system bar sizes for a screen.
 */
public class StatusBarHelper {

	Context context;

	public StatusBarHelper(Context context) {
		this.context = context;
	}

	public Config getConfig() {
		return new Config();
	}

	public class Config {

		/**
		 * Status bar height in px, plus the action bar height when asked; 0 for a size the
		 * system does not give.
		 */
		public int getTopInset(boolean withActionBar) {
			Resources resources = context.getResources();
			int inset = 0;
			// Looks up the framework's status bar dimension by name. An id of 0 means the platform
			// has none, and the inset stays 0.
			int id = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (id > 0) inset = resources.getDimensionPixelSize(id);
			TypedValue value = new TypedValue();
			// With resolveRefs true, a theme attribute that points to a dimension resource is
			// followed to its value. If the theme has no actionBarSize, only the status bar is
			// counted.
			if (withActionBar && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
				// Turns the packed dimension into px for this display. For example, 56 dp at
				// density 3 adds 168.
				inset += TypedValue.complexToDimensionPixelSize(value.data, resources.getDisplayMetrics());
			}
			return inset;
		}
	}
}
