/*
 * Holds the views of one app row, looked up once when the row is inflated, so that AppListAdapter
 * can fill them on each bind without repeated lookups.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapter adapter;
    TextView appName;
    ImageView appIcon;
    ImageView lockIcon;
    /**
     * Both this icon area and the whole row get click listeners, but only while the row's section
     * is switched on.
     */
    LinearLayout lockIconLayout;
    RelativeLayout itemLayout;

    public AppViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        appName = (TextView) itemView.findViewById(R.id.tv_app_name);
        appIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
        lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
        lockIconLayout = (LinearLayout) itemView.findViewById(R.id.ly_lock_icon);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.ry_item);

    }

}
