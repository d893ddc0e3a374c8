/*
 * Builds MainActivity under Robolectric and checks its tabs, the web page on the More tab, the
 * intents fired by the toolbar menu and the autostart prompt. Device conditions are set before the
 * activity is built: the maker string through reflection, a resolvable autostart component through
 * the package manager shadow, or no active network. Each action is read back as the activity's
 * next started intent, and every read consumes it.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.extra.AppExtras;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The app's own package, used to build the store and More page addresses.
	 */
	static final String PKG = "smart.applock.fingerprint.password.app.lock.pro.free";

	static Toolbar toolbar(MainActivity activity) {
		return (Toolbar) activity.findViewById(R.id.toolbar);
	}

	@Test
	public void mainScreenShowsTabsMenuMorePageAndAutostartPrompt() {
		// Set before the activity is built, because the prompt is decided during setup.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
		ComponentName autostart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
		// Registers the component so that it resolves. Without it, OK starts nothing, as the last
		// test shows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(autostart);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Four tabs appear when online, with More last.
		assertEquals("Apps Theme Settings More", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
				+ tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
		// Selecting a tab moves the pager, and moving the pager selects the tab.
		tabs.getTabAt(1).select();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(3);
		assertEquals(3, tabs.getSelectedTabPosition());

		// The page address is the base URL plus the package and ".html", and must point at
		// localhost.
		String page = AppExtras.MORE_APPS_URL + PKG + ".html";
		assertTrue(page.startsWith("http://localhost"));
		assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
		// The more-apps item opens the same address as an intent's data.
		toolbar(activity).getMenu().performIdentifierAction(R.id.menu_more_app, 0);
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());

		// The autostart prompt was shown during setup.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
		// Ticking the box and pressing OK starts the registered component.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(autostart, shadowOf(activity).getNextStartedActivity().getComponent());
		// The ticked box keeps the prompt away on the next start.
		Robolectric.buildActivity(MainActivity.class).setup();
		// No newer dialog has appeared, so the latest is still the first one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineOnAnUnlistedMakerShowsNeitherMorePageNorPrompt() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network drops the More tab and its web view, and no prompt shows for the
		// default maker.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(3, ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount());
		assertNull(activity.findViewById(R.id.webView));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuRatesSharesAndRatesForAnyOtherItem() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Rate opens the store details page through the market scheme.
		toolbar(activity).getMenu().performIdentifierAction(R.id.menu_rate, 0);
		assertEquals("market://details?id=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());

		toolbar(activity).getMenu().performIdentifierAction(R.id.menu_shareapp, 0);
		// Share wraps a SEND intent in a chooser, and its text ends with the store details path.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));

		// The toolbar's navigation icon comes as android.R.id.home, which rates too.
		for (int i = 0; i < toolbar(activity).getChildCount(); i++) {
			// Clicks every ImageButton child, which includes the navigation button.
			if (toolbar(activity).getChildAt(i) instanceof ImageButton) {
				toolbar(activity).getChildAt(i).performClick();
			}
		}
		assertEquals("market://details?id=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void autostartOkStartsNothingWhenNoScreenResolves() {
		// A maker whose autostart screen is not registered. The prompt still shows, but OK
		// resolves nothing.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "oppo");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
