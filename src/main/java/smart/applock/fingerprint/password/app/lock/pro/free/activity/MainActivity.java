/*
 * Hosts the main screen: a toolbar, a tab strip and a ViewPager holding the app list, theme,
 * settings and, when enabled, more-apps pages, plus banner and interstitial ads. onCreate loads
 * the banner, starts the ObserverOpenApp service, builds the pager, colors the status bar and
 * begins loading the interstitial. On four listed device makers it then asks to open the maker's
 * autostart settings through openAutostartSettings. It keeps asking until the user ticks the box.
 * Ad views follow the activity's pause, resume and destroy calls.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.MainPagerAdapter;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.extra.AppExtras;
import smart.applock.fingerprint.password.app.lock.pro.free.service.ObserverOpenApp;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.AppListFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.MoreAppsFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.SettingFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.ThemeContainerFragment;

public class MainActivity extends PreferenceBaseActivity {
    InterstitialAd interstitialAd;
    AppPreferences appPreferences;
    /**
     * Editor for the "MyPref" preferences, created once in onCreate and kept as a field.
     */
    SharedPreferences.Editor prefsEditor;
    Context activityContext;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Pages in tab order, filled once by setupViewPager from onCreate.
     */
    private List fragments = new ArrayList();
    private AppListFragment appsFragment = new AppListFragment();
    private SettingFragment settingFragment = new SettingFragment();
    ThemeContainerFragment themeFragment = new ThemeContainerFragment();
    private MoreAppsFragment moreFragment = new MoreAppsFragment();
    private AdView adView;
    private SharedPreferences sharedPrefs;

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public int toggleCount = 0;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
        activityContext = this;
        loadBannerAd();
        // initMainState must come before setupViewPager, which hands tabTitles to the adapter.
        initMainState();
        setupViewPager();
        Window window = getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activityContext.getResources().getColor(R.color.colorPrimaryDark));
        loadInterstitialAd();

        // The maker names here mirror those in openAutostartSettings, which only builds a target
        // for these four.
        Boolean autoStart = false;
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            autoStart = true;
        } else if ("oppo".equalsIgnoreCase(manufacturer)) {
            autoStart = true;
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            autoStart = true;
        } else if ("oneplus".equalsIgnoreCase(manufacturer)) {
            autoStart = true;
        }

        // The dialog shows on every launch until the "AutoStart" preference is true.
        // setCancelable(false) keeps Back from dismissing it, so the user must pick Yes or No.
        if (autoStart && !sharedPrefs.getBoolean("AutoStart", false)) {

            View checkBoxView = View.inflate(this, R.layout.checkbox, null);
            CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new AutoStartCheckListener(this));

            checkBox.setText("Do not show this dialog again.");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Autostart Permission");
            builder.setMessage("Please Enable AutoStart option for applock to work app perfectly.").setView(checkBoxView)
                    .setCancelable(false).setPositiveButton("Yes", new MainDialogOkListener(MainActivity.this))
                    .setNegativeButton("No", new MainDialogCancelListener(this));
            builder.show();
        }
    }

    /**
     * Points an explicit intent at the autostart screen for the current maker. It starts the
     * intent only when the package manager resolves at least one activity, so a screen missing
     * from the device leads to nothing. Any exception is swallowed.
     */
    final void openAutostartSettings(Context context) {
        try {

            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("oneplus".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
            }

            final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlisted items also call rateApp and then return whatever super reports.
        boolean handled = true;
        if (item.getItemId() == R.id.menu_rate) {
            AppExtras.rateApp(activityContext);
        } else if (item.getItemId() == R.id.menu_more_app) {
            AppExtras.openMoreApps(activityContext);
        } else if (item.getItemId() == R.id.menu_shareapp) {
            AppExtras.shareApp(activityContext);
        } else {
            AppExtras.rateApp(activityContext);
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The ad unit comes from R.string.ad_unit_id; the listener is attached after loadAd has been
     * called.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new MainAdListener(MainActivity.this));
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
     */
    public void showInterstitialAd() {
        if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
            interstitialAd.show();
        }
    }

    private void loadBannerAd() {
        try {
            MobileAds.initialize(this, getString(R.string.APPID));
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    private void initMainState() {
        // Always four titles, even when the more-apps page is left out of fragments.
        tabTitles = new String[]{getString(R.string.apps), getString(R.string.theme), getString(R.string.setting), getString(R.string.more)};
        appPreferences = new AppPreferences(this);
        // Starts ObserverOpenApp each time the main screen is created.
        startService(new Intent(this, ObserverOpenApp.class));
    }

    private void setupViewPager() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.appicon1);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments.add(appsFragment);
        fragments.add(themeFragment);
        fragments.add(settingFragment);
        // The more-apps page is added only when AppExtras reports it enabled, so the pager holds
        // three or four pages.
        if (AppExtras.isMoreAppsEnabled(getApplicationContext())) {
            fragments.add(moreFragment);
        }
        // A limit of 4 keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), MainActivity.this.fragments, MainActivity.this.tabTitles));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(MainActivity.this));
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Tabs take their labels from the pager's adapter, so setAdapter must come first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Failures to pause the banner are ignored, as they are in onResume and onDestroy.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ex) {
        }
    }
}
