/*
 * Runs the pattern setup flow through a numbered stage on the fragment. A confirmed gesture moves
 * stage 1 to 2, and the first pattern drawn in stage 2 is stored and moves to stage 3. The next
 * pattern either saves the lock and closes the screen or returns to stage 2. Patterns are compared
 * as their List.toString strings.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureCompleteListener;

/**
 * Drives PatternSettingFragment's stage changes from gesture events.
 */
class PasscodeGestureListener implements GestureCompleteListener {
    final PatternSettingFragment fragment;

    PasscodeGestureListener(PatternSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGestureStart() {
        // Reset to 5 at the start of every gesture.
        fragment.gestureView.setUnMatchExceedBoundary(5);
    }

    @Override
    public void onGestureComplete(List passcode) {
        // Patterns with fewer than 4 points, and any gesture in stage 1, are ignored.
        if (passcode.size() >= 4 && fragment.stage != 1) {
            String pattern = passcode.toString();
            if (fragment.savedPattern.equals(null) || fragment.savedPattern.equals("")) {
                fragment.savedPattern = pattern;
                if (fragment.stage == 2) {
                    fragment.stage = 3;
                    fragment.showStage(fragment.stage);
                }
            } else {
                fragment.currentPattern = pattern;
                // Example: a stored "[0, 1, 2, 5]" followed by the same list saves that pattern
                // with lock_mode 1; any other list returns to stage 2.
                if (fragment.savedPattern.equals(fragment.currentPattern)) {
                    fragment.prefs.putString("passcode_pattern", fragment.currentPattern);
                    fragment.prefs.putInt("lock_mode", 1);
                    fragment.getActivity().onBackPressed();
                } else {
                    fragment.stage = 2;
                    fragment.showStage(fragment.stage);
                }
                // Both patterns are cleared after the compare, so a retry starts from a new first
                // pattern.
                fragment.savedPattern = "";
                fragment.currentPattern = "";
            }


        }
    }

    @Override
    public void onResult(boolean accepted) {
        // Only a true result in stage 1 moves the flow on; every other stage ignores it.
        if (accepted) {
            if (fragment.stage == 1) {
                fragment.stage = 2;
                fragment.showStage(fragment.stage);
            }
        }
    }

    @Override
    public void onIndexSelected(int index) {
    }
}
