package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	
	 final LockSurfaceView lockSurfaceView ;
	 
	
	ItemClickListener(LockSurfaceView lockSurfaceView) {
		this.lockSurfaceView = lockSurfaceView;
		  
	}
	
	/**
	 * Holds the owning view, but a click does nothing here.
	 */
	@Override
	public void onClick(View v) {
	}

	 
	 
}
