/*
 * Handles the negative button of the new-app lock prompt; its click does nothing, so the dialog
 * just closes.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.broadcastreceiver;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	 final BootReceiver receiver ;
	 
	CancelClickListener(BootReceiver bootReceiver) {
		receiver = bootReceiver;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
