/*
 * Hosts the screen for changing the unlock secret: the "tag" intent extra picks PasscodeFragment
 * or PatternSettingFragment, which is placed into R.id.passcodesettings. The status bar is set to
 * an opaque colorPrimaryDark before the layout is set.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PasscodeFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.PatternSettingFragment;

public class PassCodeSettingActivity extends FragmentActivity {
    String tag;
    Fragment fragment;
    FragmentManager fragmentManager;
    /**
     * Both onCreateView overrides only forward to super and change no behaviour.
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
        setContentView(R.layout.passcode_setting);
        // The extra must be present, because equals is called on it, so a missing tag throws.
        tag=getIntent().getStringExtra("tag");
        fragmentManager = getSupportFragmentManager();
        // "changepasscode_number" selects PasscodeFragment, and "changepasscode_pattern" selects
        // PatternSettingFragment.
        if(tag.equals("changepasscode_number")) {
             fragment = new PasscodeFragment();
        }
        // These are separate ifs rather than else-if; the two values differ, so at most one
        // matches, and any other tag leaves fragment null.
        if(tag.equals("changepasscode_pattern")){
            fragment = new PatternSettingFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.passcodesettings, fragment).commit();
    }

    @SuppressLint("NewApi")
    @TargetApi(19)
    private void setStatusBarTransparent() {

        Window window = getWindow();

        // Clearing translucency and drawing system bar backgrounds is what lets setStatusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

    }
}
