/*
 * Handles the positive button of the new-app lock prompt by locking, through a new LockStore, the
 * package name that BootReceiver stored.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.broadcastreceiver;

import android.content.Context;
import android.content.DialogInterface;

import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;

class OkClickListener implements DialogInterface.OnClickListener {
	final BootReceiver receiver ;
	private final Context context;

	OkClickListener(BootReceiver bootReceiver,Context context){ 
		receiver = bootReceiver;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// packageName is read at click time, so the lock applies to whatever the receiver field
		// holds when the button is pressed.
		new LockStore(context).lockApp(receiver.packageName);
	}
	
}
