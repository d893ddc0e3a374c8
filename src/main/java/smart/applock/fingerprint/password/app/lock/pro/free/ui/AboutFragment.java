/*
 * Shows the about screen inside the shared BaseFragment frame: it supplies the layout and title,
 * hides the inherited search button, and fills the version label from the package manager's record
 * of this app.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class AboutFragment extends
		smart.applock.fingerprint.password.app.lock.pro.free.ui.BaseFragment {

	TextView versionText;

	@Override
	int getLayoutId() {
		return R.layout.about_layout;
	}

	@Override
	void initView() {
		this.versionText = ((TextView) getRootView().findViewById(
				R.id.tv_version_name));
		this.searchButton = ((ImageButton) getRootView().findViewById(
				R.id.iBtn_search));
		// The search button belongs to the shared frame, and this screen hides it.
		this.searchButton.setVisibility(View.GONE);
		PackageInfo packageInfo = null;
		try {
			// Looks up this app's own package with flags 0, which is enough to read versionName.
			packageInfo = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		this.versionText.setText(packageInfo.versionName);
	}

	@Override
	String getTitle() {
		return getResources().getString(R.string.about);
	}
}
