/*
 * Click handler that closes the FullScreenImage activity on any click of the view it is attached
 * to.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {
    final FullScreenImage image;

    FullScreenCloseListener(FullScreenImage image) {
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        image.finish();
    }
}
