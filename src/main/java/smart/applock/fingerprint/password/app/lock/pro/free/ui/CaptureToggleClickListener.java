/*
 * Reaches its fragment through the handler's fragment field at click time, so it acts on whichever
 * fragment the CapturedMessageHandler holds when the tap happens.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

/**
 * A tap on the search layout toggles capture, using the fragment held by the message handler.
 */
class CaptureToggleClickListener implements View.OnClickListener {
    final CapturedMessageHandler messageHandler;

    CaptureToggleClickListener(CapturedMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public void onClick(View view) {
        messageHandler.fragment.toggleCapture();

    }
}
