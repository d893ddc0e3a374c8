/*
 * Keeps per-package lock state in four private preference files. LOCK_APP holds the locked flag,
 * APPS the packages passed to lockApp, RE_LOCK_APP the relock flag, and RE_LOCK_APP_TIME the time
 * a relock was scheduled. The bulk methods walk the APPS keys and set or remove LOCK_APP entries
 * depending on whether the package is in the excluded list. scheduleRelock sets the relock flag
 * and records the time, and when the allow flag is set it starts a timer that clears the flag
 * after five minutes through RelockTask.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Set;
import java.util.Timer;

public class LockStore {
	
	Context context;
	SharedPreferences lockPrefs;
	SharedPreferences reLockPrefs;
	SharedPreferences appsPrefs;
	SharedPreferences reLockTimePrefs;
	AppPreferences settings;
	SharedPreferences.Editor appsEditor; 
	SharedPreferences.Editor lockEditor;
	SharedPreferences.Editor reLockTimeEditor;
	SharedPreferences.Editor reLockEditor;
	
	/**
	 * Built once per LockStore from ExcludedPackages.
	 */
	List excludedApps = ExcludedPackages.getExcludedPackages();

	public LockStore(Context context) {
		this.context = context;
		settings = new AppPreferences(context);
		lockPrefs = context.getSharedPreferences("LOCK_APP", Context.MODE_PRIVATE);
		reLockPrefs = context.getSharedPreferences("RE_LOCK_APP", Context.MODE_PRIVATE);
		appsPrefs = context.getSharedPreferences("APPS", Context.MODE_PRIVATE);
		reLockTimePrefs = context.getSharedPreferences("RE_LOCK_APP_TIME", Context.MODE_PRIVATE);
		appsEditor = appsPrefs.edit();
		lockEditor = lockPrefs.edit();
		reLockTimeEditor = reLockTimePrefs.edit();
		reLockEditor = reLockPrefs.edit();
	}


	public void lockApp(String packagename){
		// Each editor commits on its own, so the three files are written one after another rather
		// than together.
		reLockEditor.putBoolean(packagename, false).commit();
		lockEditor.putBoolean(packagename, true).commit();
		appsEditor.putBoolean(packagename, true).commit();
	}
	
	public void unlockApp(String packagename){
		// The LOCK_APP entry is set to false, not removed, so isLockedOrDefault gives false after
		// an unlock instead of the default.
		appsEditor.remove(packagename).commit(); 
		lockEditor.putBoolean(packagename, false).commit();
	}
	
	public void resetRelock(String packagename) {
        // A null name clears every relock flag, not just one.
        if (packagename == null) reLockEditor.clear().commit();
		else reLockEditor.putBoolean(packagename, false).commit();
	}
	
	public void scheduleRelock(String packagename, Class activityClass) {
		reLockEditor.putBoolean(packagename, true).commit();
		reLockTimeEditor.putLong(packagename, System.currentTimeMillis()).commit();
		if(settings.isFlagSet("allow")){
			Timer timer = new Timer();
			// 300000 ms is five minutes; each call creates its own Timer.
			timer.schedule(new RelockTask(this, packagename), 300000L);
		}
	}
	
	public Boolean isReLocked(String packagename) {
		return reLockPrefs.getBoolean(packagename, false);
	}

	public Boolean isLocked(String packagename) {
		return lockPrefs.getBoolean(packagename, false);
	}
	public Boolean isLockedOrDefault(String packagename, Boolean defvalue) {
        // The default applies only when the package has no LOCK_APP entry at all.
        return lockPrefs.getBoolean(packagename, defvalue);
	}

	public void removeExcludedLocks() {
		
		// Only packages recorded in APPS are considered; afterwards isLocked gives false for those
		// removed and isLockedOrDefault gives the caller's default.
		Set<String> names = appsPrefs.getAll().keySet();

	    for(String key : names){
	    	if(excludedApps.contains(key)){
	    		lockEditor.remove(key);
	    	}
	    }
	    // All the changes from the loop are written in a single commit.
	    lockEditor.commit();
	}
	
	
	public void lockExcluded() {
		
	    Set<String> names = appsPrefs.getAll().keySet();

	    for(String key : names){
	    	if(excludedApps.contains(key)){
	    		lockEditor.putBoolean(key, true);
	    	}
	    }
	    lockEditor.commit();
	}
	
	public void lockNonExcluded() {
		
	    Set<String> names = appsPrefs.getAll().keySet();

	    for(String key : names){
	    	if(!excludedApps.contains(key)){
	    		lockEditor.putBoolean(key, true);
	    	}
	    }
	    lockEditor.commit();
	}
	
	public void removeNonExcludedLocks() {
		
	    Set<String> names = appsPrefs.getAll().keySet();

	    for(String key : names){
	    	if(!excludedApps.contains(key)){
	    		lockEditor.remove(key);
	    	}
	    }
	    lockEditor.commit();
	}

}
