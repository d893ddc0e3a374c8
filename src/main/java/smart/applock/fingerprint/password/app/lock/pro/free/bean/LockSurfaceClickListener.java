/*
 * Click listener that LockSurfaceView sets on itself. Passing it to setOnClickListener also marks
 * that view clickable, though the click itself changes nothing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.View;

class LockSurfaceClickListener implements View.OnClickListener {
	
	 final LockSurfaceView lockSurfaceView ;
	 
	
	LockSurfaceClickListener(LockSurfaceView lockSurfaceView) {
		this.lockSurfaceView = lockSurfaceView;
		  
	}
	
	/**
	 * Holds the owning view, but a click does nothing here.
	 */
	@Override
	public void onClick(View v) {
	}

	 
	 
}
