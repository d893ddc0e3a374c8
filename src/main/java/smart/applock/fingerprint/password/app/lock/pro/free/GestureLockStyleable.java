package smart.applock.fingerprint.password.app.lock.pro.free;

/** Attribute ids of the gesture views, in the index order GestureLockViewGroupSetting reads them. */
public class GestureLockStyleable {
	public static final int[] GestureLockViewGroup = R.styleable.GestureLockViewGroup;
}
