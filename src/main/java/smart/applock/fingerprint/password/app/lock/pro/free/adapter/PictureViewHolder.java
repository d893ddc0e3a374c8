/*
 * Per-row view references for PictureAdapter, kept as the row's tag so recycled rows skip the view
 * lookups.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PictureViewHolder{
    ImageView deleteButton;
    ImageView picture;
    TextView capturedTime;
    TextView date;
    TextView appName;
    LinearLayout snooperParent;
    ImageView captureIcon;
}
