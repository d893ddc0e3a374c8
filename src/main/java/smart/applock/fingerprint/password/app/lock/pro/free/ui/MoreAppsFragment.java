/*
 * Shows a web page of other apps when the device is online and a no-apps message otherwise.
 * onCreateView makes this choice once, at inflation, so the page is not loaded later if
 * connectivity returns.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.extra.AppExtras;

public class MoreAppsFragment extends Fragment {

	private WebView webView;
	private TextView emptyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.more_app, container, false);
		emptyText = (TextView) view.findViewById(R.id.no_app_found);
		webView = (WebView) view.findViewById(R.id.webView);
		// In both branches exactly one of the web view and the empty text is left visible.
		if (AppExtras.isOnline(getActivity()) == true) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setDomStorageEnabled(true);
			// The address is the base URL followed by the package name and .html, so a package
			// named com.example.app loads the base plus com.example.app.html.
			webView.loadUrl(AppExtras.MORE_APPS_URL + getActivity().getPackageName() + ".html");
			// A transparent background lets the layout behind the page show through.
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
