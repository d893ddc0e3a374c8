/*
 * Receives the gesture lock callbacks for PatternFragment and reacts only in onResult. A true
 * result starts MainActivity from the fragment, while a false result and the start, complete and
 * index-selected events are ignored.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Intent;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureVerifyListener;

class PatternGestureListener implements GestureVerifyListener {
    final PatternFragment fragment;
    PatternGestureListener(PatternFragment patternFragment) {
        fragment = patternFragment;
    }

    @Override
    public void onGestureStart() {
    }

    @Override
    public void onGestureComplete(List list) {
    }

    @Override
    public void onResult(boolean status) {
        if (status) {
            fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        }
    }

    @Override
    public void onIndexSelected(int i) {
    }
}
