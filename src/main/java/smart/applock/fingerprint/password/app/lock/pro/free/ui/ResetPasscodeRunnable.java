/*
 * A delayed task, posted by PasscodeFragment.scheduleReset, that clears the entered digits and
 * dots when it runs.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

class ResetPasscodeRunnable implements Runnable {
    final PasscodeFragment owner;

    ResetPasscodeRunnable(PasscodeFragment passcodeFragment) {
        this.owner = passcodeFragment;
    }

    @Override
    public void run() {
        this.owner.resetInput();
    }
}
