/*
 * Builds the pattern lock screen for the package named in the "packname" extra. It loads a banner
 * ad, applies the saved theme and pattern settings to the gesture view, and starts fingerprint
 * listening when the device meets every condition. Pattern results go to a LockUnmatchListener and
 * fingerprint results to a LockFingerprintCallback, both built around this activity.
 * ActivityTracker keeps the open lock screens, so unlockApp can close them together.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureLockViewGroup;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ActivityTracker;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppListManager;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.IntruderCapture;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;
import smart.applock.fingerprint.password.app.lock.pro.free.c.PasscodeHelper;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.ThemePatternFragment;

/**
 * Pattern lock screen over a locked app (lock mode 1), the counterpart of LockActivityNumber: the
 * saved pattern or a fingerprint unlocks, and the chosen pattern theme gives the background and
 * the cell icons.
 */
public class LockActivity extends Activity {
	/**
	 * Package of the locked app, read from the "packname" extra; unlockApp hands it to LockStore.
	 */
	String packageName;
	PasscodeHelper stateStore;
	AppPreferences preferences;
	IntruderCapture intruderCapture;
	private AdView adView;
	/**
	 * Set only when fingerprint listening starts, which is why onDestroy checks it for null.
	 */
	private LockFingerprintCallback fingerprintHandler;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag hides the status bar over the locked app.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lock_pattern_open_app_theme);

		adView = (AdView) findViewById(R.id.adView);
		// Any failure in the ad set-up is swallowed, so the lock screen still comes up, just
		// without a banner.
		try{
			// Admob Code
			MobileAds.initialize(this, this.getString(R.string.APPID));
			// Every ad request is tagged for child-directed treatment.
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			adView.loadAd(adRequest);
		}catch (Exception ex){}

		// Registered so that unlockApp's clearActivities can close this screen along with any
		// other open lock screen.
		ActivityTracker.getInstance().addActivity(this);
		preferences = new AppPreferences(getApplicationContext());
		packageName = getIntent().getStringExtra("packname");
		intruderCapture = new IntruderCapture(packageName, this);
		stateStore = new PasscodeHelper(getApplicationContext());
		((ImageView) findViewById(R.id.app_icon_lock)).setImageDrawable(new AppListManager(this).findApp(packageName).getIcon());

		GestureLockViewGroup gestureView = (GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup);
		// The chosen pattern theme sets the background and the cell icons.
		for (List row : (List<List>) ThemePatternFragment.getInstance(this).loadThemes()) {
			for (ItemConfig theme : (List<ItemConfig>) row) {
				// Saved theme id, 0 by default. If no theme matches, the layout background and the
				// view's attribute icons stay. This runs before the first measure, which setIcons
				// requires.
				if (theme.getId() == preferences.getInt("theme_pattern", 0)) {
					findViewById(R.id.rl_background).setBackgroundDrawable(getResources().getDrawable(theme.getBackground()));
					gestureView.setIcons(theme.getIconNormal(), theme.getIconOn(), theme.getIconMistake());
				}
			}
		}
		gestureView.setVibrator(preferences.getBoolean("vibration", true));
		gestureView.setPatternInvisible(preferences.getBooleanValue("invisiable_pattern"));
		// By default two wrong tries are allowed before the gesture view reports that they are
		// used up.
		gestureView.setUnMatchExceedBoundary(preferences.getInt("times", 2));
		// stored pattern looks like "[1, 2, 3]"
		String[] patterns = preferences.getString("passcode_pattern").replace("[", "").replace("]", "").replace(" ", "").split(",");
		// The pieces "1", "2", "3" become {1, 2, 3}. The gesture view compares Arrays.toString of
		// this array with the entered ids, so the stored format round-trips. An empty or
		// non-numeric piece makes parseInt throw.
		int[] answer = new int[patterns.length];
		for (int i = 0; i < patterns.length; i++) {
			answer[i] = Integer.parseInt(patterns[i]);
		}
		gestureView.setAnswer(answer);
		gestureView.setOnGestureLockViewListener(new LockUnmatchListener(this));

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// Each unmet condition below shows a toast but leaves the fingerprint icon visible; the
		// icon is hidden only when the manager or the sensor is missing.
		FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
		// Fingerprint as on the number screen; the key and cipher code is LockActivityNumber's.
		if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(getApplicationContext(), "Fingerprint authentication permission not enabled", Toast.LENGTH_LONG).show();
			} else if (!fingerprintManager.hasEnrolledFingerprints()) {
				Toast.makeText(getApplicationContext(), "Register at least one fingerprint in Settings", Toast.LENGTH_LONG).show();
			} else if (!keyguardManager.isKeyguardSecure()) {
				Toast.makeText(getApplicationContext(), "Lock screen security not enabled in Settings", Toast.LENGTH_LONG).show();
			} else {
				LockActivityNumber.generateFingerprintKey();
				// If the shared cipher cannot be initialised, fingerprint stays off and no toast
				// is shown.
				if (LockActivityNumber.initFingerprintCipher()) {
					fingerprintHandler = new LockFingerprintCallback(this, this);
					fingerprintHandler.startAuthentication(fingerprintManager,
							new FingerprintManager.CryptoObject(LockActivityNumber.cipher));
				}
			}
		} else {
			findViewById(R.id.img_fing).setVisibility(View.GONE);
		}
	}

	/**
	 * Called right after finish() on a right pattern or fingerprint: closes the tracked lock
	 * screens, marks the package unlocked, goes home, then records the unlock on a later loop pass.
	 */
	void unlockApp() {
		ActivityTracker.getInstance().clearActivities();
		new LockStore(getApplicationContext()).scheduleRelock(packageName, LockActivity.class);
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);
		Handler handler = new Handler(new LockHandlerCallback(this));
		// Even with a delay of 0, the runnable runs on a later pass of the main loop, after
		// unlockApp and the current callback have returned.
		handler.postDelayed(new LockDelayRunnable(this, handler), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the home screen rather than to the locked app behind this one; super still
		// receives the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Tracked entries of this class are dropped as soon as the screen is paused.
		ActivityTracker.getInstance().removeActivityClass(LockActivity.class);
		super.onPause();
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.getInstance().removeActivity(this);
		// Stops fingerprint listening through the callback's cancellation signal.
		// fingerprintHandler is null when listening never started.
		if (fingerprintHandler != null) fingerprintHandler.cancellationSignal.cancel();
		super.onDestroy();
		adView.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
