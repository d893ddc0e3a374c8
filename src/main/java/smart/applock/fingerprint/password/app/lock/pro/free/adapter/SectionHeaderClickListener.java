package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header switch click. key holds the section key, "Recommend" or "Common", and holder must
 * be a HeaderViewHolder.
 */
class SectionHeaderClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final RecyclerView.ViewHolder holder;
    private final String key;

    SectionHeaderClickListener(AppListAdapter adapter, RecyclerView.ViewHolder holder, String key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleGroupLock(((HeaderViewHolder) holder).lockAllIcon, key);
    }
}
