/*
 * Row kinds for AppListAdapter, compared by ordinal: ITEM1 is an app row and ITEM2 is a section
 * header.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

public enum ItemType {
    ITEM1,
    ITEM2
}
