/*
 * Clicks through the Setting tab and the code or pattern change screen under Robolectric, and
 * checks both what each tap stores in preferences and which drawable the affected view then shows.
 * Tests read and preset preferences through FirstRunTest's prefs, and enter codes and patterns
 * with its type and draw helpers. The helpers settingTab, shown and next find the tab, read back a
 * view's image resource and pop the next started activity.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.applock.fingerprint.password.app.lock.pro.free.FirstRunTest.draw;
import static smart.applock.fingerprint.password.app.lock.pro.free.FirstRunTest.grid;
import static smart.applock.fingerprint.password.app.lock.pro.free.FirstRunTest.opensMain;
import static smart.applock.fingerprint.password.app.lock.pro.free.FirstRunTest.prefs;
import static smart.applock.fingerprint.password.app.lock.pro.free.FirstRunTest.type;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.FragmentActivities;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.PassCodeSettingActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.SettingFragment;

/** The Setting tab and the code / pattern change screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The Setting tab's view in a freshly started MainActivity. */
	static View settingTab() {
		// Builds a new MainActivity on every call and returns the view of whichever attached
		// fragment is a SettingFragment, so two calls in one test give two separate activities.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof SettingFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no Setting tab");
	}

	/**
	 * Returns the resource id behind what a view shows: an ImageView's drawable when it has one,
	 * otherwise the view's background; for example, the vibration toggle after one click gives
	 * setting_button_turn_off.
	 */
	static int shown(View view) {
		return shadowOf(view instanceof ImageView && ((ImageView) view).getDrawable() != null
				? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Takes the next intent the application started and removes it from the queue, so each call
	 * sees a later start, or null when none is left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void settingTabSwitchesModeFlipsAToggleAndPicksTries() {
		View tab = settingTab();
		TextView label = (TextView) tab.findViewById(R.id.tv_lock_mode);
		// Pattern mode is the picked one on a fresh start; tapping the number option stores
		// lock_mode 0 and renames the mode label.
		assertEquals(R.drawable.setting_button_pick_on, shown(tab.findViewById(R.id.mode_pattern)));
		tab.findViewById(R.id.mode_number).performClick();
		assertEquals(0, prefs().getInt("lock_mode", 1));
		assertEquals(R.drawable.setting_button_pick_on, shown(tab.findViewById(R.id.mode_number)));
		assertEquals(label.getContext().getString(R.string.number), label.getText().toString());

		tab.findViewById(R.id.ly_vibration).performClick();
		assertFalse(prefs().getBoolean("vibration", true));
		assertEquals(R.drawable.setting_button_turn_off, shown(tab.findViewById(R.id.ibtn_vibration)));

		tab.findViewById(R.id.ly_setting_count).performClick();
		// Picks item index 3 of the tries dialog, which the app stores as 5 tries and shows in the
		// count text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(5, prefs().getInt("times"));
		assertEquals("5", ((TextView) tab.findViewById(R.id.count)).getText().toString());

		tab.findViewById(R.id.ly_passcode_change).performClick();
		// Choosing the pattern icon in the change dialog opens PassCodeSettingActivity tagged for
		// a pattern change.
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_pattern).performClick();
		Intent change = next();
		assertEquals(PassCodeSettingActivity.class.getName(), change.getComponent().getClassName());
		assertEquals("changepasscode_pattern", change.getStringExtra("tag"));
	}

	@Test
	public void togglesShowStoredValuesWithVibrationAndRelockOnUntilTurnedOff() {
		// Only allow is preset; vibration and relock have no stored value yet and still show as
		// on, while the invisible-pattern toggle shows off.
		prefs().putBoolean("allow", true);
		View tab = settingTab();
		assertEquals(R.drawable.setting_button_turn_on, shown(tab.findViewById(R.id.ibtn_vibration)));
		assertEquals(R.drawable.setting_button_turn_on, shown(tab.findViewById(R.id.ibtn_relock)));
		assertEquals(R.drawable.setting_button_turn_on, shown(tab.findViewById(R.id.ibtn_allow)));
		assertEquals(R.drawable.setting_button_turn_off, shown(tab.findViewById(R.id.invisiable_pattern)));
		tab.findViewById(R.id.ly_relock).performClick();
		assertFalse(prefs().getBooleanOrDefault("relock", true));
		assertEquals(R.drawable.setting_button_turn_off, shown(tab.findViewById(R.id.ibtn_relock)));
	}

	@Test
	public void intruderCaptureAsksForTheCameraThenFlipsAndEnablesTries() {
		View tab = settingTab();
		View capture = tab.findViewById(R.id.iv_capture_intruders);
		// The first tap only asks for CAMERA; the second, with the rationale flag set, shows the
		// no-permission dialog and leaves capture off.
		capture.performClick();
		Activity activity = (Activity) tab.getContext();
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		capture.performClick();
		assertEquals(activity.getString(R.string.no_permission_sum),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(prefs().getBoolean("captured_intruders"));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// With the permission granted, each tap flips captured_intruders, and the tries row is
		// clickable only while capture is on.
		capture.performClick();
		assertTrue(prefs().getBoolean("captured_intruders"));
		assertTrue(tab.findViewById(R.id.ly_setting_count).isClickable());
		assertEquals(R.drawable.setting_button_turn_on, shown(capture));
		capture.performClick();
		assertFalse(prefs().getBoolean("captured_intruders"));
		assertFalse(tab.findViewById(R.id.ly_setting_count).isClickable());

		tab.findViewById(R.id.ly_capture).performClick();
		Intent photos = next();
		assertEquals(FragmentActivities.class.getName(), photos.getComponent().getClassName());
		assertEquals("captured", photos.getStringExtra("tag"));
	}

	static Activity changeScreen(String tag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassCodeSettingActivity.class).putExtra("tag", tag);
		return Robolectric.buildActivity(PassCodeSettingActivity.class, intent).setup().visible().get();
	}

	@Test
	public void newCodeIsSavedOnlyWhenTheConfirmationMatches() {
		Activity screen = changeScreen("changepasscode_number");
		for (int[] code : new int[][] {{R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4},
				{R.id.tv_num4, R.id.tv_num3, R.id.tv_num2, R.id.tv_num1}}) {
			type(screen, code);
			// Runs 400 ms of main-looper time after each full entry, so work the screen posts with
			// a delay runs before the next entry.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		}
		// The first entry 1-2-3-4 and the confirmation 4-3-2-1 differ, so nothing is saved and the
		// screen stays open.
		assertEquals("", prefs().getString("passcode_number"));
		assertFalse(screen.isFinishing());
		type(screen, R.id.tv_num9, R.id.tv_num0, R.id.tv_num0, R.id.tv_num7);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		type(screen, R.id.tv_num9, R.id.tv_num0, R.id.tv_num0, R.id.tv_num7);
		// Two matching entries of 9-0-0-7 save the code as the list text [9, 0, 0, 7], switch
		// lock_mode to number (0) and finish the screen.
		assertEquals("[9, 0, 0, 7]", prefs().getString("passcode_number"));
		assertEquals(0, prefs().getInt("lock_mode", 1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void newPatternIsSavedOnlyWhenConfirmedAndThenUnlocksTheApp() {
		prefs().putInt("first", 1);
		prefs().putInt("lock_mode", 0);
		prefs().putString("passcode_pattern", "[1, 2, 3, 4]");
		Activity screen = changeScreen("changepasscode_pattern");
		// No two successive draws here are equal, so none confirms another and the old pattern
		// stays stored.
		draw(grid(screen), 4, 8, 12, 16);
		draw(grid(screen), 4, 8, 12);
		draw(grid(screen), 16, 12, 8, 4);
		assertEquals("[1, 2, 3, 4]", prefs().getString("passcode_pattern"));
		draw(grid(screen), 4, 8, 12, 16);
		draw(grid(screen), 4, 8, 12, 16);
		// Two equal draws save the new pattern, set lock_mode to pattern (1) and finish; the
		// welcome screen then unlocks with that pattern.
		assertEquals("[4, 8, 12, 16]", prefs().getString("passcode_pattern"));
		assertEquals(1, prefs().getInt("lock_mode", 0));
		assertTrue(screen.isFinishing());

		Activity unlock = FirstRunTest.welcome();
		draw(grid(unlock), 4, 8, 12, 16);
		assertTrue(opensMain(unlock));
	}
}
