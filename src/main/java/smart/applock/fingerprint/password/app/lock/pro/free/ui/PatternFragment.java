/*
 * Sets up the screen that unlocks with a drawn pattern. initView locks the header controls, shows
 * the title and tip, and passes the stored vibration and pattern-visibility settings to the
 * gesture view. It then parses the stored pattern into an int array, hands it to the gesture view
 * as its answer, and registers a PatternGestureListener to receive the result. The visible texts
 * follow a status code that updateTip maps to one of three tip layouts.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureLockViewGroupToLock;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;

public class PatternFragment extends BaseFragment {
    TextView titleText;
    TextView tipText;
    TextView otherText;
    AppPreferences prefs;
    String firstPattern;
    String secondPattern;
    /**
     * Tip state read by updateTip: 1 shows the unlock tip, 2 the minimum-points tip and 3 the
     * draw-again tip, and any other value changes nothing.
     */
    private int status;
    private GestureLockViewGroupToLock gestureView;
    View.OnClickListener forgetListener = new PatternEmptyListener(this);

    @Override
    int getLayoutId() {
        return R.layout.tolockpatternlayout;
    }

    @Override
    void initView() {
        // The back area and menu stay on screen but stop taking clicks, and the search button is
        // hidden, so this screen offers no way to navigate away.
        backLayout.setClickable(false);
        menuButton.setClickable(false);
        searchButton = (ImageButton) getRootView().findViewById(R.id.iBtn_search);
        searchButton.setVisibility(View.GONE);

        titleText = (TextView) getRootView().findViewById(R.id.tv_1);
        tipText = (TextView) getRootView().findViewById(R.id.tv_2);
        otherText = (TextView) getRootView().findViewById(R.id.tv_3);
        titleText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        otherText.setVisibility(View.GONE);
        // forgetListener is created together with the fragment, so it already exists here;
        // otherText starts out GONE and every updateTip case keeps it GONE.
        otherText.setOnClickListener(forgetListener);
        prefs = new AppPreferences(getActivity());
        status = 2;
        updateTip(status);
        firstPattern = "";
        secondPattern = "";
        gestureView = (GestureLockViewGroupToLock) getRootView().findViewById(R.id.id_gestureLockViewGroup);
        // Vibration is read with true as the fallback argument, while the pattern-visibility flag
        // is read by key alone.
        gestureView.setVibrator(prefs.getBoolean("vibration", true));
        gestureView.setPatternInvisible(prefs.getBooleanValue("invisiable_pattern"));
        // stored pattern looks like "[1, 2, 3]"
        String patternString = prefs.getString("passcode_pattern").replace("[", "").replaceAll("]", "").replaceAll(" ", "");
        // Example: "[1, 2, 3]" is cleaned to "1,2,3", splits into three strings and gives answer
        // {1, 2, 3}. An empty cleaned string splits into one empty element, and Integer.parseInt
        // then throws NumberFormatException, as it does for any non-numeric piece.
        String[] patterns = patternString.split(",");
        int[] answer = new int[patterns.length];
        for (int i = 0; i < patterns.length; i++) {
            answer[i] = Integer.parseInt(patterns[i]);
        }
        gestureView.setAnswer(answer);
        gestureView.setOnGestureLockViewListener(new PatternGestureListener(this));
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.app_name);
    }

    /**
     * Cases 1 and 3 leave tipText's visibility as it was, and only case 2 forces it visible; all
     * three cases hide otherText.
     */
    private void updateTip(int status) {
        switch (status) {
            case 1:
                titleText.setVisibility(View.INVISIBLE);
                otherText.setVisibility(View.GONE);
                tipText.setText(getResources().getString(R.string.unlock));
                break;
            case 2:
                titleText.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.VISIBLE);
                otherText.setVisibility(View.GONE);
                tipText.setText(getResources().getString(R.string.least_point));
                break;
            case 3:
                titleText.setVisibility(View.VISIBLE);
                otherText.setVisibility(View.GONE);
                tipText.setText(getResources().getString(R.string.draw_again));
                break;
            default:
        }
    }
}
