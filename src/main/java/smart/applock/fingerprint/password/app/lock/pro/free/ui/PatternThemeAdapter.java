/*
 * Adapter that loads each theme thumbnail with Picasso into a card and adds the card's image view
 * to the fragment's themeImages. It attaches a ThemeClickListener that holds the position and the
 * holder. Selection comes from each ItemConfig's getSelected flag, and the selected card's check
 * icon becomes ThemePatternFragment.selectedIcon.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;

/**
 * Binds each theme entry to a grid card and tracks which card shows the check mark. It reads
 * ThemePatternFragment.themes directly, so that list must already be loaded.
 */
class PatternThemeAdapter extends RecyclerView.Adapter<PatternThemeViewHolder> {
    final ThemePatternFragment fragment;
    @Override
    public PatternThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with false gives the card the parent's layout params without attaching
        // it; RecyclerView attaches the view itself.
        return new PatternThemeViewHolder(this, LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.theme_girdview_item, parent, false));
    }

    PatternThemeAdapter(ThemePatternFragment themePatternFragment) {
        fragment = themePatternFragment;
    }

    @Override
    public void onBindViewHolder(PatternThemeViewHolder viewHolder, final int position) {
        bindItem(viewHolder, position);
    }

    /**
     * Stores the check icon of the selected entry in selectedIcon, so a later click can hide it.
     * The click listener captures position at bind time.
     */
    public void bindItem(final PatternThemeViewHolder holder, int position) {
        // Picasso uses the static appContext, not the fragment's activity, so the load does not
        // depend on the fragment being attached.
        Picasso.with(ThemePatternFragment.appContext).load(((ItemConfig)(ThemePatternFragment.themes).get(position)).getThumbnail()).into(holder.themeImage);
        fragment.themeImages.add(holder.themeImage);
        holder.itemView.setOnClickListener(new ThemeClickListener(this, position, holder));
        if (((ItemConfig) (ThemePatternFragment.themes).get(position)).getSelected()) {

            ThemePatternFragment.selectedIcon = holder.checkIcon;
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE must be set explicitly, because a recycled holder may still show the check from
            // an earlier position.
            holder.checkIcon.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        // The count is read live from the static list on every call.
        return (ThemePatternFragment.themes).size();
    }

}
