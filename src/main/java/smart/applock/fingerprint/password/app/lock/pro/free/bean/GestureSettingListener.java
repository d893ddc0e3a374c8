/*
 * Callbacks for start, each selected index and completion, where completion carries a boolean
 * together with the list.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import java.util.List;

public abstract interface GestureSettingListener
{
  public abstract void onGestureStart();

  public abstract void onIndexSelected(int index);

  public abstract void onGestureComplete(boolean result, List resultlist);

}
