/*
 * Screen where a first gesture pattern is drawn. initView shows the step prompt, sets up a
 * GestureLockViewGroupFirst from saved preferences, and hands drawing events to
 * FirstLockGestureListener and taps on the hint view to RedrawClickListener. The step, isAgain,
 * firstPattern, pattern and gestureView fields are package-visible so those listeners can read and
 * change them. The listeners then call showStep to update the prompt.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureLockViewGroupFirst;

public class FirstLockFragment extends BaseFragment {
    FragmentTransaction transaction;
    String firstPattern;
    String pattern;//记录新手势比如【1，2】【1，2】

    smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences prefs;
    TextView hintView;
    TextView tipText;
    GestureLockViewGroupFirst gestureView;
    /**
     * Selects the prompt showStep displays (1, 2 or 3).
     */
    int step;

    /**
     * Boxed flag that starts false; RedrawClickListener resets it to false.
     */
    Boolean isAgain = false;

    @Override
    int getLayoutId() {
        return R.layout.first_lock_layout;
    }

    @Override
    void initView() {
        hintView = (TextView) getRootView().findViewById(R.id.tv_3);
        tipText = (TextView) getRootView().findViewById(R.id.tv_2);
        // Starts at step 2, which shows the least-points prompt and hides the redraw hint.
        step = 2;
        showStep(step);
        //设置手势密码
        transaction = getFragmentManager().beginTransaction();
        prefs = new smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences(getActivity());
        firstPattern = "";
        pattern = "";
        gestureView = (GestureLockViewGroupFirst) getRootView().findViewById(R.id.id_gestureLockViewGroup);
        // Vibration defaults to on when the "vibration" key has never been stored.
        gestureView.setVibrator(prefs.getBoolean("vibration", true));
        // Replaced by the first drawn pattern in FirstLockGestureListener before any confirm attempt.
        gestureView.setAnswer(new int[]{1, 2, 3, 4, 5});
        gestureView.setPatternInvisible(prefs.isEnabled("invisiable_pattern"));
        hintView.setOnClickListener(new RedrawClickListener(this));
        gestureView.setOnGestureLockViewListener(new FirstLockGestureListener(this));
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.app_name);
    }


    /**
     * Every case sets tipText, but only cases 2 and 3 change hintView, so case 1 keeps the
     * previous visibility. Other values change nothing. This needs initView to have bound tipText
     * and hintView first.
     */
    final void showStep(int i) {
        switch (i) {
            case 1:
                tipText.setText(getResources().getString(R.string.unlock));
                break;
            case 2:
                tipText.setText(getResources().getString(R.string.least_point));
                hintView.setVisibility(View.GONE);
                break;
            case 3:
                tipText.setText(getResources().getString(R.string.draw_again));
                hintView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
