/*
 * Click listener built with a PatternFragment whose onClick does nothing. PatternFragment attaches
 * it to its otherText view.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class PatternEmptyListener implements View.OnClickListener {
    final PatternFragment fragment;
    PatternEmptyListener(PatternFragment patternFragment) {
        fragment = patternFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
