/*
 * Robolectric tests for the main app list. setUp installs three shadow packages, and each test
 * starts MainActivity, waits for the first background load, then lays the RecyclerView out to read
 * rows, icons and colours back. Tests that lock apps call grantUsageAccess first. The last test
 * leaves it out so that a tap reaches the usage-access prompt. tap sends real touch events through
 * the window, while performClick calls a row's listener directly.
 */
package smart.applock.fingerprint.password.app.lock.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.AppInfo;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppListManager;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	@Before
	public void setUp() {
		// The expected lists in the tests show WhatsApp in Recommended and Notes then Maps in
		// Common, in install order.
		install("com.whatsapp", "WhatsApp");
		install("com.example.notes", "Notes");
		install("com.example.maps", "Maps");
	}

	static void install(String pkg, String label) {
		ApplicationInfo app = new ApplicationInfo();
		app.packageName = pkg;
		// nonLocalizedLabel gives each app a name without needing string resources.
		app.nonLocalizedLabel = label;
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = app;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static void grantUsageAccess() {
		UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
		// One daily usage entry spanning the last second is enough for the shadow to hold usage
		// data.
		long now = System.currentTimeMillis();
		((ShadowUsageStatsManager) shadowOf(usm)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
				ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.whatsapp").setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
	}

	/** Waits for the first load (an AsyncTask) to hand the list its adapter. */
	static RecyclerView loadedList(MainActivity activity) throws InterruptedException {
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_app_item_list);
		// Polls for at most 500 × 10 ms = 5 s; sleeping lets the background thread run, and idling
		// runs the results it posted to the main looper.
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A final idle drains work posted after the adapter was set, such as the first bind.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Lays every row out and reads its name: headers and apps are told apart by their layouts. */
	static List<String> rows(RecyclerView list) {
		// measure(0, 0) is an unspecified measure, and the 1000 × 5000 layout is tall enough that
		// every row gets a holder; findViewHolderForAdapterPosition returns null for rows not laid
		// out.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 5000);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
			TextView name = (TextView) holder.itemView.findViewById(R.id.tv_app_name);
			// Header rows have item_name and app rows have tv_app_name, so whichever lookup
			// succeeds tells the row type.
			if (name == null) name = (TextView) holder.itemView.findViewById(R.id.item_name);
			names.add(name.getText().toString());
		}
		return names;
	}

	static int icon(View row) {
		// getCreatedFromResId returns the resource the drawable was loaded from, so the result can
		// be compared to R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.iv_lock)).getDrawable()).getCreatedFromResId();
	}

	static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void listsLocksUnlocksAndSearchesApps() throws Exception {
		grantUsageAccess();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = loadedList(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.ly_inprogress).getVisibility());
		// Five rows: two section headers and three apps.
		assertEquals(Arrays.asList("Recommended", "WhatsApp", "Common", "Notes", "Maps"), rows(list));
		// the dividers lie across the list, in the gap left below each row
		final List<RectF> dividers = new ArrayList<>();
		final int dividerColor = activity.getResources().getColor(R.color.applock_divider);
		// This Canvas records only drawRect calls whose paint has the divider colour and ignores
		// all other drawing.
		list.draw(new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				if (paint.getColor() == dividerColor) dividers.add(new RectF(left, top, right, bottom));
			}
		});
		int bottom = row(list, 0).getBottom();
		// Each divider is 2 px high; for example, a row 0 bottom of 60 gives a divider from 60 to
		// 62 and a row 1 top of 62.
		assertEquals(new RectF(0, bottom, list.getMeasuredWidth(), bottom + 2), dividers.get(0));
		assertEquals(bottom + 2, row(list, 1).getTop());
		LockStore store = new LockStore(activity);
		// Position 3 is Notes: 0 Recommended, 1 WhatsApp, 2 Common, 3 Notes. Each click toggles
		// its lock in LockStore and swaps the lock icon.
		row(list, 3).performClick();
		assertTrue(store.isLocked("com.example.notes"));
		assertEquals(R.drawable.icon_2_9, icon(row(list, 3)));
		row(list, 3).performClick();
		assertFalse(store.isLocked("com.example.notes"));
		assertEquals(R.drawable.icon_1_1, icon(row(list, 3)));

		// The search bar must open at the same height as the title bar rly and end above the app
		// list.
		int barTop = top(activity.findViewById(R.id.rly));
		activity.findViewById(R.id.ly_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View searchBar = activity.findViewById(R.id.rl2);
		assertEquals(barTop, top(searchBar));
		assertTrue(top(searchBar) + searchBar.getHeight() <= top(activity.findViewById(R.id.ly_applist)));
		((TextView) activity.findViewById(R.id.et_search)).setText("A");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Recommended", "WhatsApp", "Common", "Maps"), rows(list));

		// The back arrow is hit-tested from real touches, so an overlapping view taking the tap
		// would make this fail.
		tap(activity, activity.findViewById(R.id.search_back));
		assertEquals(View.GONE, searchBar.getVisibility());
		assertEquals(Arrays.asList("Recommended", "WhatsApp", "Common", "Notes", "Maps"), rows(list));
	}

	static int top(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return location[1];
	}

	/** A finger's tap at the view's centre, delivered to the window as the screen does. */
	static void tap(Activity activity, View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// Centre of the view in window coordinates; for example, a view at (0, 100) that is 40 ×
		// 40 is tapped at (20, 120).
		float x = location[0] + view.getWidth() / 2f, y = location[1] + view.getHeight() / 2f;
		View window = activity.getWindow().getDecorView();
		// obtain(downTime, eventTime, action, x, y, metaState) gives the down and the up 10 ms
		// apart at the same point.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void resumeReloadsIntoSectionsWithoutThisApp() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		RecyclerView list = loadedList(controller.get());
		install("com.instagram.android", "Instagram");
		install("com.example.clock", "Clock");
		controller.pause().resume();
		// Seven rows are two headers and five apps, so the loop waits up to 5 s for the reload to
		// land.
		for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 7; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Instagram joins Recommended after WhatsApp, and Clock goes to the end of Common.
		assertEquals(Arrays.asList("Recommended", "WhatsApp", "Instagram", "Common", "Notes", "Maps", "Clock"), rows(list));
	}

	@Test
	public void filterMatchesNamesCaseInsensitivelyFromTheFullLists() {
		// getAppsByType(1) and (2) hold the two sections, and each list starts with an entry whose
		// name is empty, ahead of the matches.
		AppListManager manager = AppListManager.getInstance(RuntimeEnvironment.getApplication());
		manager.loadApps("");
		// The upper-case "WHATS" still matches WhatsApp; Common keeps only its leading entry.
		manager.filter("WHATS");
		assertEquals(Arrays.asList("", "WhatsApp"), names(manager.getAppsByType(1)));
		assertEquals(Arrays.asList(""), names(manager.getAppsByType(2)));
		// After "WHATS", " a " must still find Maps, so filtering starts from the full lists, and
		// the surrounding spaces do not block the matches.
		manager.filter(" a ");
		assertEquals(Arrays.asList("", "WhatsApp"), names(manager.getAppsByType(1)));
		assertEquals(Arrays.asList("", "Maps"), names(manager.getAppsByType(2)));
	}

	static List<String> names(List apps) {
		List<String> names = new ArrayList<>();
		for (Object app : apps) {
			names.add(((AppInfo) app).getName());
		}
		return names;
	}

	@Test
	public void sectionSwitchReleasesAndRestoresItsLocks() throws Exception {
		grantUsageAccess();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = loadedList(activity);
		LockStore store = new LockStore(activity);
		// Locks Notes, then the lock-all control on the Common header (row 2) releases the
		// section's locks and disables its rows.
		row(list, 3).performClick();
		row(list, 2).findViewById(R.id.ly_lockall).performClick();
		// Laying out again rebinds the rows so their enabled state and colour can be read.
		rows(list);
		assertFalse(store.isLocked("com.example.notes"));
		assertFalse(row(list, 3).isEnabled());
		assertEquals(activity.getResources().getColor(R.color.text_color_cant),
				((TextView) row(list, 3).findViewById(R.id.tv_app_name)).getCurrentTextColor());
		// WhatsApp in the other section stays enabled.
		assertTrue(row(list, 1).isEnabled());
		// A second tap on lock-all restores the lock Notes had before.
		row(list, 2).findViewById(R.id.ly_lockall).performClick();
		rows(list);
		assertTrue(store.isLocked("com.example.notes"));
		assertTrue(row(list, 3).isEnabled());
	}

	@Test
	public void tapWithoutUsageAccessPromptsAndOkOpensUsageSettings() throws Exception {
		// Without usage access a tap locks nothing and shows a prompt. OK shows the guide, and 2.5
		// s later the guide hides and Usage Access settings open.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = loadedList(activity);
		rows(list);
		row(list, 1).performClick();
		assertFalse(new LockStore(activity).isLocked("com.whatsapp"));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View guide = activity.findViewById(R.id.guide_permission);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// idleFor advances the main looper clock by 2.5 s so the delayed UsageGuideRunnable runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
