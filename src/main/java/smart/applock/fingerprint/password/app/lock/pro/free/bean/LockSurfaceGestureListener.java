/*
 * Gesture callbacks for the detector that LockSurfaceView builds, which is fed every touch by
 * LockSurfaceTouchListener. Apart from onDown, every gesture uses the SimpleOnGestureListener
 * defaults, so each result is the base class's own.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LockSurfaceGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final LockSurfaceView lockSurfaceView ;
	
	LockSurfaceGestureListener(LockSurfaceView lockSurfaceView) {
		this.lockSurfaceView = lockSurfaceView;
	}
	

	/**
	 * The default returns false, so the detector does not report the down event as handled.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}
	
	 
}
