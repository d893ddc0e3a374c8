package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import java.util.List;

/**
 * Lock-view callbacks: start, each selected index, the full sequence, then the match result; the
 * same callbacks as GestureVerifyListener, so both pattern views report the same way.
 */
public abstract interface GestureListener extends GestureVerifyListener
{
  public abstract void onGestureStart();

  public abstract void onIndexSelected(int index);

  public abstract void onGestureComplete(List resultlist);

  public abstract void onResult(boolean issuccess);

}
