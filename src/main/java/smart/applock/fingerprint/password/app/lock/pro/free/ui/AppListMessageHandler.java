/*
 * Handles AppListFragment's handler messages on that handler's looper: 1 removes the usage access
 * overlay, 3 refreshes the app adapter, and 4 hides the permission guide and opens usage access
 * settings. It ignores other codes.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

class AppListMessageHandler implements Handler.Callback {
    final AppListFragment fragment;

    AppListMessageHandler(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            fragment.windowManager.removeView(fragment.overlay);
        }
        if (message.what == 3) {
            fragment.appAdapter.notifyDataSetChanged();
        }
        if (message.what == 4) {
            fragment.permissionGuide.setVisibility(View.GONE);
            fragment.getActivity().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));

        }
        // Returning false lets Handler's own handleMessage run as well.
        return false;
    }
}
