/*
 * Refreshes a PictureAdapter when a row's removal animation ends, so the list redraws without the
 * deleted picture. The start and repeat callbacks do nothing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.view.animation.Animation;

class RemoveAnimationListener implements Animation.AnimationListener {
    final PictureAdapter adapter;

    RemoveAnimationListener(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
