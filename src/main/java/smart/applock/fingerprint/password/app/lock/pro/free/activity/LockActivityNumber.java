/*
 * Shows a four-digit PIN lock screen for the app whose package arrives in the "packname" extra,
 * and also offers fingerprint unlock when the device supports it. onCreate sizes the keypad, binds
 * the keys and dots, loads the target app's icon and applies the chosen theme. It then runs the
 * fingerprint checks and starts a listener built on a keystore-backed cipher. Key taps reach
 * handlePinInput, which lights dots and compares four digits with the saved passcode. A match
 * releases the app; a miss counts toward an intruder capture. The static keyStore and cipher are
 * shared, so generateFingerprintKey must run before initFingerprintCipher.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import smart.applock.fingerprint.password.app.lock.pro.free.AppApplication;
import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.AppInfo;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.FastBlur;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ActivityTracker;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppListManager;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.BitmapCompressor;
import smart.applock.fingerprint.password.app.lock.pro.free.c.IntruderCapture;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;
import smart.applock.fingerprint.password.app.lock.pro.free.c.PasscodeHelper;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.NumberThemeFragment;

public class LockActivityNumber extends Activity{
	private TextView digit0Key,digit1Key,digit2Key,digit3Key,digit4Key,digit5Key,digit6Key,digit7Key,digit8Key,digit9Key;
	private TextView deleteKey;
	String packageName;
	ImageView appIconView;
	/**
	 * enteredDigits holds the digits typed so far as Integers, never more than four. pinDotViews
	 * and keyViews hold the dot and key views in the order bindViews adds them.
	 */
	List enteredDigits,unlockHistory, cachedItems, pinDotViews,keyViews;
	private ImageView pinDot1,pinDot2,pinDot3,pinDot4;
	
	TextView tipsView;
	LockStore appLockManager;
	IntruderCapture intruderCapture;
	AppPreferences settings;
	PasscodeHelper stateStore;
	String appName;
	RelativeLayout backgroundLayout,appNameLayout;
	ItemConfig selectedTheme;
	Drawable appIcon;
	/**
	 * Failures still allowed before an intruder capture. It is read from the "times" preference
	 * with a default of 2, and only counted down while intruder capture is on.
	 */
	int remainingAttempts;
	/**
	 * Shared by every instance: generateFingerprintKey sets keyStore, and initFingerprintCipher
	 * reads it and sets cipher, which onCreate then wraps in the CryptoObject.
	 */
	private static KeyStore keyStore;
	static Cipher cipher;
	private FingerprintManager fingerprintManager;
	private ImageView fingerprintIcon;
	private FingerprintManager.CryptoObject cryptoObject;
	private LockNumberFingerprintCallback fingerprintHandler;
	LinearLayout numberKeyPad;
	private AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lock_number_open_app_theme);
		
		// Ad setup failures are swallowed, so the lock screen still appears without a banner.
		try{
			// Admob Code
			MobileAds.initialize(this, this.getString(R.string.APPID));
			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			adView.loadAd(adRequest);
		}catch (Exception ex){}
		
		numberKeyPad = (LinearLayout)findViewById(R.id.number_key);
		// Makes the keypad square, since both sides take AppApplication.keypadSize; a value of 900
		// gives a 900 by 900 pad.
		ViewGroup.LayoutParams params = numberKeyPad.getLayoutParams();
		params.height = AppApplication.keypadSize;
		params.width = params.height;
		numberKeyPad.setLayoutParams(params);
		appNameLayout = (RelativeLayout)findViewById(R.id.appname);
		makeStatusBarTranslucent();
		// bindViews must run before loadAppInfo and the theme code, because they use appIconView
		// and keyViews, which it sets up.
		bindViews();
		ActivityTracker.getInstance().addActivity(this);
		backgroundLayout = (RelativeLayout)findViewById(R.id.rl_background);
		
		//set applock background
		settings = new AppPreferences(getApplicationContext());
		List<List> superList = NumberThemeFragment.getInstance(this).buildThemes();
		Intent intent = getIntent();
		// Without an intent, packageName stays null and is still passed to IntruderCapture and
		// loadAppInfo.
		if (null!=intent){
			packageName = intent.getStringExtra("packname");
		} else {
			packageName = null;
		}
		intruderCapture = new IntruderCapture(packageName, this);		
		loadAppInfo(packageName);
		// Any failure while building the background, such as an app icon that is not a
		// BitmapDrawable, is ignored and the layout keeps its default background.
		try{
			applyThemeBackground(superList);
		}catch(Throwable t){}

		appLockManager = new LockStore(getApplicationContext());		
		ActivityTracker.getInstance().addActivity(this);
		stateStore = new PasscodeHelper(getApplicationContext());
		remainingAttempts = settings.getInt("times", 2);
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		fingerprintManager = (FingerprintManager)getSystemService(FINGERPRINT_SERVICE);
		fingerprintIcon = (ImageView) findViewById(R.id.img_fing);

		// Check whether the device has a fingerprint sensor//
		if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
			// Checks whether fingerprint permission is set on manifest//
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(getApplicationContext(), "Fingerprint authentication permission not enabled", Toast.LENGTH_LONG).show();
			} else {
				// Check whether at least one fingerprint is registered//
				if (!fingerprintManager.hasEnrolledFingerprints()) {
					Toast.makeText(getApplicationContext(), "Register at least one fingerprint in Settings", Toast.LENGTH_LONG).show();
				} else {
					// Checks whether lock screen security is enabled or not//
					if (!keyguardManager.isKeyguardSecure()) {
						Toast.makeText(getApplicationContext(), "Lock screen security not enabled in Settings", Toast.LENGTH_LONG).show();
					} else {
						// A new key is generated on every launch before the cipher is set up from
						// it. If initFingerprintCipher returns false, no listener starts and only
						// the PIN unlocks.
						generateFingerprintKey();
						if (initFingerprintCipher()) {
							// Set the crypto object to be used for authentication//
							cryptoObject = new FingerprintManager.CryptoObject(cipher);
							// Start fingerprint authentication//
							fingerprintHandler = new LockNumberFingerprintCallback(this,this);
							fingerprintHandler.startAuthentication(fingerprintManager, cryptoObject);
						}
					}
				}
			}
		}else{
			// If fingerprint feature not supported. then hide fingerprint icon//
			fingerprintIcon.setVisibility(View.GONE);
		}
	}

	// Translucent status bar on KitKat and above
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void makeStatusBarTranslucent(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}


	/**
	 * Sets the lock background from the theme that selectCurrentTheme picked, and changes nothing
	 * when no theme matched. Theme 10 uses the target app's own icon: it is compressed, cropped by
	 * 20 pixels on each edge and blurred with radius 25, so a 100 by 100 bitmap becomes 60 by 60
	 * before blurring.
	 */
	private void applyThemeBackground( List<List> superList){
		selectCurrentTheme(superList);
		if (null!=selectedTheme){
			if (settings.getInt("theme_number", 0) ==10){
				Bitmap bitmap = ((BitmapDrawable) appIcon).getBitmap();
				bitmap = BitmapCompressor.compressBitmap(bitmap);
				bitmap = Bitmap.createBitmap(bitmap, 20,20,bitmap.getWidth()- 40,bitmap.getHeight()-40);
				bitmap = FastBlur.blur(this, bitmap, 25);
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}else{
				backgroundLayout.setBackgroundDrawable(getResources().getDrawable(selectedTheme.getBackground()));
			}
			// Empties keyViews once a theme is applied; the key views keep the click listeners
			// bindViews gave them.
			keyViews.clear();
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen, and the key event is still handed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
		}
        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Handles one key: values 0 to 9 add a digit, and any larger value deletes the last one.
	 * Digits beyond the fourth are ignored, and the fourth triggers the passcode check.
	 */
	void handlePinInput(int keyCode){		
		if(keyCode<=9){
			if(enteredDigits.size()>3){
				return;
			}else{
				enteredDigits.add(keyCode);
			
				if(enteredDigits.size()==1){
					pinDot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code_on));
				}else if(enteredDigits.size()==2){
					pinDot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code_on));
				}else if(enteredDigits.size()==3){
					pinDot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code_on));
				}else if(enteredDigits.size()==4){
					pinDot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code_on));
					boolean rightPassCode;
					// The saved passcode is compared with ArrayList.toString of the digits, so it
					// must be stored in that form; entering 1, 2, 3, 4 produces "[1, 2, 3, 4]".
					rightPassCode = settings.getString("passcode_number").equals(enteredDigits.toString());
					if (rightPassCode) {
						// On a match, the tracked activities are cleared and this screen finishes.
						// Then scheduleRelock is told which package was opened, the home screen is
						// launched and a zero-delay runnable is posted with
						// LockNumberHandlerCallback.
						ActivityTracker.getInstance().clearActivities();
						finish();
						appLockManager.scheduleRelock(packageName, LockActivity.class);
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startActivity(startMain);
						Handler handler = new Handler(new LockNumberHandlerCallback(this));
						handler.postDelayed(new LockNumberDelayRunnable(this,handler), 0);
					} else {
						// Failures are counted only while intruder capture is enabled. With the
						// default of 2, the second wrong code reaches 0 and starts a capture
						// thread if camera permission is held. Later failures go negative and
						// start no further capture in this activity.
						if (settings.getBoolean("captured_intruders")){
							remainingAttempts--;
							if(remainingAttempts==0){
								if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
									new Thread(new LockNumberCaptureRunnable(this)).start();
								}
							}
						}
					}
					
					// Posted 400 ms after every fourth digit, whether the code matched or not, so
					// the filled dots stay visible briefly before ClearDotsRunnable runs.
					new Handler().postDelayed(new ClearDotsRunnable(this),400);
				}
			}
		}else{
			// Delete on an empty entry does nothing.
			if(enteredDigits.size()==0){
				return;
			}else{
				// The dot at the current length is turned off before the last digit is removed;
				// with three digits, dot three goes dark and two digits remain.
				if(enteredDigits.size()==1){
					pinDot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code));
				}else if(enteredDigits.size()==2){
					pinDot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code));
				}else if(enteredDigits.size()==3){
					pinDot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code));
				}else if(enteredDigits.size()==4){
			        pinDot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_icon_numeric_code));
				}
				
				enteredDigits.remove(enteredDigits.size()-1);
			}
		}
	}
	
	/**
	 * Created in a field initializer, so it already exists when onCreate calls bindViews; one
	 * listener serves all eleven keys.
	 */
	View.OnClickListener keyListener = new NumberPadClickListener(this);
		
	/**
	 * Finds the icon, tips, keypad and dot views and creates the lists. The dot list runs from
	 * first to fourth, and keyViews starts with delete followed by 0 to 9.
	 */
	private void bindViews() {
		appIconView = (ImageView)findViewById(R.id.app_icon_lock);
		tipsView = (TextView)findViewById(R.id.tips);
		enteredDigits = new ArrayList();
		unlockHistory = new ArrayList();
		cachedItems = new ArrayList();
		digit0Key = (TextView)findViewById(R.id.tv_num0);
		digit1Key = (TextView)findViewById(R.id.tv_num1);
		digit2Key = (TextView)findViewById(R.id.tv_num2);
		digit3Key = (TextView)findViewById(R.id.tv_num3);
		digit4Key = (TextView)findViewById(R.id.tv_num4);
		digit5Key = (TextView)findViewById(R.id.tv_num5);
		digit6Key = (TextView)findViewById(R.id.tv_num6);
		digit7Key = (TextView)findViewById(R.id.tv_num7);
		digit8Key = (TextView)findViewById(R.id.tv_num8);
		digit9Key = (TextView)findViewById(R.id.tv_num9);
		deleteKey = (TextView)findViewById(R.id.tv_delete);
		digit0Key.setOnClickListener(keyListener);
		digit1Key.setOnClickListener(keyListener);
		digit2Key.setOnClickListener(keyListener);
		digit3Key.setOnClickListener(keyListener);
		digit4Key.setOnClickListener(keyListener);
		digit5Key.setOnClickListener(keyListener);
		digit6Key.setOnClickListener(keyListener);
		digit7Key.setOnClickListener(keyListener);
		digit8Key.setOnClickListener(keyListener);
		digit9Key.setOnClickListener(keyListener);		
		deleteKey.setOnClickListener(keyListener);	
		pinDot1 = (ImageView)findViewById(R.id.iv1);
		pinDot2 = (ImageView)findViewById(R.id.iv2);
		pinDot3 = (ImageView)findViewById(R.id.iv3);
		pinDot4 = (ImageView)findViewById(R.id.iv4);
		pinDotViews = new ArrayList();
		pinDotViews.add(pinDot1);
		pinDotViews.add(pinDot2);
		pinDotViews.add(pinDot3);
		pinDotViews.add(pinDot4);
		keyViews = new ArrayList();
		keyViews.add(deleteKey);
		keyViews.add(digit0Key);
		keyViews.add(digit1Key);	
		keyViews.add(digit2Key);
		keyViews.add(digit3Key);
		keyViews.add(digit4Key);		
		keyViews.add(digit5Key);
		keyViews.add(digit6Key);
		keyViews.add(digit7Key);
		keyViews.add(digit8Key);		
		keyViews.add(digit9Key);
	}

	@Override
	protected void onPause()
	{
		// Drops this class from the tracker whenever the screen is paused, before the system pause
		// work runs.
		ActivityTracker.getInstance().removeActivityClass(LockActivityNumber.class);
		super.onPause();
		try
		{
			if (adView != null)
			{
				adView.pause();
			}
		}
		catch (Exception ex){}
	}

	@Override
	protected void onDestroy()
	{
		ActivityTracker.getInstance().removeActivity(this);
		// Cancels fingerprint listening so the sensor stops reporting to a destroyed activity.
		// fingerprintHandler is null when any fingerprint check failed or the cipher did not
		// initialize.
		if (fingerprintHandler != null) fingerprintHandler.cancellationSignal.cancel();
		super.onDestroy();
		try
		{
			if (adView != null)
			{
				adView.destroy();
			}
		}
		catch (Exception ex){}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			if (adView != null)
			{
				adView.resume();
			}
		}
		catch (Exception ex){}
	}

	/**
	 * Looks up the target app's icon and name through AppListManager and shows the icon.
	 * applyThemeBackground later reuses appIcon for theme 10, so this must run first.
	 */
	public void loadAppInfo(String packageName)
	{
		AppListManager appListManager = new AppListManager(this);
		AppInfo appInfo = appListManager.findApp(packageName);
		appIcon = appInfo.getIcon();
		appName = appInfo.getName();
		appIconView.setImageDrawable(appIcon);
	}

	/**
	 * Searches every theme group for the id stored in "theme_number" (default 0). break leaves
	 * only the inner loop, so when several groups hold a match the last one found wins; with no
	 * match, selectedTheme keeps its previous value.
	 */
	private void selectCurrentTheme(List<List> themes)
	{
		for (int i = 0; i < themes.size(); i++)
		{
			for (int j = 0; j < themes.get(i).size(); j++)
			{
				if (((ItemConfig) themes.get(i).get(j)).getId() == settings.getInt("theme_number", 0))
				{
					selectedTheme = ((ItemConfig) themes.get(i).get(j));
					break;
				}
			}
		}
	}

	/**
	 * Creates the AES key in the Android keystore that the fingerprint {@link Cipher} uses.
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.M)
	protected static void generateFingerprintKey(){
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
		}catch(Exception e) {
			e.printStackTrace();
		}

		KeyGenerator keyGenerator;
		try {
			keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
		} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
			throw new RuntimeException("Failed to get KeyGenerator instance", e);
		}


		try {
			// The AndroidKeyStore must be loaded, with null because it takes no stream, before
			// keys can be created or read.
			keyStore.load(null);
			// The key under the "androidHive" alias is AES for CBC with PKCS7 padding and needs
			// user authentication before each use, which a successful fingerprint provides through
			// the CryptoObject.
			keyGenerator.init(
					new
							// Specify the operation(s) this key can be used for
							KeyGenParameterSpec.Builder("androidHive", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
							.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
							.setUserAuthenticationRequired(true)
							.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
							.build());
			keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException |
				InvalidAlgorithmParameterException
				| CertificateException | IOException exc) {
			throw new RuntimeException(exc);
		}
	}

	/**
	 * Initialize the {@link Cipher} instance with the created key in the {@link #generateFingerprintKey()} method.
	 *
	 * @return {@code true} if initialization is successful, {@code false} if the lock screen has
	 * been disabled or reset after the key was generated, or if a fingerprint got enrolled after
	 * the key was generated.
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean initFingerprintCipher() {

		// Obtain a cipher instance and configure it with the properties required for fingerprint authentication
		try {
			// The transformation must match the key's settings of AES, CBC and PKCS7 padding, or
			// cipher.init below rejects the key.
			cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
					+ KeyProperties.BLOCK_MODE_CBC + "/"
					+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
		} catch (NoSuchAlgorithmException |
				NoSuchPaddingException e) {
			throw new RuntimeException("Failed to get Cipher", e);
		}
		try {
			keyStore.load(null);
			// Reads the key generated under the same alias; initializing in encrypt mode is where
			// an invalidated key is reported.
			SecretKey key = (SecretKey) keyStore.getKey("androidHive", null);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			//Return true if the cipher has been initialized successfully
			return true;
		} catch (KeyPermanentlyInvalidatedException e) {

			//Return false if cipher initialization failed
			return false;
		} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
				| NoSuchAlgorithmException | InvalidKeyException e) {
			throw new RuntimeException("Failed to init Cipher", e);
		}
	}


}
