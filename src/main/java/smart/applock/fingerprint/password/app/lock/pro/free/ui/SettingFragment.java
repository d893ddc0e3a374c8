/*
 * Builds the settings screen. initView binds every row and toggle button from the layout and
 * attaches the listener classes, which share this fragment's prefs, views and navigator, then
 * syncToggles paints the mode icons and toggles from stored values. Those listeners and
 * SettingMessageHandler read and write the package-private fields directly, so initView must bind
 * the fields before any click or message arrives. toggleIntruderCapture gates the intruder-capture
 * switch on the camera permission, and onResume refreshes the lock-mode label when the screen
 * returns.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ChangePasscodeDialog;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.CountSettingDialog;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.LockSurfaceView;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.FragmentLauncher;

public class SettingFragment extends BaseFragment {

	/**
	 * These toggle buttons are static, so each new SettingFragment replaces the buttons bound by
	 * the previous one.
	 */
	public static ImageButton allowButton;
	View.OnClickListener captureClickListener = new CaptureClickListener(this);
	CountSettingDialog loadingDialog;
	/**
	 * Messages posted to this Handler go to SettingMessageHandler, which acts on codes 1 to 3.
	 */
	Handler messageHandler = new Handler(new SettingMessageHandler(this));
	public static ImageButton lockHintsButton;
	View.OnClickListener modeClickListener = new LockModeClickListener(this);
	FragmentLauncher navigator;
	ImageView numberModeIcon;
	AppPreferences prefs;
	RelativeLayout relockRow;
	RelativeLayout permissionGuide;
	public static ImageButton relockButton;
	View.OnClickListener rowClickListener = new LockOptionClickListener(this);
	/**
	 * initView builds this with the stored click value, read with 1 as the fallback.
	 */
	TimesChoiceClickListener timesChoiceListener;
	ChangePasscodeDialog changePasscodeDialog;
	RelativeLayout countRow;
	ListView optionList;
	ImageView patternModeIcon;
	RelativeLayout vibrationRow;
	public static ImageButton vibrationButton;
	View.OnClickListener passcodeChangeListener = new PasscodeChangeClickListener(this);
	public static ImageButton invisiblePatternButton;
	RelativeLayout passcodeChangeRow;
	RelativeLayout captureLayout;
	ImageButton captureButton;
	RelativeLayout captureRow;
	RelativeLayout allowRow;
	RelativeLayout lockHintsRow;
	RelativeLayout invisiblePatternRow;
	TextView lockModeText;
	TextView countText;
	WindowManager windowManager;
	LockSurfaceView overlayView;
	/**
	 * Holds the labels from the one_time, two_time, three_time and five_time strings, in that
	 * order.
	 */
	String[] timeOptions;

	@Override
	int getLayoutId() {
		return R.layout.setting_layout;
	}

	@Override
	void initView() {

		this.prefs = new AppPreferences(getActivity());
		this.timeOptions = new String[] {
				getResources().getString(R.string.one_time),
				getResources().getString(R.string.two_time),
				getResources().getString(R.string.three_time),
				getResources().getString(R.string.five_time) };

		this.timesChoiceListener = new TimesChoiceClickListener(this,
				this.prefs.getInt("click", 1));

		permissionGuide = ((RelativeLayout) this
				.getRootView().findViewById(R.id.guide_permission));

		countRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_setting_count));

		countText = ((TextView) getRootView().findViewById(R.id.count));
		// When times reads as 0, it is set to 2 before the label shows it, so the label never
		// shows 0.
		if (prefs.getInt("times") == 0)
			prefs.putInt("times", 2);
		countText.setText(new StringBuilder().append(prefs.getInt("times")).toString());
		countRow.setOnClickListener(new LockTimeClickListener(this));
		// The count row is clickable and uses the small background only while intruder capture is
		// on, and toggleIntruderCapture keeps both in step.
		countRow.setClickable(prefs.getBoolean("captured_intruders"));
		countRow.setBackgroundColor(getResources().getColor(prefs.getBoolean("captured_intruders") ? R.color.applock_background_small : R.color.applock_background_big));
		
		this.captureButton = ((ImageButton) getRootView().findViewById(
				R.id.iv_capture_intruders));

		searchButton = ((ImageButton) getRootView().findViewById(
				R.id.iBtn_search));
		searchButton.setVisibility(View.GONE);
		this.navigator = new FragmentLauncher(getActivity()
				.getSupportFragmentManager(), getActivity());

		this.numberModeIcon = ((ImageView) getRootView().findViewById(
				R.id.mode_number));

		this.patternModeIcon = ((ImageView) getRootView().findViewById(
				R.id.mode_pattern));

		this.numberModeIcon.setOnClickListener(this.modeClickListener);

		this.patternModeIcon.setOnClickListener(this.modeClickListener);
		this.captureRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ry_cap));

		this.captureRow.setOnClickListener(new CaptureRowClickListener(this));

		this.lockModeText = ((TextView) getRootView().findViewById(
				R.id.tv_lock_mode));
		// lock_mode falls back to 1 (pattern), and a value other than 0 or 1 leaves the label as
		// the layout set it.
		if (this.prefs.getInt("lock_mode", 1) == 0) {
			this.lockModeText.setText(getResources().getString(R.string.number));
		} else if (this.prefs.getInt("lock_mode", 1) == 1)
			this.lockModeText
					.setText(getResources().getString(R.string.pattern));

		lockHintsButton = ((ImageButton) getRootView().findViewById(
				R.id.ibtn_lock_hints));

		vibrationButton = ((ImageButton) getRootView().findViewById(
				R.id.ibtn_vibration));

		allowButton = ((ImageButton) getRootView().findViewById(R.id.ibtn_allow));

		this.relockButton = ((ImageButton) getRootView().findViewById(
				R.id.ibtn_relock));

		this.invisiblePatternButton = ((ImageButton) getRootView()
				.findViewById(R.id.invisiable_pattern));

		this.lockHintsRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_lock_hints));

		this.vibrationRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_vibration));

		this.allowRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_allow));
		this.relockRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_relock));

		this.invisiblePatternRow = ((RelativeLayout) getRootView()
				.findViewById(R.id.ly_invisiable_pattern));

		// One shared LockOptionClickListener is attached to the five option rows and to the
		// capture button.
		this.lockHintsRow.setOnClickListener(this.rowClickListener);

		this.vibrationRow.setOnClickListener(this.rowClickListener);

		this.allowRow.setOnClickListener(this.rowClickListener);

		this.relockRow.setOnClickListener(this.rowClickListener);

		this.invisiblePatternRow.setOnClickListener(this.rowClickListener);

		this.captureButton.setOnClickListener(this.rowClickListener);

		this.passcodeChangeRow = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_passcode_change));

		this.captureLayout = ((RelativeLayout) getRootView().findViewById(
				R.id.ly_capture));

		this.passcodeChangeRow.setOnClickListener(this.passcodeChangeListener);

		this.captureLayout.setOnClickListener(this.captureClickListener);

		// This runs last, after every button it paints has been bound.
		syncToggles();
	}

	@Override
	String getTitle() {
		return getResources().getString(R.string.setting);
	}

	/**
	 * Sets the mode icons and each toggle from preferences.
	 */
	private void syncToggles() {

		// Only the values 0 and 1 change the icons, and any other lock_mode leaves them as they
		// are.
		if (this.prefs.getInt("lock_mode", 1) == 0) {

			this.numberModeIcon
					.setImageResource(R.drawable.setting_button_pick_on);

			this.patternModeIcon
					.setImageResource(R.drawable.setting_button_no_select);

		} else if (this.prefs.getInt("lock_mode", 1) == 1) {

			this.numberModeIcon
					.setImageResource(R.drawable.setting_button_no_select);

			this.patternModeIcon
					.setImageResource(R.drawable.setting_button_pick_on);
		}
		// Each button is handed to AppPreferences.syncToggle together with the preference key that
		// backs it, spelled exactly as stored.
		this.prefs.syncToggle("lock_hints", lockHintsButton);

		this.prefs.syncToggle("vibration", vibrationButton);

		this.prefs.syncToggle("allow", allowButton);

		this.prefs.syncToggle("relock", relockButton);

		this.prefs.syncToggle("invisiable_pattern", invisiblePatternButton);

		// Unlike the five static toggles above, captureButton is an instance field.
		this.prefs.syncToggle("captured_intruders", captureButton);

	}

	/**
	 * Flips intruder capture, but only while the camera permission is held. Without the permission
	 * the preference is left unchanged. If the system says a rationale is due, a dialog appears
	 * whose OK asks for the permission and whose exit button finishes the activity; otherwise the
	 * permission is requested directly. Either way, the user must tap again after granting.
	 */
	public void toggleIntruderCapture() {
		if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(
					getActivity(), Manifest.permission.CAMERA)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle(R.string.no_permission);
				builder.setMessage(R.string.no_permission_sum);
				builder.setPositiveButton(R.string.ok,
						new CameraPermissionListener(this));
				builder.setNegativeButton(R.string.exit,
						new ExitDialogListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {

				// Request code 1 matches the request made by CameraPermissionListener.
				ActivityCompat.requestPermissions(getActivity(),
						new String[]{Manifest.permission.CAMERA},
						1);
				return;
			}
		} else {
			// With the permission held, the flag, the capture button image and the count row's
			// clickability and colour switch together; for example, turning capture off also
			// disables the count row and gives it the big background.
			if (prefs.getBoolean("captured_intruders")) {
				captureButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_button_turn_off));
				prefs.putBoolean("captured_intruders", false);
				countRow.setClickable(false);
				countRow.setBackgroundColor(getResources().getColor(R.color.applock_background_big));
			}else{
				prefs.putBoolean("captured_intruders", true);
				countRow.setClickable(true);
				countRow.setBackgroundColor(getResources().getColor(R.color.applock_background_small));
				captureButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.setting_button_turn_on));
				
			}
		}

	}

	@Override
	public void onResume() {
		// Rereads lock_mode because other screens can change it while this one is away, such as
		// PasscodeFragment after saving a passcode. Only the label is refreshed here, not the mode
		// icons.
		if (this.prefs.getInt("lock_mode", 1) == 0) {
			this.lockModeText.setText(getResources().getString(R.string.number));
		} else if (this.prefs.getInt("lock_mode", 1) == 1)
			this.lockModeText
					.setText(getResources().getString(R.string.pattern));

		super.onResume();
	}
}
