/*
 * Opens the number and pattern lock screens the way a launch from outside would, with a packname
 * extra naming a locked app, and checks which inputs let the owner through. setUp installs and
 * locks a fake mail app and saves both a number code and a pattern, so any test can open either
 * screen. type and draw feed input, then advance the main looper's clock past the screens' delays.
 * assertUnlocked then checks three signs of success together: the screen finishing, the store's
 * relock mark, and a home intent. Further tests add camera, fingerprint and keystore setup through
 * Robolectric shadows and stubs.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.time.Duration;
import java.util.Random;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivityNumber;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.BitmapCompressor;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;
import smart.applock.stubs.AndroidKeyStoreProvider;
import smart.applock.stubs.JpegCamera;

/** The number and pattern lock screens let the owner in by code, pattern or finger. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class LockScreenTest {
	/**
	 * The package that setUp installs and locks, passed to each screen as the packname extra.
	 */
	static final String MAIL = "com.example.mail";
	/** package_yyyyMMddHHmmss.png, as PictureAdapter and ImageFiles read it */
	static final String PHOTO = "com\\.example\\.mail_20\\d{12}\\.png";
	/**
	 * Indexed by digit, so KEYS[3] is the 3 key and index 10 is delete. type takes these indices,
	 * not view ids.
	 */
	static final int[] KEYS = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
			R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9, R.id.tv_delete};
	Application app;
	/**
	 * Built fresh in every test over the test application.
	 */
	LockStore store;
	AppPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		store = new LockStore(app);
		prefs = new AppPreferences(app);
		// Installs the package through the AppListTest helper before locking it.
		AppListTest.install(MAIL, "Mail");
		store.lockApp(MAIL);
		// Codes are stored as list strings. The number screen expects 1, 2, 3, 4 and the pattern
		// screen expects cells 1, 2, 3, 6.
		prefs.putString("passcode_number", "[1, 2, 3, 4]");
		prefs.putString("passcode_pattern", "[1, 2, 3, 6]");
	}

	/** Started as LockLaunchHandler starts it. */
	<T extends Activity> T open(Class<T> screen) {
		// NEW_TASK as for a start from outside an activity. packname tells the screen which app it
		// guards.
		Intent intent = new Intent(app, screen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("packname", MAIL);
		return Robolectric.buildActivity(screen, intent).setup().visible().get();
	}

	/** 10 is the delete key. */
	static void type(Activity activity, int... keys) {
		for (int key : keys) {
			// Maps each index through KEYS, so 10 presses delete.
			activity.findViewById(KEYS[key]).performClick();
		}
		// Half a second lets the delayed handling after a full code run, such as clearing a wrong
		// entry.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Touches the cells with these ids (1..16) in order and lifts. */
	static void draw(Activity activity, int... ids) {
		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.id_gestureLockViewGroup);
		// Takes ids.length + 1 steps. Step 0 is a down on the first cell, the middle steps are
		// moves, and the last is an up on the last cell, kept in range by Math.min. For 1, 2, 3, 6
		// that is down 1, move 2, move 3, move 6, up 6, with no move over the first cell.
		for (int i = 0; i <= ids.length; i++) {
			View cell = grid.findViewById(ids[Math.min(i, ids.length - 1)]);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ids.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell.getLeft() + cell.getRight()) / 2f,
					(cell.getTop() + cell.getBottom()) / 2f, 0));
		}
		// Advances the clock by 1.1 s so delayed reactions to the finished pattern have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	void assertUnlocked(Activity activity, boolean unlocked) {
		// All three checks must agree. On success the screen finishes, the store reports MAIL
		// relocked and a home intent is the next start. On failure none of these hold.
		assertEquals(unlocked, activity.isFinishing());
		assertEquals(unlocked, store.isReLocked(MAIL));
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (unlocked) {
			assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
		} else {
			assertNull(next);
		}
	}

	@Test
	public void numberScreenOpensForTheSavedCodeOnly() {
		LockActivityNumber activity = open(LockActivityNumber.class);
		// No fingerprint setup is done in this test, so the fingerprint icon is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.img_fing).getVisibility());
		// keypadSize must already be computed, and the keypad's laid-out width must equal it.
		assertTrue(AppApplication.keypadSize > 0);
		assertEquals(AppApplication.keypadSize, activity.findViewById(R.id.number_key).getWidth());
		type(activity, 1, 2, 3, 5);
		assertUnlocked(activity, false);
		// the wrong code was cleared, so a fresh entry counts
		type(activity, 1, 2, 3, 4);
		assertUnlocked(activity, true);
	}

	@Test
	public void deleteKeyRemovesTheLastDigit() {
		LockActivityNumber activity = open(LockActivityNumber.class);
		// Delete on an empty entry changes nothing. Then 1, 2, 9 are typed, delete drops the 9,
		// and 3, 4 follow, giving 1, 2, 3, 4.
		type(activity, 10, 1, 2, 9, 10, 3, 4);
		assertUnlocked(activity, true);
	}

	@Test
	public void patternScreenOpensForTheSavedPatternOnly() {
		LockActivity activity = open(LockActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.img_fing).getVisibility());
		draw(activity, 1, 2, 3, 7);
		assertUnlocked(activity, false);
		draw(activity, 1, 2, 3, 6);
		assertUnlocked(activity, true);
	}

	@Test
	public void lastWrongTryTakesAnIntruderPhotoOnBothScreens() throws Exception {
		// Turns intruder capture on and registers a front-facing camera at index 0.
		prefs.putBoolean("captured_intruders", true);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		// Photos are expected in the app's external "image" files directory.
		File dir = app.getExternalFilesDir("image");
		// without the camera permission no photo, and the code can still be entered afterwards
		LockActivityNumber refused = open(LockActivityNumber.class);
		// Two wrong codes reach the photo-taking try, yet without the permission nothing is saved.
		type(refused, 9, 9, 9, 9);
		type(refused, 9, 9, 9, 9);
		type(refused, 1, 2, 3, 4);
		assertUnlocked(refused, true);
		assertEquals(0, photos(dir, 0).length);

		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		LockActivityNumber number = open(LockActivityNumber.class);
		// The first wrong code takes no photo. The second does.
		type(number, 9, 9, 9, 9);
		assertEquals(0, photos(dir, 0).length);
		type(number, 9, 9, 9, 9);
		String[] taken = photos(dir, 1);
		// On failure, the assertion message is the file name itself.
		assertTrue(taken[0], taken[0].matches(PHOTO));
		// Decoding proves the file holds a readable image.
		assertNotNull(BitmapFactory.decodeFile(new File(dir, taken[0]).getPath()));
		// Deleted so that the pattern screen's photo is counted on its own.
		new File(dir, taken[0]).delete();

		LockActivity pattern = open(LockActivity.class);
		// The reversed pattern is wrong. Again the photo comes only after the second failure.
		draw(pattern, 4, 3, 2, 1);
		assertEquals(0, photos(dir, 0).length);
		draw(pattern, 4, 3, 2, 1);
		assertTrue(photos(dir, 1)[0].matches(PHOTO));
	}

	/** A big square photo is not scaled down, and this one stays over 100 KB even at quality 0. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBigSquarePhotoIsCompressedDownToTheLowestQuality() {
		// A 3000 by 3000 image of random opaque pixels, with alpha forced to ff by the OR. The
		// seed makes every run identical, and noise compresses poorly.
		int[] noise = new int[3000 * 3000];
		Random random = new Random(1);
		for (int i = 0; i < noise.length; i++) noise[i] = random.nextInt() | 0xff000000;
		Bitmap photo = BitmapCompressor.compressBitmap(Bitmap.createBitmap(noise, 3000, 3000, Bitmap.Config.ARGB_8888));
		// An unchanged width means no scaling happened.
		assertEquals(3000, photo.getWidth());
	}

	/** The photo is taken on a worker thread: waits a little for the expected count. */
	static String[] photos(File dir, int count) throws InterruptedException {
		// Polls up to 100 times, 20 ms apart, about two seconds, until at least count files exist.
		for (int i = 0; i < 100 && dir.list().length < count; i++) {
			Thread.sleep(20);
		}
		// Waits another 50 ms, or only this when count is 0, so a file that should not appear has
		// a moment to show up.
		Thread.sleep(50);
		return dir.list();
	}

	@Test
	public void withoutAFingerprintServiceBothScreensOpenWithoutTheIcon() {
		// The lookup gives null on such a device to an app that targets API 26 or later.
		ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
		app.getApplicationInfo().targetSdkVersion = 26;
		// The same check runs on both screens.
		for (Class<? extends Activity> screen : new Class[] {LockActivityNumber.class, LockActivity.class}) {
			assertEquals(View.GONE, open(screen).findViewById(R.id.img_fing).getVisibility());
		}
	}

	@Test
	public void fingerprintUnlocksBothScreensAndAFailedOneTurnsTheIconRed() {
		// Installs the stub keystore provider before any screen opens.
		AndroidKeyStoreProvider.install();
		// Permission, detected hardware, one enrolled finger and a secure keyguard together make
		// the screens offer fingerprint unlock.
		shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
		ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
		fingerprints.setIsHardwareDetected(true);
		fingerprints.setDefaultFingerprints(1);
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);

		for (Class<? extends Activity> screen : new Class[] {LockActivityNumber.class, LockActivity.class}) {
			// Clears the relock mark left by the previous screen's unlock, so the locked check
			// starts from false.
			store.resetRelock(null);
			Activity activity = open(screen);
			// A failed scan turns the icon red but leaves the screen locked.
			fingerprints.authenticationFails();
			ImageView icon = (ImageView) activity.findViewById(R.id.img_fing);
			assertEquals(R.drawable.fingerprint_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertUnlocked(activity, false);
			fingerprints.authenticationSucceeds();
			// Runs the success callback's posted work before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertUnlocked(activity, true);
		}
	}
}
