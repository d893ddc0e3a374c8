/*
 * Drives FirstLockFragment's two-step pattern setup from the gesture view's callbacks. The first
 * valid pattern becomes the view's answer and switches on confirm mode. A matching second pattern
 * is saved to preferences and opens MainActivity. The state lives in the fragment's pattern,
 * isAgain and step fields, and isAgain must be non-null before any complete gesture, since
 * booleanValue is called on it.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Intent;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureSettingListener;

class FirstLockGestureListener implements GestureSettingListener {
    final FirstLockFragment fragment;

    FirstLockGestureListener(FirstLockFragment firstLockFragment) {
        this.fragment = firstLockFragment;
    }

    @Override
    public void onGestureComplete(boolean matched, List list) {
        // Patterns with fewer than four points are ignored at both steps.
        if (list.size() >= 4) {
            // Every valid pattern overwrites this field, a mismatched confirmation included.
            fragment.pattern = list.toString();
            // Saved only on a match during the confirm step, in list.toString() form, for example
            // "[1, 2, 3, 4]".
            if (matched && fragment.isAgain.booleanValue()) {
                // The string saved here has to match whatever the unlock check later compares
                // against.
                fragment.prefs.putString("passcode_pattern", fragment.pattern);
                fragment.prefs.putInt("first", 1);
                fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
            }
//           还没有在第二步
            if (!fragment.isAgain.booleanValue()) {
                // Copies the list into the int array the gesture view compares against. The cast
                // assumes Integer elements, and any other type throws ClassCastException.
                int[] answer = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    answer[i] = ((Integer) list.get(i)).intValue();
                }
                // step is set before showStep, which receives it as its argument.
                fragment.step = 3;
                fragment.showStep(fragment.step);
                fragment.gestureView.setAnswer(answer);
                // Both the fragment and the view switch to confirm mode here. The next complete
                // gesture is checked against the answer just set.
                fragment.isAgain = true;
                fragment.gestureView.setAgain(true);
            }
        }
    }


    @Override
    public void onGestureStart() {
        // Each new gesture sets the view's mismatch bound back to 5.
        fragment.gestureView.setUnMatchExceedBoundary(5);
    }

    @Override
    public void onIndexSelected(int i) {

    }

}
