/*
 * Holds one app's icon, label, version string and package name as a plain mutable value, filled by
 * the four-argument constructor and readable or replaceable through its accessors.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.graphics.drawable.Drawable;

public class AppInfo {
	private Drawable  icon;
	private String  name;
	private String  version;
	private String  packageName;
	
	private boolean userApp;
	public AppInfo(Drawable  icon, String  name, String  version,
			String  packageName) {
		super();
		this.icon = icon;
		this.name = name;
		this.version = version;
		this.packageName = packageName;
	}
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable  icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setVersion(String  version) {
		this.version = version;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String  packageName) {
		this.packageName = packageName;
	}
	
	@Override
	public String toString() {
		// Builds a one-line debug string from every field, including the userApp flag, which no
		// constructor or setter here assigns.
		return "AppInfo [app_icon=" + icon + ", app_name="
				+ name + ", app_version=" + version
				+ ", packagename=" + packageName + ", isUserApp=" + userApp
				+ "]";
	}
}
