/*
 * Sets up input and drawing for one SurfaceView. The constructor links the three listener classes
 * and registers the view as its holder's callback. After that, the surface lifecycle callbacks
 * start and stop a SurfaceDrawThread.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Full-screen overlay shown while Usage Access settings open. Touches go to its gesture detector,
 * and its draw thread runs while the surface exists. The String argument is not used.
 */
public class LockSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	GestureDetector gestureDetector;
	private SurfaceDrawThread drawThread;

	public LockSurfaceView(Context context, String text) {
		super(context);
		// The detector is built before the touch listener is attached, because
		// LockSurfaceTouchListener reads this field on every touch.
		gestureDetector = new GestureDetector(context, new LockSurfaceGestureListener(this));
		setOnTouchListener(new LockSurfaceTouchListener(this));
		setOnClickListener(new LockSurfaceClickListener(this));
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new draw thread is made for each created surface and is given the holder it must draw
		// through.
		drawThread = new SurfaceDrawThread(this, holder);
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// This only lowers the flag and returns without joining the thread, so a draw pass may
		// still be finishing after this callback ends.
		drawThread.running = false;
	}
}
