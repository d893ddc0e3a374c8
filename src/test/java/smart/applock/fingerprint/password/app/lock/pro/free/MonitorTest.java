/*
 * Starts the ObserverOpenApp service in setUp, feeds it foreground events through the
 * UsageStatsManager shadow, and advances the main looper so its poll runs. Each test then checks
 * which lock screen was started for which package. State is shared through LockStore, which holds
 * locks and relock marks, and through AppPreferences switches for lock mode, relock on screen off,
 * this app's own screen and install hints. Boot and package-added broadcasts must start the
 * service again and, with hints on, ask whether to lock the new app.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.LockActivityNumber;
import smart.applock.fingerprint.password.app.lock.pro.free.broadcastreceiver.BootReceiver;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;
import smart.applock.fingerprint.password.app.lock.pro.free.service.ObserverOpenApp;

/** The monitor service opens the lock screen over locked apps; relock, boot and installs. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
	/**
	 * Installed and locked in setUp.
	 */
	static final String MAIL = "com.example.mail";
	/**
	 * Never installed. It only serves as another app coming to the front.
	 */
	static final String LAUNCHER = "com.example.launcher";
	Application app;
	LockStore store;
	AppPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		store = new LockStore(app);
		prefs = new AppPreferences(app);
		AppListTest.install(MAIL, "Mail");
		store.lockApp(MAIL);
		// Created and started once per test with start id 1. Every test relies on its repeating
		// poll on the main looper.
		Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
	}

	/** The device reports the app as moved to the front; then the poller gets a second. */
	void front(String packageName) {
		UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		// the service queries up to the wall-clock now, exclusive
		shadowOf(usm).addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
		// 1.1 s is enough for at least one poll, which the doc comment puts at once a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	String lockScreenFor(String packageName) {
		// Consumes the next start on the application. The packname extra must name the package,
		// and a null intent fails here before the class name is read.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(packageName, next == null ? null : next.getStringExtra("packname"));
		return next.getComponent().getClassName();
	}

	@Test
	public void lockedAppInFrontOpensThePatternLockScreenOnce() {
		front(MAIL);
		assertEquals(LockActivity.class.getName(), lockScreenFor(MAIL));
		// the same event is still in the two-second window on the next poll
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Nothing new is started for the same event.
		assertNull(shadowOf(app).getNextStartedActivity());

		// after an unlock the app comes to the front without a lock screen
		front(LAUNCHER);
		// With a relock scheduled, MAIL coming to the front starts nothing.
		store.scheduleRelock(MAIL, LockActivity.class);
		front(MAIL);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pollerSurvivesTheFrontAppLeavingItsTwoSecondWindow() {
		UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		// 300 polls, each fed an event exactly 2000 ms old, so the window edge is hit many times.
		// The poller must keep running and still start a lock screen.
		for (int i = 0; i < 300; i++) {
			// on the edge: in the window for the rest of this millisecond, out of it after
			shadowOf(usm).addEvent(MAIL, System.currentTimeMillis() - 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
		assertEquals(LockActivity.class.getName(), lockScreenFor(MAIL));
	}

	@Test
	public void lockModeZeroOpensTheNumberLockScreen() {
		// 0 selects the number screen. The default gives the pattern screen.
		prefs.putInt("lock_mode", 0);
		front(MAIL);
		assertEquals(LockActivityNumber.class.getName(), lockScreenFor(MAIL));
	}

	@Test
	public void screenOffRelocksUnlessRelockIsOff() {
		store.scheduleRelock(MAIL, LockActivity.class);
		// With relock off, screen off keeps the scheduled relock, so MAIL opens without a lock
		// screen.
		prefs.putBoolean("relock", false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		front(MAIL);
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.putBoolean("relock", true);
		// With relock on, the same broadcast locks MAIL again.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		front(MAIL);
		assertEquals(LockActivity.class.getName(), lockScreenFor(MAIL));
	}

	@Test
	public void appLockInFrontRelocksOnlyWithAllowOff() {
		// With allow on, bringing this app to the front leaves the mark from scheduleRelock. With
		// allow off, the same event clears it.
		prefs.putBoolean("allow", true);
		store.scheduleRelock(MAIL, LockActivity.class);
		front(app.getPackageName());
		assertTrue(store.isReLocked(MAIL));

		prefs.putBoolean("allow", false);
		front(app.getPackageName());
		assertFalse(store.isReLocked(MAIL));
	}

	@Test
	public void bootAndInstallsStartTheMonitorAndLockHintsOfferToLockTheNewApp() {
		AppListTest.install("com.example.chat", "Chat");
		AppListTest.install("com.example.maps", "Maps");
		prefs.putBoolean("lock_hints", true);
		// Clears earlier service starts, so the next one seen comes from the boot broadcast.
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ObserverOpenApp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// An install also starts the service and, with hints on, shows a dialog titled with the
		// app's label.
		added("com.example.chat");
		assertEquals(ObserverOpenApp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Chat", shadowOf(dialog).getTitle().toString());
		// The positive button locks the new app, and the negative button leaves it unlocked.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(store.isLocked("com.example.chat"));

		added("com.example.maps");
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(store.isLocked("com.example.maps"));

		prefs.putBoolean("lock_hints", false);
		// Clears the shadow's dialog record, so a null latest dialog means none was shown.
		ShadowAlertDialog.reset();
		added("com.example.maps");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Delivered as the system does: Robolectric drops the manifest filter's package scheme. */
	void added(String packageName) {
		// Calls the receiver directly with data like "package:com.example.maps".
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
