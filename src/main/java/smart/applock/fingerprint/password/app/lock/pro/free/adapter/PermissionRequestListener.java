/*
 * Called once the user accepts the usage access dialog, so that the implementer can start the
 * permission request.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

public interface PermissionRequestListener {

    public void requestPermission();
}
