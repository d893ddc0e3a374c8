/*
 * Checks that a first start of WelcomeAcativity puts FirstLockFragment in welcome_content and
 * shows the pattern grid with at least 16 children.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.WelcomeAcativity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureLockViewGroupFirst;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.FirstLockFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsPatternSetUp() {
		// visible() attaches the window, which isShown needs in order to return true.
		WelcomeAcativity activity = Robolectric.buildActivity(WelcomeAcativity.class).setup().visible().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.welcome_content) instanceof FirstLockFragment);
		GestureLockViewGroupFirst grid = (GestureLockViewGroupFirst) activity.findViewById(R.id.id_gestureLockViewGroup);
		assertTrue(grid.isShown() && grid.getChildCount() >= 16);
	}
}
