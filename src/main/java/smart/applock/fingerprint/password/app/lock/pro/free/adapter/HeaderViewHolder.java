/*
 * Holds the views of a section header row: the section name text, the switch icon, and the layout
 * whose click flips the whole section through SectionHeaderClickListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapter adapter;
    ImageView lockAllIcon;
    TextView itemName;
    LinearLayout lockAllLayout;

    public HeaderViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        lockAllIcon = (ImageView) itemView.findViewById(R.id.lock_all);
        itemName = (TextView) itemView.findViewById(R.id.item_name);
        lockAllLayout = (LinearLayout) itemView.findViewById(R.id.ly_lockall);

    }

}
