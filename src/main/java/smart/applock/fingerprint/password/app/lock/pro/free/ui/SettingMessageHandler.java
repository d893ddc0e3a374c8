/*
 * Acts on messages for the setting screen: code 1 dismisses loadingDialog, code 2 hides the
 * permission guide and opens the system overlay-permission page for this app, and code 3 removes
 * overlayView from windowManager. Each code needs its fields set beforehand.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

class SettingMessageHandler implements Handler.Callback {
    final SettingFragment owner;

    SettingMessageHandler(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.loadingDialog.dismiss();
        }
        if (msg.what ==  2) {
            owner.permissionGuide.setVisibility(View.GONE);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + owner.getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.startActivity(intent);
        }
        if (msg.what ==  3) {
            owner.windowManager.removeView(owner.overlayView);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
