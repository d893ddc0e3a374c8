/*
 * Callback contract with four hooks: a gesture starting, an index being selected, the finished
 * gesture as an untyped List, and a boolean result.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import java.util.List;

public abstract interface GestureCompleteListener
{
  public abstract void onGestureStart();

  public abstract void onIndexSelected(int index);

  public abstract void onGestureComplete(List gesture);

  public abstract void onResult(boolean result);
}
