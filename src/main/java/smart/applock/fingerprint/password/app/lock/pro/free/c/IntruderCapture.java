/*
 * Takes one still from the front camera with nothing shown on screen. capture opens the camera,
 * points the preview at an offscreen texture, starts the preview and asks for a picture.
 * PhotoCallback then receives the JPEG, saves it through savePhoto and releases the camera. On a
 * thread without a looper, capture blocks in Looper.loop until PhotoCallback or the setup failure
 * path quits it, so the camera callbacks run on that same thread.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes the intruder photo: one picture with the front camera, saved as
 * packageName_yyyyMMddHHmmss.png in the app's external "image" folder, where ImageFiles and
 * PictureAdapter read it.
 */
public class IntruderCapture {

	/**
	 * Used as the prefix of the saved file name, before the underscore and timestamp.
	 */
	String packageName;
	Context context;

	public IntruderCapture(String packageName, Context context) {
		this.packageName = packageName;
		this.context = context;
	}

	public void check() {
		// A second entry point that only runs capture.
		capture();
	}

	/**
	 * Camera callbacks arrive on the looper of the thread that opens the camera. A worker thread
	 * without one gets its own here and loops until the photo is handled, so the decoding and
	 * saving stay off the main thread. Does nothing without a front camera.
	 */
	public void capture() {
		int cameraId = findFrontCamera();
		if (cameraId < 0) return;
		Looper looper = null;
		// On a thread that already has a looper, such as the main thread, looper stays null and
		// capture returns right after requesting the picture. The callbacks then arrive later
		// through that existing loop.
		if (Looper.myLooper() == null) {
			Looper.prepare();
			looper = Looper.myLooper();
		}
		PhotoCallback callback = null;
		try {
			callback = new PhotoCallback(Camera.open(cameraId), looper);
			callback.camera.setErrorCallback(callback);
			// takePicture is only valid while a preview runs, and a preview needs a target. This
			// texture gives it one that is never drawn.
			callback.camera.setPreviewTexture(new SurfaceTexture(0));
			callback.camera.startPreview();
			// Only the JPEG callback is given. The shutter and raw callbacks are null, so the
			// bytes arrive in onPictureTaken.
			callback.camera.takePicture(null, null, callback);
		} catch (Exception e) {
			// Any failure during open or setup releases the camera if it was opened and quits the
			// new looper. The later Looper.loop call then returns at once instead of blocking.
			e.printStackTrace();
			if (callback != null) callback.camera.release();
			if (looper != null) looper.quit();
		}
		// Blocks this worker thread until done, or the failure path above, quits the looper.
		if (looper != null) Looper.loop();
	}

	private static int findFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Returns the index of the first front-facing camera found, scanning in index order.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i;
		}
		return -1;
	}

	/**
	 * Shrinks the JPEG through BitmapCompressor and writes it as PNG; data that does not decode
	 * is dropped.
	 */
	void savePhoto(byte[] data) {
		// getExternalFilesDir returns null when external storage is unavailable, and in that case
		// no file is written.
		File dir = context.getExternalFilesDir("image");
		if (data == null || dir == null) return;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) return;
		bitmap = BitmapCompressor.compressBitmap(bitmap);
		// The timestamp has whole-second precision. Two photos of one package in the same second
		// get the same name, and the later one overwrites the earlier.
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		try (FileOutputStream out = new FileOutputStream(new File(dir, packageName + "_" + time + ".png"))) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the picture, then releases the camera and ends the capture thread's own looper.
	 */
	class PhotoCallback implements Camera.PictureCallback, Camera.ErrorCallback {
		final Camera camera;
		final Looper looper;

		PhotoCallback(Camera camera, Looper looper) {
			this.camera = camera;
			this.looper = looper;
		}

		@Override
		public void onPictureTaken(byte[] data, Camera c) {
			// The finally block releases the camera and ends the loop even if decoding or writing
			// throws.
			try {
				savePhoto(data);
			} finally {
				done();
			}
		}

		@Override
		public void onError(int error, Camera c) {
			// A camera error ends the capture with no photo saved.
			done();
		}

		private void done() {
			// The camera is released first. Quitting is skipped when looper is null, which is the
			// case when capture ran on a thread that already had one.
			camera.release();
			if (looper != null) looper.quit();
		}
	}
}
