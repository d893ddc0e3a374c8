/*
 * Callback told the new number of pictures after one is deleted.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

public interface CountChangeListener {
    public void onCountChanged(int count);
}
