/*
 * Click listener for a whole Recommend-section row. It toggles the lock of the package it was
 * built with, updating the given icon, through AppListAdapter.toggleLock.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.view.View;
import android.widget.ImageView;

class RecommendToggleListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final ImageView icon;
    private final String packageName;

    RecommendToggleListener(AppListAdapter adapter, ImageView icon, String packageName) {
        this.adapter = adapter;
        this.icon = icon;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleLock(icon, packageName);
    }
}
