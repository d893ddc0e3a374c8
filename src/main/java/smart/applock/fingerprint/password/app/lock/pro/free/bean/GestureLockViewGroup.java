package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * Pattern view of the lock screen (LockActivity). Every lift reports the cell ids; a drawing of
 * four cells or more also reports whether it matched the answer, and onGestureStart follows when
 * it took the last wrong try.
 */
public class GestureLockViewGroup extends GestureLockViewBase {
	private GestureListener listener;

	public GestureLockViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler(new GestureHandler(this));
	}

	public void setOnGestureLockViewListener(GestureListener listener) {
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
			listener.onGestureComplete(selected);
			if (selected.size() >= 4) {
				listener.onResult(match);
			}
			if (exhausted) {
				listener.onGestureStart();
			}
		}
	}
}
