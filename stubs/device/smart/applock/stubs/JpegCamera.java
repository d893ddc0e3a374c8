/*
 * Stand-in for the device's camera in tests: a Robolectric shadow of android.hardware.Camera that
 * hands the JPEG callback of takePicture a small real JPEG, encoded here from a blank image, where
 * Robolectric's ShadowCamera hands over an empty byte array. Tests install it with
 * @Config(shadows = JpegCamera.class); the app never writes a canned file.
 */
package smart.applock.stubs;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
	@RealObject
	Camera camera;

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Called at once on the caller's thread, with shutter and raw never called; a device
		// camera calls them asynchronously, shutter first.
		jpeg.onPictureTaken(out.toByteArray(), camera);
	}
}
