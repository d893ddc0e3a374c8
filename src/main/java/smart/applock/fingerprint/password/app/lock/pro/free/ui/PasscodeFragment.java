/*
 * Lets the user set a four-digit number passcode by typing it twice. Keypad taps reach onKeyPress
 * through KeypadClickListener, which fills enteredCode, lights one dot per digit and passes the
 * code to onPasscodeEntered or checkPasscode on the fourth digit. step picks the prompt that
 * showStepHint shows, and firstEntry keeps the first attempt. scheduleReset clears the digits and
 * dots 400 ms later through ResetPasscodeRunnable, and a confirmed code is saved as the digit
 * list's string form.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.FragmentLauncher;

public class PasscodeFragment extends BaseFragment {

	/**
	 * This is a no-argument Handler, so the delayed reset runs on the looper of the thread that
	 * created the fragment.
	 */
	Handler handler = new Handler();
	List enteredCode;
	FragmentLauncher navigator;
	/**
	 * This is the saved passcode, and onKeyPress treats an empty string as meaning no passcode is
	 * saved.
	 */
	String storedPasscode;
	/**
	 * Sets the prompt stage: 2 asks for the first entry and 3 for the confirmation, and bindViews
	 * starts it at 2.
	 */
	private int step;
	AppPreferences prefs;
	LinearLayout numberKeypad;
	TextView tipsText;
	private TextView forgetText;
	View.OnClickListener settingsClickListener = new SettingsOpenListener(this);
	View.OnClickListener forgetClickListener = new EmptyClickListener(this);
	TextView otherText;
	TextView hintText;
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
	private ImageView dot1Image;
	private ImageView dot2Image;
	private ImageView dot3Image;
	private ImageView dot4Image;
	private TextView deleteText;
	View.OnClickListener keyListener = new KeypadClickListener(this);
	/**
	 * Holds a copy of the first complete attempt; while it is empty, the next complete entry
	 * counts as the first.
	 */
	List firstEntry;
	List confirmEntry;

	@Override
	int getLayoutId() {
		return R.layout.passcode;
	}

	@Override
	void initView() {
		this.prefs = new AppPreferences(getActivity());
		this.storedPasscode = this.prefs.getString("passcode_number");
		bindViews();
		this.menuButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_password_icon_back));
		this.menuButton.setOnClickListener(new BackClickListener(this));
	}

	private void bindViews() {
		this.navigator = new FragmentLauncher(getActivity()
				.getSupportFragmentManager(), getActivity());

		this.numberKeypad = ((LinearLayout) getRootView().findViewById(
				R.id.number_key));

		ViewGroup.LayoutParams layoutParams = this.numberKeypad
				.getLayoutParams();
		WindowManager windowManager = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);

		// The keypad width is the display width divided by the number_width string resource parsed
		// as a double, then truncated to int; for example, a 1080-pixel display with a value of
		// 1.5 gives 720.
		layoutParams.width = ((int) (windowManager.getDefaultDisplay()
				.getWidth() / Double.parseDouble(getResources().getString(
				R.string.number_width))));

		// The height copies the width so the keypad stays square.
		layoutParams.height = layoutParams.width;
		this.numberKeypad.setLayoutParams(layoutParams);

		this.otherText = ((TextView) getRootView().findViewById(R.id.tv_other));
		this.otherText.setOnClickListener(this.settingsClickListener);

		this.forgetText = ((TextView) getRootView().findViewById(R.id.tv_forget));
		this.forgetText.setOnClickListener(this.forgetClickListener);
		this.tipsText = ((TextView) getRootView().findViewById(R.id.tips));

		this.hintText = ((TextView) getRootView().findViewById(R.id.tv_1));

		// This is set before showStepHint, which needs hintText, tipsText and forgetText already
		// bound; the digit lists are also created here, so no key can be handled before bindViews.
		this.step = 2;

		showStepHint(this.step);
		this.enteredCode = new ArrayList();
		this.firstEntry = new ArrayList();
		this.confirmEntry = new ArrayList();

		this.num0Text = ((TextView) getRootView().findViewById(R.id.tv_num0));

		this.num1Text = ((TextView) getRootView().findViewById(R.id.tv_num1));

		this.num2Text = ((TextView) getRootView().findViewById(R.id.tv_num2));

		this.num3Text = ((TextView) getRootView().findViewById(R.id.tv_num3));

		this.num4Text = ((TextView) getRootView().findViewById(R.id.tv_num4));

		this.num5Text = ((TextView) getRootView().findViewById(R.id.tv_num5));

		this.num6Text = ((TextView) getRootView().findViewById(R.id.tv_num6));

		this.num7Text = ((TextView) getRootView().findViewById(R.id.tv_num7));

		this.num8Text = ((TextView) getRootView().findViewById(R.id.tv_num8));

		this.num9Text = ((TextView) getRootView().findViewById(R.id.tv_num9));

		this.deleteText = ((TextView) getRootView().findViewById(
				R.id.tv_delete));
		this.num0Text.setOnClickListener(this.keyListener);
		this.num1Text.setOnClickListener(this.keyListener);
		this.num2Text.setOnClickListener(this.keyListener);
		this.num3Text.setOnClickListener(this.keyListener);
		this.num4Text.setOnClickListener(this.keyListener);
		this.num5Text.setOnClickListener(this.keyListener);
		this.num6Text.setOnClickListener(this.keyListener);
		this.num7Text.setOnClickListener(this.keyListener);
		this.num8Text.setOnClickListener(this.keyListener);
		this.num9Text.setOnClickListener(this.keyListener);
		this.deleteText.setOnClickListener(this.keyListener);

		this.dot1Image = ((ImageView) getRootView().findViewById(R.id.iv1));

		this.dot2Image = ((ImageView) getRootView().findViewById(R.id.iv2));

		this.dot3Image = ((ImageView) getRootView().findViewById(R.id.iv3));

		this.dot4Image = ((ImageView) getRootView().findViewById(R.id.iv4));
	}

	/**
	 * Step 1 hides the hint line and shows a fixed English prompt, while steps 2 and 3 show the
	 * hint line with the number_tip or passcode_again string. The forget link is hidden in all
	 * three, and any other value changes nothing.
	 */
	private void showStepHint(int stepIndex) {
		switch (stepIndex) {
		case 1:
			this.hintText.setVisibility(View.INVISIBLE);
			tipsText.setText("Input an unlock passcode");
			this.forgetText.setVisibility(View.GONE);
			break;
		case 2:
			this.hintText.setVisibility(View.VISIBLE);
			this.tipsText.setText(getResources().getString(R.string.number_tip));
			this.forgetText.setVisibility(View.GONE);
			break;
		case 3:
			this.hintText.setVisibility(View.VISIBLE);
			this.tipsText.setText(getResources().getString(
					R.string.passcode_again));
			this.forgetText.setVisibility(View.GONE);
		}
	}

	/**
	 * Codes 0 to 9 append a digit and light the next dot, and any larger code deletes. On the
	 * fourth digit it rereads the saved passcode, then sends the code to onPasscodeEntered when no
	 * passcode is saved or step is 2 or 3, and otherwise to checkPasscode.
	 */
	final void onKeyPress(int key) {
		if (key <= 9) {
			// Checking the size before adding caps entry at four digits, and further digits are
			// ignored until the scheduled reset empties the list.
			if (this.enteredCode.size() <= 3) {
				this.enteredCode.add(key);
				if (this.enteredCode.size() == 1){
					
					this.dot1Image.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.setting_password_icon_numeric_code_on));
				}
				else if (this.enteredCode.size() == 2){
					
					this.dot2Image.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.setting_password_icon_numeric_code_on));
				}
				else if (this.enteredCode.size() == 3){
					
					this.dot3Image.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.setting_password_icon_numeric_code_on));
				}
				else if (this.enteredCode.size() == 4) {
					
					this.dot4Image.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.setting_password_icon_numeric_code_on));
					this.storedPasscode = this.prefs
							.getString("passcode_number");
					if ((this.storedPasscode.equals(""))
							|| (this.step == 2)
							|| (this.step == 3))
						onPasscodeEntered(this.enteredCode);
					else {
						checkPasscode(this.storedPasscode, this.enteredCode);
					}
				}
			}
		} else if (this.enteredCode.size() != 0) {
			// The dot to darken matches the size before removal; for example, with digits [3, 7]
			// dot2 goes dark and the list becomes [3]. On an empty list, delete does nothing.
			if (this.enteredCode.size() == 1){
				
				this.dot1Image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_password_icon_numeric_code));
			}
			else if (this.enteredCode.size() == 2){
				
				this.dot2Image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_password_icon_numeric_code));
			}
			else if (this.enteredCode.size() == 3){
				
				this.dot3Image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_password_icon_numeric_code));
			}
			else if (this.enteredCode.size() == 4){
				
				this.dot4Image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_password_icon_numeric_code));
			}
			this.enteredCode.remove(this.enteredCode.size() - 1);
		}
	}

	/**
	 * Compares the saved string with the entered list's toString form, so digits 1, 2, 3, 4 must
	 * match a stored [1, 2, 3, 4]. A match sets the prompt back to step 2, and in either case the
	 * digits clear after the delay.
	 */
	private void checkPasscode(String stored, List entered) {
		if (stored.equals(entered.toString())) {
			this.step = 2;
			showStepHint(this.step);
			scheduleReset();
		} else {
			scheduleReset();
		}
	}

	/**
	 * Empties the digit list and darkens all four dots. clear() runs on the old list before it is
	 * replaced, so any list sharing that reference is emptied too.
	 */
	final void resetInput() {
		this.enteredCode.clear();
		this.enteredCode = new ArrayList();
		this.dot1Image.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_password_icon_numeric_code));
		this.dot2Image.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_password_icon_numeric_code));
		this.dot3Image.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_password_icon_numeric_code));
		this.dot4Image.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_password_icon_numeric_code));
	}

	private void onPasscodeEntered(List entered) {
		if (this.firstEntry.size() == 0) {
			// Copies digit by digit because resetInput clears enteredCode in place, which would
			// also empty a kept reference.
			for (int i = 0; i < entered.size(); i++) {
				this.firstEntry.add(entered.get(i));
			}
			this.tipsText.setText(getResources().getString(
					R.string.passcode_again));
			this.step = 3;
			showStepHint(this.step);
			scheduleReset();
			return;
		}
		this.confirmEntry = entered;
		// For example, 1234 then 1234 saves [1, 2, 3, 4], while 1234 then 1243 fails and both
		// attempts are discarded.
		if (this.firstEntry.equals(this.confirmEntry)) {
			this.prefs.putString("passcode_number",
					this.confirmEntry.toString());
			this.firstEntry = new ArrayList();
			this.confirmEntry = new ArrayList();
			this.tipsText.setText(getResources().getString(
					R.string.number_tip));
			// Saving a number passcode also selects number lock mode, which
			// SettingFragment.onResume reads back for its label.
			this.prefs.putInt("lock_mode", 0);

			// No reset is scheduled on this path, and the screen is left through the back action.
			getActivity().onBackPressed();
		} else {
			this.step = 2;
			showStepHint(this.step);
			this.firstEntry = new ArrayList();
			this.confirmEntry = new ArrayList();
			scheduleReset();
		}
	}

	/**
	 * Posts ResetPasscodeRunnable after 400 ms, so the fourth dot stays lit briefly before all
	 * dots clear; each call posts a separate reset.
	 */
	public void scheduleReset() {
		this.handler.postDelayed(new ResetPasscodeRunnable(this), 400L);
	}

	@Override
	String getTitle() {
		return getResources().getString(R.string.passcode_setting);
	}
}
