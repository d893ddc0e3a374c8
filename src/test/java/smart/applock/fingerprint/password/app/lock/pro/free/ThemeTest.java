/*
 * Checks the theme tabs of MainActivity and that a picked theme becomes the lock screen's
 * background. Each test installs a fake locked app, then picks or presets a theme number in
 * AppPreferences. It then builds LockActivity or LockActivityNumber for that package and reads
 * which drawable its rl_background was created from. The grid, thumbnail and marked helpers reach
 * the RecyclerView inside whichever fragment holds the tag one and read a row's image and check
 * icon.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivityNumber;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.BaseFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.NumberThemeFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.ThemePatternFragment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
	/**
	 * Package the lock screens are opened for; setUp installs it as Mail before each test.
	 */
	static final String LOCKED = "com.example.mail";
	Application app;
	AppPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = new AppPreferences(app);
		AppListTest.install(LOCKED, "Mail");
	}

	@Test
	public void pickedPatternThemeIsTheLockScreensBackground() {
		prefs.putString("passcode_pattern", "[1, 2, 3, 4]");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		RecyclerView grid = grid(main, ThemePatternFragment.class);
		assertEquals(10, grid.getAdapter().getItemCount());
		// Row 0's image may arrive later, so this settles up to 100 times until it is set.
		for (int i = 0; i < 100 && thumbnail(grid, 0).getDrawable() == null; i++) CapturedPhotosTest.settle();
		assertEquals(R.drawable.theme_bg_small, shadowOf(thumbnail(grid, 0).getDrawable()).getCreatedFromResId());
		assertTrue(marked(grid, 0));

		grid.findViewHolderForAdapterPosition(3).itemView.performClick();
		assertTrue(marked(grid, 3) && !marked(grid, 0));
		// The stored theme_pattern is the picked row's adapter position, here 3, and that theme's
		// lock background is theme8_bg.
		assertEquals(3, prefs.getInt("theme_pattern"));

		Activity lock = Robolectric.buildActivity(LockActivity.class,
				new Intent(app, LockActivity.class).putExtra("packname", LOCKED)).setup().get();
		assertEquals(R.drawable.theme8_bg, background(lock));
	}

	@Test
	public void themeTabFollowsTheLockMode() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		grid(main, ThemePatternFragment.class);
		// Number mode is stored after the pattern tab was built; selecting page 1 again makes tab
		// one hold NumberThemeFragment.
		prefs.putInt("lock_mode", 0);
		// the tab shown again after the mode changed on the settings tab
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		CapturedPhotosTest.settle();
		RecyclerView grid = grid(main, NumberThemeFragment.class);
		grid.findViewHolderForAdapterPosition(2).itemView.performClick();
		assertTrue(marked(grid, 2) && !marked(grid, 0));
		assertEquals(2, prefs.getInt("theme_number"));
	}

	@Test
	public void numberLockScreenFindsEveryThemeInItsGroups() {
		// The index is the stored theme_number, and the drawable names do not follow it: for
		// example, 1 gives theme5_bg and 9 gives theme10_bg.
		int[] backgrounds = {R.drawable.theme_bg, R.drawable.theme5_bg, R.drawable.theme7_bg, R.drawable.theme8_bg,
				R.drawable.theme6_bg, R.drawable.theme2_bg, R.drawable.theme4_bg, R.drawable.theme3_bg,
				R.drawable.theme9_bg, R.drawable.theme10_bg};
		for (int id = 0; id < backgrounds.length; id++) {
			prefs.putInt("theme_number", id);
			// A new lock activity for each theme, so each check sees the number just stored.
			Activity lock = Robolectric.buildActivity(LockActivityNumber.class,
					new Intent(app, LockActivityNumber.class).putExtra("packname", LOCKED)).setup().get();
			assertEquals(backgrounds[id], background(lock));
		}
	}

	/**
	 * Asserts that the fragment tagged one exists and is of the expected class before returning
	 * its list.
	 */
	static RecyclerView grid(MainActivity main, Class shown) {
		BaseFragment fragment = (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("one");
		assertNotNull(fragment);
		assertEquals(shown, fragment.getClass());
		return (RecyclerView) fragment.getRootView().findViewById(R.id.id_recyclerview);
	}

	static ImageView thumbnail(RecyclerView grid, int position) {
		return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_theme);
	}

	/**
	 * A row counts as picked when its check icon is VISIBLE.
	 */
	static boolean marked(RecyclerView grid, int position) {
		return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.theme_choose_icon)
				.getVisibility() == View.VISIBLE;
	}

	/**
	 * Resource id that the lock screen's rl_background drawable was created from.
	 */
	static int background(Activity lock) {
		return shadowOf(lock.findViewById(R.id.rl_background).getBackground()).getCreatedFromResId();
	}
}
