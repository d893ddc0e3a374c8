/*
 * A sticky background service that watches which app is in front and requests a lock screen when a
 * locked app opens. The first onStartCommand starts a screen on/off monitor and the
 * ForegroundAppPoller loop on pollHandler. Each pass finds the foreground package and may post a
 * what==1 message to messageHandler, and LockLaunchHandler then starts the lock activity.
 * pendingPackage, shared by both detection paths, limits this to one request while the same app
 * stays in front. onDestroy stops the loop and the monitor, then starts the service again.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import smart.applock.fingerprint.password.app.lock.pro.free.AppApplication;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ScreenMonitor;

public class ObserverOpenApp extends Service {

    private String tag = "ScreenObserverActivity";
    private ScreenMonitor screenObserver;
    private boolean active = true;

    /**
     * Null until the first start, so it also marks whether the poll loop and screen monitor are
     * running.
     */
    Handler pollHandler;
    ActivityManager activityManager;
    /**
     * Taken around the lock-store checks and the pendingPackage update on both poll paths.
     */
    Lock lock;
    AppPreferences lockSettings;
    LockStore appLockStore;
    String pendingPackage;

    /**
     * Made with the no-looper Handler constructor while the service is constructed, so messages
     * run on that thread's looper.
     */
    Handler messageHandler = new Handler(new LockLaunchHandler(this));
    /**
     * Written only by the API 22+ poll path, with the package last sent for locking.
     */
    String currentPackage = "";

    Runnable pollTask = new ForegroundAppPoller(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // pendingPackage holds the package a lock screen was just requested for, so repeated polls
        // do not request it again while it stays in front.
        pendingPackage = "";
        lock = new ReentrantLock();
        Context context = getApplicationContext();
        activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        appLockStore = new LockStore(context);
        lockSettings = new AppPreferences(context);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A second start while running adds no second receiver or poll loop.
        if (pollHandler == null) {
            startScreenObserver();
            startPolling();
        }

        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }


    private void startScreenObserver() {
        screenObserver = new ScreenMonitor(ObserverOpenApp.this);
        screenObserver.startObserver(new ScreenEventListener(this));
    }

    private void startPolling() {
        pollHandler = new Handler();
        // The first pass runs after 200 ms, and ForegroundAppPoller reposts itself after that.
        pollHandler.postDelayed(pollTask, 200);
    }

    @SuppressLint("NewApi")
    public String getForegroundApp() {
        String currentApp = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // last app moved to the foreground within the past two seconds
            UsageEvents usageEvents = usm.queryEvents(time - 1000 * 2, time);
            UsageEvents.Event event = new UsageEvents.Event();
            // getNextEvent refills the one Event object, so the last MOVE_TO_FOREGROUND wins:
            // events for A then B return B.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    currentApp = event.getPackageName();

                }
            }

        }
        return currentApp;
    }

    /**
     * Returns the first foreground process hosting exactly one package, since a shared process has
     * no single owner; returns "" when none matches. Below API 21 it reads the top task instead.
     */
    private String getRunningApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.pkgList.length == 1) {
                    return appProcess.pkgList[0];
                }
            }
        } else {
            @SuppressWarnings("deprecation") List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            // Asks for only the single most recent task and takes the package of its top activity.
            return taskList.get(0).topActivity.getPackageName();
        }
        return "";
    }

    /**
     * The poll check used below API 22. Unlike the poller's path, it clears pendingPackage and
     * resets relock before taking the lock, leaves currentPackage alone and excludes no launcher.
     */
    final void checkForegroundApp() {
        String currentApp = getRunningApp();
        // getRunningApp returns "" rather than null, so the equals calls here cannot throw on a
        // null receiver.
        if (!currentApp.equals(pendingPackage)) pendingPackage = "";

        // While this app itself is in front and "allow" is off, resetRelock(null) is called.
        if (AppApplication.appPackage.equals(currentApp) && !lockSettings.getBoolean("allow")) {
            appLockStore.resetRelock(null);
        }
        lock.lock();
        if (appLockStore.isLocked(currentApp) && !appLockStore.isReLocked(currentApp) && !pendingPackage.equals(currentApp)) {

            pendingPackage = currentApp;
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("packname", currentApp);
            message.setData(bundle);
            messageHandler.sendMessage(message);
        }

        lock.unlock();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // A non-null pollHandler means startScreenObserver ran first, so screenObserver is set
        // too.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollTask);
            screenObserver.stopObserver();
        }

        // restart itself so monitoring keeps running
        Intent intent = new Intent();
        intent.setClass(this, ObserverOpenApp.class);
        this.startService(intent);
    }

}
