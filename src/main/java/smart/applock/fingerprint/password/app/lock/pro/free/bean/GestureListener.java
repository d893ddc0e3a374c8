package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import java.util.List;

/**
 * Lock-view callbacks: start, each selected index, the full sequence, then the match result.
 */
public abstract interface GestureListener
{
  public abstract void onGestureStart();

  public abstract void onIndexSelected(int index);

  public abstract void onGestureComplete(List resultlist);

  public abstract void onResult(boolean issuccess);

}
