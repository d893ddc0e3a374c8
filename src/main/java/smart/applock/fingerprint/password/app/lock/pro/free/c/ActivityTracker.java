/*
 * A process-wide registry of activities. Screens add themselves, and remove either themselves or
 * every instance of their class. clearActivities finishes whatever is still listed. The instance
 * methods synchronize on the single instance, so changes to the list from different threads never
 * interleave.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens that registered, so they can all be closed at once.
 */
public class ActivityTracker {

	/**
	 * Made lazily by getInstance and never reset afterwards.
	 */
	private static ActivityTracker instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private ActivityTracker() {
	}

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// contains compares by equals, which is identity for activities, so registering the same
		// screen twice keeps one entry.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * Drops the activity from the list without finishing it.
	 */
	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Drops every entry of the given class without finishing it.
	 */
	public synchronized void removeActivityClass(Class activityClass) {
		// Walks from the end so that removing index i does not shift the entries still to be
		// checked.
		for (int i = activities.size() - 1; i >= 0; i--) {
			// This is an exact class match, so subclasses of activityClass stay listed.
			if (activities.get(i).getClass() == activityClass) {
				activities.remove(i);
			}
		}
	}

	/**
	 * Finishes every tracked activity and empties the list.
	 */
	public synchronized void clearActivities() {
		// Works on a copy and empties the list first, so a finish path that calls removeActivity
		// cannot change the list being iterated.
		List<Activity> tracked = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : tracked) {
			// Activities that are already finishing are skipped, so none is told to finish twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
