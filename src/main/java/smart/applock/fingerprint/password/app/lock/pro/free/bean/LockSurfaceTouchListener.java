/*
 * Bridge from raw touches to the owning view's gesture detector. When the detector's result is
 * false, the view goes on to its own touch handling, which includes delivering clicks to
 * LockSurfaceClickListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.MotionEvent;
import android.view.View;

class LockSurfaceTouchListener implements View.OnTouchListener {
	 
	final LockSurfaceView lockSurfaceView ;
	 
	LockSurfaceTouchListener(LockSurfaceView lockSurfaceView) {
		this.lockSurfaceView = lockSurfaceView;
	}
	

	/**
	 * Every touch goes to the owning view's gesture detector, whose result decides whether the
	 * event is consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The field is read on every touch, so it must already be set. The view's constructor sets
		// it before registering this listener.
		return lockSurfaceView.gestureDetector.onTouchEvent(event);
	}

	 
	 
}
