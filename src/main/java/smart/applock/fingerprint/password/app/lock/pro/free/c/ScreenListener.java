/*
 * Callback for the screen turning on or off, called by ScreenStateReceiver.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

public interface ScreenListener {
    public void onScreenOn();
    public void onScreenOff();
}
