/*
 * Entry screen that chooses the first fragment to show in R.id.welcome_content: FirstLockFragment
 * while the "first" value is 0, otherwise the unlock fragment for the stored lock mode. It
 * registers itself with the ActivityTracker singleton in onCreate and calls clearActivities on the
 * same tracker in onStop. It also sets the status bar to an opaque colorPrimaryDark before setting
 * its layout.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ActivityTracker;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.BaseFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.FirstLockFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PasscodeUnlockFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PatternFragment;

@SuppressLint("NewApi")
public class WelcomeAcativity extends FragmentActivity {
    AppPreferences prefs;
    int lockMode;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    public static Boolean isLaunched=false;

    /**
     * Both onCreateView overrides only forward to super.
     */
    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        setContentView(R.layout.welcome);
        ActivityTracker.getInstance().addActivity(WelcomeAcativity.this);
        prefs = new AppPreferences(WelcomeAcativity.this);
        // A missing lock_mode reads as 1, so the pattern screen is the default.
        lockMode = prefs.getInt("lock_mode", 1);
        fragmentManager = getSupportFragmentManager();
        // transaction is started once here and committed in exactly one branch below; a
        // FragmentTransaction can only be committed once.
        transaction = fragmentManager.beginTransaction();
        // Example: a stored first of 0 shows FirstLockFragment whatever lock_mode holds.
        if (prefs.getIntValue("first")==0) {
            transaction.replace(R.id.welcome_content,new FirstLockFragment()).commit();
        } else {
                BaseFragment objBaseFragment = null;

                // lock mode 0 is the passcode, 1 the pattern
                if (lockMode == 0) {
                    objBaseFragment = new PasscodeUnlockFragment();
                } else if (lockMode == 1) {
                    objBaseFragment = new PatternFragment();
                }
                // lockMode must be 0 or 1; any other value leaves objBaseFragment null when it is
                // committed.
                transaction.replace(R.id.welcome_content, objBaseFragment).commit();
        }

    }
    @SuppressLint("NewApi")
    @TargetApi(19)
    private void setStatusBarTransparent() {

        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

    }
    @Override
    protected void onStop() {
        // This runs before super.onStop, and it runs each time this screen stops, not only when it
        // finishes.
        ActivityTracker.getInstance().clearActivities();
        super.onStop();
    }
}
