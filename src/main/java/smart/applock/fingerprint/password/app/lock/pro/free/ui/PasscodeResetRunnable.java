package smart.applock.fingerprint.password.app.lock.pro.free.ui;

/**
 * Posted by resetAfterDelay to clear the entered digits.
 */
class PasscodeResetRunnable implements Runnable {
    final PasscodeFragment2 fragment;
    PasscodeResetRunnable(PasscodeFragment2 passcodeFragment) {
        fragment = passcodeFragment;
    }

    @Override
    public void run() {
        fragment.clearDigits();
    }
}
