/*
 * Does the same toggle as CommonToggleListener, but is used on the lock icon area of a Common row.
 * After calling toggleLock for its package, it writes a debug line tagged TEST.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class CommonToggleLogListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final ImageView icon;
    private final String packageName;

    CommonToggleLogListener(AppListAdapter adapter, ImageView icon, String packageName) {
        this.adapter = adapter;
        this.icon = icon;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleLock(icon, packageName);
        Log.d("TEST", "Common ly_lock");
    }
}
