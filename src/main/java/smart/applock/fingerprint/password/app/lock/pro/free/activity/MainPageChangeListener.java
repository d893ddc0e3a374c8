/*
 * ViewPager listener for MainActivity that refreshes themeFragment whenever page index 1 becomes
 * selected; scroll progress and scroll state changes are ignored.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: swiping from page 0 to 1 calls refreshTheme once, and going back to 0 does
        // nothing.
        if(position == 1) {
            activity.themeFragment.refreshTheme();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
