/*
 * Three finger-contact states, declared in order: no finger, finger on, finger up.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

enum ArrowFingerStatus {
	STATUS_NO_FINGER, STATUS_FINGER_ON, STATUS_FINGER_UP;
}
