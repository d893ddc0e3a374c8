/*
 * Thread that keeps a LockSurfaceView, its SurfaceHolder and a public running flag; its run method
 * returns at once without drawing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.view.SurfaceHolder;

class SurfaceDrawThread extends Thread

{

	private SurfaceHolder holder;

	final LockSurfaceView view;

	//控制循环的开关

	public boolean running = true;

	public SurfaceDrawThread(LockSurfaceView view, SurfaceHolder holder)

	{
		super();
		this.view = view;
		this.holder = holder;

	}

	@Override
	public void run() {
	}
}
