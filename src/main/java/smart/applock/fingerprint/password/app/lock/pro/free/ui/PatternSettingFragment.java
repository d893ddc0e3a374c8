/*
 * Builds the gesture-setting screen and keeps its texts in step with the current stage. initView
 * looks up the text views, wires the other-settings button and turns the menu button into a back
 * button. It then starts at stage 2 with empty pattern buffers. It parses the stored
 * passcode_pattern preference into an int array and gives it to the gesture view, together with
 * the vibration setting and a PasscodeGestureListener built on this fragment. The fields are
 * package-private, so the listener classes that receive this fragment can reach stage and both
 * pattern strings.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureLockViewGroupSetting;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.FragmentLauncher;

/**
 * Screen for setting a new gesture passcode. The user draws it, draws it again, and a matching
 * pair is saved.
 */
public class PatternSettingFragment extends BaseFragment {
    GestureLockViewGroupSetting gestureView;
    TextView indicatorView;
    TextView hintText;
    TextView resetView;
    /**
     * Created in initView, so it is null until that runs.
     */
    AppPreferences prefs;
    TextView otherButton;
    FragmentLauncher navigator;
    /**
     * Replaces this screen with PasscodeFragment in the passcodesettings container.
     */
    View.OnClickListener otherClickListener = new OpenSettingsClickListener(this);
    String savedPattern, currentPattern;
    /**
     * Stage 1 checks the current pattern, stage 2 draws a new one, and stage 3 confirms it. See
     * showStage.
     */
    int stage;


    @Override
    int getLayoutId() {
        return R.layout.lock_layout;
    }


    @Override
    String getTitle() {
        return getResources().getString(R.string.passcode_setting);
    }

    @Override
    void initView() {
        // Built from the activity's support FragmentManager, so it needs the fragment to be
        // attached.
        navigator = new FragmentLauncher(getActivity().getSupportFragmentManager(), getActivity());
        otherButton = (TextView) getRootView().findViewById(R.id.tv_other);
        otherButton.setOnClickListener(otherClickListener);
        indicatorView = (TextView) getRootView().findViewById(R.id.tv_1);
        hintText = (TextView) getRootView().findViewById(R.id.tv_2);
        resetView = (TextView) getRootView().findViewById(R.id.tv_3);
        // resetView gets a listener that does nothing and starts hidden; every stage in showStage
        // keeps it GONE as well.
        resetView.setOnClickListener(noOpClickListener);
        resetView.setVisibility(View.GONE);
        prefs = new AppPreferences(getActivity());

        // Starting at stage 2 skips the stage 1 check of the current pattern.
        stage = 2;
        // showStage only touches the three text views, so it can run before the pattern buffers
        // are reset.
        showStage(stage);
        // An empty savedPattern means the next drawing is the first of a pair.
        savedPattern = "";
        currentPattern = "";



        // menuButton is not declared here, so it comes from the superclass. Its icon becomes a
        // back arrow to match the Back behaviour attached below.
        menuButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_back));

        menuButton.setOnClickListener(new PatternSettingBackClickListener(this));
        gestureView = (GestureLockViewGroupSetting) getRootView().findViewById(R.id.id_gestureLockViewGroup);
        // The pattern is stored in List.toString form, for example "[1, 2, 3, 4]". Stripping the
        // brackets and spaces leaves "1,2,3,4", which parses to {1, 2, 3, 4}. Any non-numeric
        // piece makes parseInt throw NumberFormatException.
        String passcodePattern = prefs.getString("passcode_pattern");

        // replace takes "[" literally, while replaceAll takes a regex; a lone "]" outside a class
        // is literal in Java regex, so all three calls strip every occurrence.
        passcodePattern = passcodePattern.replace("[", "");
        passcodePattern = passcodePattern.replaceAll("]", "");
        passcodePattern = passcodePattern.replaceAll(" ", "");
        // An empty string also splits into one empty piece, which parseInt rejects in the same way
        // as a non-numeric piece.
        String[] splited = passcodePattern.split(",");
        int answer[] = new int[splited.length];
        for (int i = 0; i < splited.length; i++) {
            answer[i] = Integer.parseInt(splited[i]);
        }
        // The stored pattern becomes the answer the view checks drawings against. The view reports
        // the outcome through onResult.
        gestureView.setAnswer(answer);
        // When the vibration key has never been written, the default true turns vibration on.
        gestureView.setVibrator(prefs.getBoolean("vibration", true));
        gestureView.setOnGestureLockViewSettingListener(new PasscodeGestureListener(this));

    }


    /**
     * Declared after initView but, as a field initializer, it is assigned when the fragment is
     * constructed, like otherClickListener.
     */
    View.OnClickListener noOpClickListener = new NoOpClickListener(this);

    /**
     * Sets the indicator and hint texts for a stage. Values other than 1 to 3 change nothing.
     */
    final void showStage(int stage) {
        switch (stage) {
            case 1:
                // INVISIBLE keeps the indicator's space in the layout, unlike the GONE used for
                // resetView, so the hint does not move between stages.
                indicatorView.setVisibility(View.INVISIBLE);
                resetView.setVisibility(View.GONE);
                hintText.setText(getResources().getString(R.string.unlock));

                break;

            case 2:
                indicatorView.setVisibility(View.VISIBLE);
                resetView.setVisibility(View.GONE);
                hintText.setText(getResources().getString(R.string.least_point));
                break;
            case 3:
                indicatorView.setVisibility(View.VISIBLE);
                resetView.setVisibility(View.GONE);
                hintText.setText(getResources().getString(R.string.draw_again));
                break;
            default:
                break;
        }
    }

}
