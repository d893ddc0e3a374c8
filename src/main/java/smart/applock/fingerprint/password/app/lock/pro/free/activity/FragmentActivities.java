/*
 * Shows one of two fragments in fragment_container, chosen from the launching intent, and handles
 * the permission results that those fragments request through this activity. Only denials are
 * acted on. The request code decides between a camera explanation dialog and an overlay guide, and
 * each dialog's buttons get listeners built around this activity.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.AboutFragment;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.CapturedFragment;

/**
 * Hosts the screen named by the "tag" extra (FragmentLauncher): "captured" for the intruder photos,
 * "about" for the About screen. It also answers the permission requests made from there.
 */
public class FragmentActivities extends FragmentActivity {
    /**
     * Request code of the camera permission; the overlay branch below matches the literal 2.
     */
    static final int REQUEST_CAMERA_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activities);
        String tag = getIntent().getStringExtra("tag");
        // Any tag other than "about" shows CapturedFragment, including a missing extra, which
        // reads as null.
        Fragment fragment = "about".equals(tag) ? new AboutFragment() : new CapturedFragment();
        // replace rather than add, so a re-created activity ends up with one fragment in the
        // container instead of the restored one plus a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * This app's page in the system settings, where a permission can be granted by hand.
     */
    Intent createSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI naming this app makes the details screen open on this app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * A denial brings up the explanation dialog: its OK asks again, or opens the settings page
     * once Android no longer shows the prompt. A grant needs nothing here: the fragment reads the
     * permission again in onResume, and the switch is tapped again to turn capture on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. An empty array, as when the request was interrupted,
        // counts as a denial and reaches the dialogs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            builder.setTitle(R.string.no_permission);
            builder.setMessage(R.string.no_permission_sum);
            builder.setPositiveButton(R.string.ok, new CameraPermissionClickListener(this));
            builder.setNegativeButton(R.string.exit, new CancelClickListener(this));
        } else if (requestCode == 2) {
            builder.setMessage(R.string.overlay_guide);
            builder.setPositiveButton(R.string.ok, new OverlayPermissionClickListener(this));
            builder.setNegativeButton(R.string.exit, new DismissClickListener(this));
        } else {
            // Denials for any other request code show nothing.
            return;
        }
        builder.create().show();
    }
}
