/*
 * Drives the welcome screen under Robolectric. The first start must ask for a pattern twice, save
 * it and open the main screen. Later starts must show a pattern or number unlock fragment that
 * only the saved code passes. The touch helpers send a down, then moves, then an up at cell
 * centres on the gesture grid, and drain the main looper before the test asserts. State passes
 * between steps through AppPreferences on the test application. Each test gets a fresh
 * application, so it begins as a first run unless it writes the keys itself.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.WelcomeAcativity;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PasscodeUnlockFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PatternFragment;

/** First run sets a pattern, later starts unlock the app itself. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/**
	 * Builds a new AppPreferences over the test application on every call. Tests write keys
	 * through it to set up a state, or read keys back to check what a screen saved.
	 */
	static AppPreferences prefs() {
		return new AppPreferences(RuntimeEnvironment.getApplication());
	}

	/** Touches the cells with these ids (1..16) in order and lifts: down, a move per cell, up. */
	static void draw(ViewGroup grid, int... ids) {
		// The down and the moves come from press. The up is sent at the last cell's centre, so the
		// lift happens where the drawing ended.
		press(grid, ids);
		View last = grid.findViewById(ids[ids.length - 1]);
		touch(grid, MotionEvent.ACTION_UP, last);
		// Runs whatever the up posted to the main looper, so the caller sees the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void press(ViewGroup grid, int... ids) {
		// The down lands on the first cell, and the loop then moves over every cell including the
		// first again. So 1, 2, 3, 6 gives one down and four moves.
		touch(grid, MotionEvent.ACTION_DOWN, grid.findViewById(ids[0]));
		for (int id : ids) {
			touch(grid, MotionEvent.ACTION_MOVE, grid.findViewById(id));
		}
	}

	static void touch(ViewGroup grid, int action, View cell) {
		// Down time and event time are both the current uptime. The point is the cell's centre in
		// grid coordinates: a cell spanning 0..100 across and 100..200 down is touched at (50,
		// 150).
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell.getLeft() + cell.getRight()) / 2f,
				(cell.getTop() + cell.getBottom()) / 2f, 0));
	}

	static WelcomeAcativity welcome() {
		// setup brings the activity to the resumed, visible state, so its views are laid out and
		// have the bounds that touch centres on.
		return Robolectric.buildActivity(WelcomeAcativity.class).setup().visible().get();
	}

	static ViewGroup grid(Activity activity) {
		return (ViewGroup) activity.findViewById(R.id.id_gestureLockViewGroup);
	}

	static boolean opensMain(Activity activity) {
		// Pops the next queued start, so each call consumes one. A second call with nothing new
		// started sees null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Compares the class name only. Nothing started gives false.
		return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
	}

	@Test
	public void firstRunSetsThePatternThatThenUnlocksTheApp() {
		WelcomeAcativity first = welcome();
		// Only the second, identical drawing confirms the first.
		draw(grid(first), 1, 2, 3, 6);
		draw(grid(first), 1, 2, 3, 6);
		assertTrue(opensMain(first));
		// The pattern is stored as the list's string form, so cells 1, 2, 3, 6 become "[1, 2, 3,
		// 6]". "first" becomes 1 once setup is done.
		assertEquals("[1, 2, 3, 6]", prefs().getString("passcode_pattern"));
		assertEquals(1, prefs().getInt("first"));

		// A second welcome screen in the same test finds setup done, so it shows the pattern
		// unlock fragment.
		WelcomeAcativity later = welcome();
		assertTrue(later.getSupportFragmentManager().findFragmentById(R.id.welcome_content) instanceof PatternFragment);
		// Differs from the saved pattern only in the last cell.
		draw(grid(later), 1, 2, 3, 7);
		assertFalse(opensMain(later));
		draw(grid(later), 1, 2, 3, 6);
		assertTrue(opensMain(later));
	}

	@Test
	public void setUpIgnoresShortDrawingsAndRefusesAMismatchedConfirm() {
		WelcomeAcativity activity = welcome();
		TextView prompt = (TextView) activity.findViewById(R.id.tv_2);
		// Three cells are too few, so the prompt asks for more points.
		draw(grid(activity), 1, 2, 3);
		assertEquals(activity.getString(R.string.least_point), prompt.getText().toString());
		// A valid first drawing switches the prompt to asking for a repeat.
		draw(grid(activity), 1, 2, 3, 4);
		assertEquals(activity.getString(R.string.draw_again), prompt.getText().toString());
		// more mismatches than the try count: onGestureStart resets it and confirming still works
		for (int i = 0; i < 6; i++) {
			draw(grid(activity), 4, 3, 2, 1);
		}
		assertFalse(opensMain(activity));
		// Nothing was saved, so the key reads back as an empty string.
		assertEquals("", prefs().getString("passcode_pattern"));
		// tv_3 restarts setup, as the prompt returning to the minimum-points message shows.
		activity.findViewById(R.id.tv_3).performClick();
		assertEquals(activity.getString(R.string.least_point), prompt.getText().toString());
		draw(grid(activity), 5, 6, 7, 8);
		draw(grid(activity), 5, 6, 7, 8);
		assertTrue(opensMain(activity));
		assertEquals("[5, 6, 7, 8]", prefs().getString("passcode_pattern"));
	}

	@Test
	public void patternMustMatchInLengthAndOrder() {
		// Marks setup as done and stores a five-cell pattern directly, without going through
		// setup.
		prefs().putInt("first", 1);
		prefs().putString("passcode_pattern", "[1, 5, 9, 13, 14]");
		WelcomeAcativity activity = welcome();
		// Both a prefix of the saved pattern and the same cells in reverse are refused.
		draw(grid(activity), 1, 5, 9, 13);
		draw(grid(activity), 14, 13, 9, 5, 1);
		assertFalse(opensMain(activity));
		draw(grid(activity), 1, 5, 9, 13, 14);
		assertTrue(opensMain(activity));
	}

	@Test
	public void numberModeUnlocksWithTheSavedCodeAndClearsAWrongOne() {
		prefs().putInt("first", 1);
		// lock_mode 0 selects the number keypad instead of the pattern grid.
		prefs().putInt("lock_mode", 0);
		prefs().putString("passcode_number", "[2, 0, 2, 5]");
		WelcomeAcativity activity = welcome();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.welcome_content) instanceof PasscodeUnlockFragment);
		// Four digits submit the code. This one differs from the saved code in its last digit.
		type(activity, R.id.tv_num2, R.id.tv_num0, R.id.tv_num2, R.id.tv_num6);
		assertFalse(opensMain(activity));
		// After 400 ms the wrong entry has been cleared, which shows as the fourth indicator back
		// on its default drawable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(R.drawable.setting_password_icon_numeric_code,
				shadowOf(((ImageView) activity.findViewById(R.id.iv4)).getBackground()).getCreatedFromResId());
		type(activity, R.id.tv_num2, R.id.tv_num0, R.id.tv_num2, R.id.tv_num5);
		assertTrue(opensMain(activity));
	}

	static void type(Activity activity, int... keys) {
		for (int key : keys) {
			// Clicks by view id, unlike the LockScreenTest helper, which maps digits to ids.
			activity.findViewById(key).performClick();
		}
	}

	@Test
	public void drawingFollowsVibrationAndInvisiblePatternSettings() {
		// The vibrator shadow records the last pattern and stays null while nothing has vibrated.
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		ViewGroup grid = grid(welcome());
		// Presses without lifting, so the drawn path is still on the grid when it is counted.
		press(grid, 1, 2, 3, 4);
		assertTrue(shadowOf(vibrator).getPattern() != null && lines(grid) > 0);

		prefs().putBoolean("vibration", false);
		prefs().putBoolean("invisiable_pattern", true);
		// Clears the recorded vibration so the next check sees only the second screen.
		ShadowVibrator.reset();
		grid = grid(welcome());
		press(grid, 1, 2, 3, 4);
		assertNull(shadowOf(vibrator).getPattern());
		assertEquals(0, lines(grid));
	}

	/** Paths and lines the view draws (its cells draw only bitmaps). */
	static int lines(View view) {
		// A one-element array lets the anonymous canvas bump a count that the method returns.
		final int[] n = {0};
		// Renders the view into an offscreen bitmap of its own size. Path and line calls are only
		// counted; all other drawing goes through unchanged.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawPath(Path path, Paint paint) {
				n[0]++;
			}

			@Override
			public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
				n[0]++;
			}
		});
		return n[0];
	}
}
