/*
 * Checked pattern view that forwards entered cells and lift results to a GestureVerifyListener.
 * GestureLockViewGroup replaces the handler set here.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * Unlock view of the app's own entry (PatternFragment). Every lift reports the cell ids; a
 * drawing of four cells or more also reports whether it matched the answer, and onGestureStart
 * follows when it took the last wrong try.
 */
public class GestureLockViewGroupToLock extends GestureLockViewBase {
	private GestureVerifyListener listener;

	public GestureLockViewGroupToLock(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler(new ToLockGestureHandler(this));
	}

	public void setOnGestureLockViewListener(GestureVerifyListener listener) {
		this.listener = listener;
	}

	@Override
	void indexSelected(int id) {
		if (listener != null) {
			listener.onIndexSelected(id);
		}
	}

	@Override
	void onFingerUp(boolean match, boolean exhausted) {
		if (listener != null) {
			// This is the live selection list, which the next touch clears; copy it to keep it.
			listener.onGestureComplete(selected);
			// Drawings of under four cells get no verdict, just as the base uses up no try for
			// them.
			if (selected.size() >= 4) {
				listener.onResult(match);
			}
			if (exhausted) {
				listener.onGestureStart();
			}
		}
	}
}
