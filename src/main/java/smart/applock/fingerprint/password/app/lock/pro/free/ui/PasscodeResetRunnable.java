/*
 * A Runnable that, when executed, calls clearDigits on the PasscodeUnlockFragment given to its
 * constructor.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

class PasscodeResetRunnable implements Runnable {
    final PasscodeUnlockFragment fragment;
    PasscodeResetRunnable(PasscodeUnlockFragment passcodeFragment) {
        fragment = passcodeFragment;
    }

    @Override
    public void run() {
        fragment.clearDigits();
    }
}
