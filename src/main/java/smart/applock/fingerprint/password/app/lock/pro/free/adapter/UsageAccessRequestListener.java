/*
 * Lets a usage-access requester stand in wherever a PermissionRequestListener is expected, through
 * a default method that forwards the generic request.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

/**
 * Asked to obtain usage access. The adapter's prompt calls requestPermission, which reaches
 * requestUsageAccess, so an implementor can be passed to AppListAdapter.setListener.
 */
public interface UsageAccessRequestListener extends PermissionRequestListener {

    void requestUsageAccess();

    default void requestPermission() {
        requestUsageAccess();
    }
}
