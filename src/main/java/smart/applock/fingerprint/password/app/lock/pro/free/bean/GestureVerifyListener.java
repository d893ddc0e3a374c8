/*
 * Callback contract: gesture start, each selected index, the finished gesture as an untyped List,
 * and a boolean outcome.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import java.util.List;

public abstract interface GestureVerifyListener
{
  public abstract void onGestureStart();

  public abstract void onIndexSelected(int index);

  public abstract void onGestureComplete(List resultlist);

  public abstract void onResult(boolean issuccess);

}
