/*
 * Robolectric tests for the intruder-photo screen, opened as FragmentActivities with the
 * "captured" tag, and for the about screen. Each photo is an 8 × 8 PNG written to the app's
 * external "image" directory. The name is package, underscore, yyyyMMddHHmmss, then an extension,
 * and the screen shows the app label and the date and time taken from it. open waits for the
 * progress view to hide. settle gives background threads and animations time, then advances the
 * main looper.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.FragmentActivities;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.FullScreenImage;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ImageFiles;

@RunWith(RobolectricTestRunner.class)
public class CapturedPhotosTest {
	Application app;
	File dir;

	@Before
	public void setUp() {
		// The external storage state is set to mounted before getExternalFilesDir is called.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		dir = app.getExternalFilesDir("image");
		AppListTest.install("com.example.mail", "Mail");
		// The underscore inside this package means the package part of a file name must run to the
		// last underscore, not the first.
		AppListTest.install("org.mozilla.firefox_beta", "Firefox Beta");
	}

	@Test
	public void listsPhotosDeletesOneAndOpensOneFullScreen() throws Exception {
		photo("com.example.mail_20240131235959.png");
		photo("org.mozilla.firefox_beta_20240302071500.png");
		FragmentActivities activity = open();
		ListView list = (ListView) activity.findViewById(R.id.lv_pic);
		assertEquals("2", text(activity, R.id.photo_count));
		// newest first, each row with the app's name and the date and time from the file name
		assertRow(list.getChildAt(0), "Firefox Beta", "03/02/2024", "07:15");
		assertRow(list.getChildAt(1), "Mail", "01/31/2024", "23:59");
		ImageView picture = (ImageView) list.getChildAt(1).findViewById(R.id.pic);
		// The thumbnail loads asynchronously, so this waits up to 100 settles for a drawable.
		for (int i = 0; i < 100 && picture.getDrawable() == null; i++) settle();
		assertNotNull(picture.getDrawable());

		picture.performClick();
		// The click starts the activity through the application, so the intent is read from the
		// application's shadow.
		Intent full = shadowOf(app).getNextStartedActivity();
		assertEquals(FullScreenImage.class.getName(), full.getComponent().getClassName());
		FullScreenImage image = Robolectric.buildActivity(FullScreenImage.class, full).setup().get();
		assertNotNull(((ImageView) image.findViewById(R.id.full_image)).getDrawable());
		image.findViewById(R.id.iv_close).performClick();
		assertTrue(image.isFinishing());

		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		// Ten settles let the row's delete animation finish before the list is checked.
		for (int i = 0; i < 10; i++) settle();
		assertFalse(new File(dir, "org.mozilla.firefox_beta_20240302071500.png").exists());
		assertEquals("1", text(activity, R.id.photo_count));
		assertEquals(1, list.getChildCount());
		assertRow(list.getChildAt(0), "Mail", "01/31/2024", "23:59");
		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		// Deleting the last photo switches to the nobody view.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nobody).getVisibility());
	}

	@Test
	public void aRemovedAppsRowShowsItsOwnPhotoAndQuickDeletesTakeTheTappedOnes() throws Exception {
		// Sorted newest first, the rows are Firefox Beta, com.example.gone (not installed) and
		// Mail.
		photo("org.mozilla.firefox_beta_20240302071500.png");
		photo("com.example.gone_20240201120000.png");
		photo("com.example.mail_20240131235959.png");
		FragmentActivities activity = open();
		ListView list = (ListView) activity.findViewById(R.id.lv_pic);
		// the app was removed after its photo was taken: its package stands for its name
		assertRow(list.getChildAt(1), "com.example.gone", "02/01/2024", "12:00");
		ImageView picture = (ImageView) list.getChildAt(1).findViewById(R.id.pic);
		for (int i = 0; i < 100 && picture.getDrawable() == null; i++) settle();
		assertNotNull(picture.getDrawable());
		// the second tap comes while the first row is still shrinking away
		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		// Both tapped files must go and Mail must stay, so a tap during the animation has to act
		// on the row it hit.
		list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
		for (int i = 0; i < 10; i++) settle();
		assertEquals(Arrays.asList("com.example.mail_20240131235959.png"), Arrays.asList(dir.list()));
		assertEquals("1", text(activity, R.id.photo_count));
	}

	@Test
	public void imagesAreListedNewestFirstWhateverTheirPackage() throws Exception {
		photo("com.example.mail_20230101000000.png");
		photo("com.example.mail_20240101000000.jpg");
		photo("a.first_20231231235959.png");
		new File(dir, "notes.txt").createNewFile();
		// Only image files count, so notes.txt is skipped; order is by timestamp whatever the
		// package prefix, so a.first sits between the two mail files.
		List images = ImageFiles.listImages(dir.getPath(), "");
		assertEquals(3, images.size());
		assertTrue(((String) images.get(0)).endsWith("mail_20240101000000.jpg"));
		assertTrue(((String) images.get(1)).endsWith("first_20231231235959.png"));
		assertTrue(((String) images.get(2)).endsWith("mail_20230101000000.png"));
	}

	@Test
	public void noPhotosShowsNobody() {
		FragmentActivities activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nobody).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.somebody).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void switchAsksForTheCameraThenTurnsCaptureOnAndOff() {
		FragmentActivities activity = open();
		AppPreferences prefs = new AppPreferences(app);
		// The toggle's view id is ly_search. The first tap asks for the camera with request code 1
		// and leaves capture off.
		View toggle = activity.findViewById(R.id.ly_search);
		toggle.performClick();
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertFalse(prefs.getBoolean("captured_intruders"));
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
				new int[]{PackageManager.PERMISSION_DENIED});
		// Earlier launches are cleared so the next check sees only the one the dialog's OK button
		// starts.
		shadowOf(app).clearNextStartedActivities();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

		// With the camera granted, each tap flips the captured_intruders preference.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		toggle.performClick();
		assertTrue(prefs.getBoolean("captured_intruders"));
		toggle.performClick();
		assertFalse(prefs.getBoolean("captured_intruders"));
	}

	@Test
	public void aboutShowsTheVersionName() {
		Intent intent = new Intent(app, FragmentActivities.class).putExtra("tag", "about");
		FragmentActivities activity = Robolectric.buildActivity(FragmentActivities.class, intent).setup().get();
		// The version name shown is the test build's value.
		assertEquals("1.0", text(activity, R.id.tv_version_name));
	}

	FragmentActivities open() {
		Intent intent = new Intent(app, FragmentActivities.class).putExtra("tag", "captured");
		// visible() attaches the window, so the ListView lays out and getChildAt returns rows.
		FragmentActivities activity = Robolectric.buildActivity(FragmentActivities.class, intent).setup().visible().get();
		for (int i = 0; i < 100 && activity.findViewById(R.id.progress).getVisibility() == View.VISIBLE; i++) settle();
		return activity;
	}

	static void settle() {
		try {
			// The sleep gives background threads time to run, and idleFor then advances the main
			// clock by 100 ms for posted and delayed work.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String text(FragmentActivities activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void assertRow(View row, String name, String date, String time) {
		assertEquals(name, ((TextView) row.findViewById(R.id.captured_appname)).getText().toString());
		assertEquals(date, ((TextView) row.findViewById(R.id.data)).getText().toString());
		assertEquals(time, ((TextView) row.findViewById(R.id.captrue_time)).getText().toString());
	}

	void photo(String name) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// An 8 × 8 bitmap is enough for the loaders to decode a real image; PNG is lossless,
			// so the quality of 100 has no effect.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
