/*
 * Clear button: empties the selection, refreshes the picture adapter, hides the capture layout and
 * reruns refreshSearch, which sends message 3 to refresh the app list.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final AppListFragment fragment;

    ClearClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selected.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.captureLayout.setVisibility(View.GONE);
        fragment.refreshSearch();
    }
}
