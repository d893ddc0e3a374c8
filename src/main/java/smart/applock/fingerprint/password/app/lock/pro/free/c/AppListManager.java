/*
 * Builds and filters lists of installed apps for display. loadApps scans the installed
 * applications, skips this app's own package, and sorts each AppInfo into a whitelisted list
 * (packages in ExcludedPackages) or an other list. The static allWhitelisted and allOthers then
 * point to those same lists. filter rebuilds the shown lists from the static ones, with each
 * result starting with a blank placeholder entry, and getAppsByType and getCombinedApps return the
 * current shown lists. loadApps has to run before filter, and getCombinedApps returns null until
 * loadApps has run.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.AppInfo;

/** 
 * App列表管理器
 */  
@SuppressLint("DefaultLocale")
public class AppListManager {
    //上下文  
    private Context context = null;  
    //包管理器  
    private PackageManager packageManager = null;  
    /**
     * Created lazily by getInstance, but the constructor is public as well, and every construction
     * replaces both static lists with new empty ones.
     */
    public static AppListManager instance;

    //所有软件的列表  
    static List allWhitelisted;  
    static List allOthers;  

    /**
     * Created anew by each loadApps and refilled by getCombinedApps.
     */
    List combinedApps;
     
    //软件列表  
    List otherApps = new ArrayList();  
    //供过滤使用，暂时存放过滤结果  
    List filteredOthers = new ArrayList();  
    //当前需要显示的软件列表   
    List whitelistedApps = new ArrayList();   
    //供过滤使用，暂时存放过滤结果  
    List filteredWhitelisted = new ArrayList();  
      
    /** 
     *  构造方法 
     * @param context 上下文
     */  
    public AppListManager(Context context){  
        this.context = context;  
        this.packageManager = context.getPackageManager();  
        AppListManager.allWhitelisted = new ArrayList();  
        AppListManager.allOthers = new ArrayList();  
    }
    
    /**
     * The context from the first call is kept for the life of the shared instance.
     */
    public static AppListManager getInstance(Context context){
    	 if(instance == null) {
             instance = new AppListManager(context);
         }
         return instance;

    }


    public void loadApps(String placeholder){
        combinedApps = new ArrayList();

        // Clears both the static and the shown lists; the loop below fills the shown lists and
        // points the static fields at them.
        allWhitelisted.clear();
        allOthers.clear();
        whitelistedApps.clear();
        otherApps.clear();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
        
        for (ApplicationInfo packageInfo : packages) {
            AppInfo app = new AppInfo(null, placeholder, placeholder, placeholder);
            try {
                // An out-of-memory error while loading an icon is caught, so the app is still
                // listed, just without an icon.
                app.setIcon(packageManager.getApplicationIcon(packageInfo));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            app.setName(packageInfo.loadLabel(packageManager).toString());
            final String packageStr = packageInfo.packageName;
            
            app.setPackageName(packageStr);

            // This app's own package is skipped only after its icon and label have already been
            // loaded.
            if(packageStr.equals("smart.applock.fingerprint.password.app.lock.pro.free")){
            	continue;
            }
            
            
            try {
                PackageInfo pi = packageManager.getPackageInfo(packageStr,  0);
                app.setVersion(pi.versionName);
            } catch (final PackageManager.NameNotFoundException e1) {
                // On failure the version keeps whatever the constructor set.
                e1.printStackTrace();
            }

            // every app is listed, whatever the result
            isUserApp(packageInfo);

            // getExcludedPackages builds a new list on each call, so this happens once per app;
            // com.whatsapp, for example, goes to whitelistedApps.
            if(ExcludedPackages.getExcludedPackages().contains(packageStr)){
            	Log.e("appinfo", packageStr);
            	whitelistedApps.add(app);
            }else {
            	otherApps.add(app);
            }

            // Runs on every pass and assigns the same two references each time.
            allWhitelisted = this.whitelistedApps;
            allOthers = this.otherApps;
        }
    }

    //find the given package's apk info
    public AppInfo findApp(String packageName) {
        // Returns null when no installed package matches packageName; a failed version lookup moves
        // on to the next package.
        AppInfo pkgInfo = null;
        List<ApplicationInfo> packages = this.packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (ApplicationInfo packageInfo: packages){
            String packageStr = packageInfo.packageName;
            if(!packageStr.equals(packageName)) continue;
            pkgInfo = new AppInfo(null,packageStr,packageStr,packageStr);
            pkgInfo.setPackageName(packageStr);
            pkgInfo.setIcon(packageInfo.loadIcon(this.packageManager));
            pkgInfo.setName(packageInfo.loadLabel(this.packageManager).toString());
            try {
                PackageInfo pi = this.packageManager.getPackageInfo(packageStr, 0);
                pkgInfo.setVersion(pi.versionName);
            } catch(PackageManager.NameNotFoundException e){
                e.printStackTrace();
                // The partly filled pkgInfo is kept; no later package has the same name, so it is
                // what gets returned.
                continue;
            }
            break;
        }
        return pkgInfo;
    }
    
/**
 * 按名称过滤
 * @param filterString
 */
public void filter(String filterString) {
    filteredWhitelisted = new ArrayList();
    filteredOthers = new ArrayList();
    // Position 0 of each filtered list is always this placeholder with empty strings and the
    // unlock icon.
    filteredWhitelisted.add(new AppInfo(this.context.getResources().getDrawable(R.drawable.home_icon3_unlock), "", "", ""));
    filteredOthers.add(new AppInfo(this.context.getResources().getDrawable(R.drawable.home_icon3_unlock), "", "", ""));
    // Starting from the full lists means each call filters all apps, not the previous filter's
    // result.
    whitelistedApps = allWhitelisted;
    otherApps = allOthers;

    for (AppInfo packageInfo : (List<AppInfo>) this.whitelistedApps) {
        // Case-insensitive substring match, so "wha" matches "WhatsApp" and an empty filter keeps
        // every entry; entries with an empty package name, such as earlier placeholders, are not
        // copied.
        if (packageInfo.getName().toLowerCase().contains(filterString.trim().toLowerCase())){
            if (!packageInfo.getPackageName().equals(""))  this.filteredWhitelisted.add(packageInfo);
        }
    }

    whitelistedApps = this.filteredWhitelisted;

    for (AppInfo packageInfo : (List<AppInfo>) this.otherApps) {
        // Unlike the whitelisted loop, the app name is also trimmed here before matching.
        if (packageInfo.getName().toLowerCase().trim().contains(filterString.trim().toLowerCase())){
            if (!packageInfo.getPackageName().equals(""))  this.filteredOthers.add(packageInfo);
        }
    }

    otherApps = this.filteredOthers;
}

    /**
     * 1 returns the whitelisted list, 2 the other list, and any other value returns null.
     */
    public List getAppsByType(int mainType){
        switch (mainType) {
            case 1:
                return this.whitelistedApps;
            case 2:
                return this.otherApps;
            default:
                return null;
        }
    }

    public List getCombinedApps(){
        if(combinedApps == null)
            return combinedApps;
        // The same list object is reused, whitelisted apps first; after filter it contains both
        // placeholder entries.
        combinedApps.clear();
        combinedApps.addAll(whitelistedApps);
        combinedApps.addAll(otherApps);
        return combinedApps;

    }
    
    //check whether the apk is an updated system apk or not a system builtin apk
    public boolean isUserApp(ApplicationInfo pInfo) {
        // True for an updated system app or any non-system app; a preinstalled app that was never
        // updated gives false.
        return ((pInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) || ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
    }

}
