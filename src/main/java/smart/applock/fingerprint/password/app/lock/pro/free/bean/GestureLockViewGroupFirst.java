/*
 * Pattern view for setting a new pattern. It forwards each entered cell and every lift to a
 * GestureSettingListener. While checking is off, drawings never show mistakes and never use up
 * tries.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * First-run pattern set-up. Every lift reports whether the drawing matched the answer, with the
 * cell ids; drawings are checked only after setAgain(true), the confirm step.
 */
public class GestureLockViewGroupFirst extends GestureLockViewBase {
	private GestureSettingListener listener;

	public GestureLockViewGroupFirst(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler(new FirstGestureHandler(this));
		checking = false;
	}

	public void setOnGestureLockViewListener(GestureSettingListener listener) {
		this.listener = listener;
	}

	public void setAgain(boolean again) {
		checking = again;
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
			// selected is the live list that the next touch clears, so a listener that keeps it
			// must copy it.
			listener.onGestureComplete(match, selected);
			// This can only happen after setAgain(true), because lifts made with checking off
			// never use up a try.
			if (exhausted) {
				listener.onGestureStart();
			}
		}
	}
}
