/*
 * Negative (Exit) button of the camera rationale dialog. AlertDialog closes itself on any button
 * click, so onClick has no work to do.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CapturedFragment fragment;

    CancelClickListener(CapturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
