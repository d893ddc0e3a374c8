/*
 * Passcode entry screen built on BaseFragment. initView reads the stored passcode and wires the
 * keypad. PasscodeKeyListener turns key taps into onDigitPressed calls, and four dot images show
 * how many digits are entered. The fourth digit starts checkPasscode. Every check ends in
 * resetAfterDelay, which posts a PasscodeResetRunnable on the fragment's handler to call
 * clearDigits. enteredDigits holds the entry, and its size decides which dot changes. updateStatus
 * sets the prompt texts once during setup.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;

/**
 * Screen for unlocking with a four-digit passcode. A match opens MainActivity. The entry is
 * cleared 400 ms after the fourth digit, whether or not it matched.
 */
public class PasscodeUnlockFragment extends BaseFragment {

    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private TextView deleteText;
    private TextView forgetText;
    private TextView num0Text;
    private TextView num1Text;
    private TextView num2Text;
    private TextView num3Text;
    private TextView num4Text;
    private TextView num5Text;
    private TextView num6Text;
    private TextView num7Text;
    private TextView num8Text;
    private TextView num9Text;

    private TextView otherText;
    /**
     * 1, 2 and 3 select the prompt texts in updateStatus. This screen only ever uses 2.
     */
    private int unlockStatus;
    AppPreferences prefs;
    /**
     * The digits entered so far, as zero to four Integers in tap order.
     */
    List enteredDigits;
    List tempDigits;
    List confirmDigits;
    TextView tipsText;
    TextView titleText;
    /**
     * Compared as a whole string in checkPasscode, so it only matches a value stored in exactly
     * the form that method builds.
     */
    String passcode;
    /**
     * A Handler made without a looper binds to the thread that constructs the fragment, so the
     * posted resets run on that thread.
     */
    Handler handler = new Handler();
    LinearLayout numberKeyLayout;
    /**
     * One instance serves all ten digit keys and delete, so it has to work out the key from the
     * view it is given.
     */
    View.OnClickListener digitListener = new PasscodeKeyListener(this);
    /**
     * Attached to forgetText, which updateStatus keeps hidden on this screen.
     */
    View.OnClickListener forgetListener = new PasscodeEmptyListener(this);


    @Override
    int getLayoutId() {
        // Reuses the passcode setting layout, which contains the keypad, dots and texts looked up
        // in initViews.
        return R.layout.passcode_setting_fragment;
    }

    @Override
    void initView() {
        // getActivity must be non-null here, so the fragment has to be attached when initView
        // runs.
        prefs = new AppPreferences(getActivity());
        // The passcode is read again on every fourth digit in onDigitPressed, so a value changed
        // while the screen is open is still used.
        passcode = prefs.getString("passcode_number");
        initViews();
    }

    private void initViews() {
        // Clicks are turned off on the back area and the menu button. A later setOnClickListener
        // on either view would make it clickable again.
        backLayout.setClickable(false);
        menuButton.setClickable(false);
        menuButton.setFocusable(false);
        numberKeyLayout = (LinearLayout) getRootView().findViewById(R.id.number_key);
        ViewGroup.LayoutParams imageParam = numberKeyLayout.getLayoutParams();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The keypad is square, and its side is the screen width divided by the number in
        // R.string.number_width. For example, 1080 / 1.5 = 720. A value that does not parse as a
        // number makes parseDouble throw.
        imageParam.width = (int) (windowManager.getDefaultDisplay().getWidth() / Double.parseDouble(getResources().getString(R.string.number_width)));
        imageParam.height = imageParam.width;
        numberKeyLayout.setLayoutParams(imageParam);
        // The search button is inherited and looked up here only so it can be hidden.
        searchButton = (ImageButton) getRootView().findViewById(R.id.iBtn_search);
        searchButton.setVisibility(View.GONE);


        otherText = (TextView) getRootView().findViewById(R.id.tv_other);
        forgetText = (TextView) getRootView().findViewById(R.id.tv_forget);
        // Hidden here and again by updateStatus. Its listener only takes effect if something makes
        // it visible.
        forgetText.setVisibility(View.GONE);
        forgetText.setOnClickListener(forgetListener);
        tipsText = (TextView) getRootView().findViewById(R.id.tips);
        titleText = (TextView) getRootView().findViewById(R.id.tv_1);
        unlockStatus = 2;
        // updateStatus touches titleText, tipsText, forgetText and otherText, so all four must be
        // looked up before this call.
        updateStatus(unlockStatus);
        // The lists are created before any key gets its listener, because onDigitPressed reads
        // enteredDigits from the first tap onward.
        enteredDigits = new ArrayList<>();
        tempDigits = new ArrayList<>();
        confirmDigits = new ArrayList<>();
        num0Text = (TextView) getRootView().findViewById(R.id.tv_num0);
        num1Text = (TextView) getRootView().findViewById(R.id.tv_num1);
        num2Text = (TextView) getRootView().findViewById(R.id.tv_num2);
        num3Text = (TextView) getRootView().findViewById(R.id.tv_num3);
        num4Text = (TextView) getRootView().findViewById(R.id.tv_num4);
        num5Text = (TextView) getRootView().findViewById(R.id.tv_num5);
        num6Text = (TextView) getRootView().findViewById(R.id.tv_num6);
        num7Text = (TextView) getRootView().findViewById(R.id.tv_num7);
        num8Text = (TextView) getRootView().findViewById(R.id.tv_num8);
        num9Text = (TextView) getRootView().findViewById(R.id.tv_num9);
        deleteText = (TextView) getRootView().findViewById(R.id.tv_delete);
        // The dots are looked up only after the keys are wired. Taps arrive as later events on the
        // UI thread, so when initView runs on that thread, the dots are set before onDigitPressed
        // can use them.
        num0Text.setOnClickListener(digitListener);
        num1Text.setOnClickListener(digitListener);
        num2Text.setOnClickListener(digitListener);
        num3Text.setOnClickListener(digitListener);
        num4Text.setOnClickListener(digitListener);
        num5Text.setOnClickListener(digitListener);
        num6Text.setOnClickListener(digitListener);
        num7Text.setOnClickListener(digitListener);
        num8Text.setOnClickListener(digitListener);
        num9Text.setOnClickListener(digitListener);
        deleteText.setOnClickListener(digitListener);
        dot1 = (ImageView) getRootView().findViewById(R.id.iv1);
        dot2 = (ImageView) getRootView().findViewById(R.id.iv2);
        dot3 = (ImageView) getRootView().findViewById(R.id.iv3);
        dot4 = (ImageView) getRootView().findViewById(R.id.iv4);

    }

    /**
     * Values other than 1, 2 or 3 leave every view unchanged.
     */
    private void updateStatus(int unLockStatus) {
        Log.d("TEST", "statusUnlock-->" + unLockStatus);
        switch (unLockStatus) {
            // Case 1 hides the title and leaves otherText as it was.
            case 1:
                titleText.setVisibility(View.INVISIBLE);
                tipsText.setText("Input an unlock passcode");
                forgetText.setVisibility(View.GONE);
                break;
            case 2:
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.inputpassword));

                tipsText.setText(getResources().getString(R.string.number_tip));
                forgetText.setVisibility(View.GONE);
                // Only case 2 hides otherText.
                otherText.setVisibility(View.GONE);
                break;

            case 3:
                titleText.setVisibility(View.VISIBLE);
                // Case 3 leaves the title text unchanged and only swaps the tip.
                tipsText.setText(getResources().getString(R.string.passcode_again));
                forgetText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.app_name);
    }

    /**
     * Values 0 to 9 append a digit, and any larger value deletes the last digit.
     */
    final void onDigitPressed(int digit) {
        // For example, 5 appends and 10 deletes. Only the upper bound is checked, so a negative
        // value also appends.
        if (digit <= 9) {
            // Input is capped at four digits. Until the delayed reset clears the list, further
            // digits are ignored.
            if (enteredDigits.size() <= 3) {
                enteredDigits.add(digit);
                // The size after the add picks the dot: size 1 lights dot1, and so on up to size 4
                // lighting dot4.
                if (enteredDigits.size() == 1) {
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code_on));
                } else if (enteredDigits.size() == 2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code_on));
                } else if (enteredDigits.size() == 3) {
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code_on));
                } else if (enteredDigits.size() == 4) {
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code_on));
                    passcode = prefs.getString("passcode_number");
                    // Only the fourth digit triggers the comparison. Fewer digits are never
                    // checked.
                    checkPasscode(passcode, enteredDigits);

                }
            }
        } else {
            // When the list is empty, delete does nothing. Otherwise the dot for the current
            // length is switched off before the digit is removed, so the dot index and the list
            // size stay aligned.
            if (enteredDigits.size() != 0) {
                if (enteredDigits.size() == 1) {
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 3) {
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 4) {
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
                }
                // This is remove(int), which removes by index. It drops the last entry, not an
                // element equal to some digit value.
                enteredDigits.remove(enteredDigits.size() - 1);
            }
        }

    }

    /**
     * Compares the List.toString form of the entered digits with the stored string. For example,
     * entered digits 1, 2, 3, 4 give "[1, 2, 3, 4]", so the stored passcode must be in that exact
     * form.
     */
    private void checkPasscode(String correctPasscode, List digits) {
        if (correctPasscode.equals(digits.toString())) {
            // MainActivity is started on top, and this fragment's activity is not finished here.
            startActivity(new Intent(this.getActivity(), MainActivity.class));
            // The reset is scheduled on success too, so the dots are empty if the user comes back
            // to this screen.
            resetAfterDelay();
        }else{
            // A mismatch shows no message. The dots simply clear after the delay.
            resetAfterDelay();
        }
    }

    /**
     * Empties the input and turns all four dots off. It runs from PasscodeResetRunnable on the
     * main thread.
     */
    final void clearDigits() {
        // The old list is emptied and then replaced, so anything still holding the old list sees
        // it empty.
        enteredDigits.clear();
        enteredDigits = new ArrayList<>();
        // All four dots are turned off, however many were lit.
        dot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
        dot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
        dot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
        dot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_password_icon_numeric_code));
    }

    /**
     * Each call posts its own runnable, and earlier ones are never removed. Delete still works
     * during the 400 ms wait, so deleting and retyping the fourth digit starts a second check and
     * a second reset. Each reset clears whatever is entered when it fires.
     */
    public void resetAfterDelay() {
        // The 400 ms delay keeps the fourth dot visible briefly before the input clears.
        handler.postDelayed(new PasscodeResetRunnable(this), 400L);
    }
}
