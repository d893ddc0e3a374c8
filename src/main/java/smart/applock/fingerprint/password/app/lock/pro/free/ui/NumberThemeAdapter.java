/*
 * RecyclerView adapter for NumberThemeFragment's theme grid. It reads the fragment's static themes
 * list for its count and its data. Each thumbnail is loaded with Picasso into the holder's image,
 * and the selected theme's check icon is shown. Every bind also attaches a ThemeItemClickListener
 * that gets this adapter, the position and the holder.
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
 * Binds NumberThemeFragment.themes to the grid; position equals theme id.
 */
class NumberThemeAdapter extends RecyclerView.Adapter {
    final NumberThemeFragment owner;

    NumberThemeAdapter(NumberThemeFragment numberThemeFragment) {
        owner = numberThemeFragment;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, whatever viewType is.
        return createItemView(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView is the only source of holders here.
        bindItem((NumberThemeViewHolder) holder, position);
    }

    //获取条目布局
    public  NumberThemeViewHolder createItemView(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches the item
        // view itself.
        return new NumberThemeViewHolder(
                this,
                LayoutInflater.from(owner.getActivity()).inflate(
                        R.layout.theme_girdview_item, parent, false));
    }


    public void bindItem(NumberThemeViewHolder holder, int position) {
          // The static appContext is passed to Picasso, not the owner's activity. A later load
          // into a recycled image view replaces the earlier request for that view.
          Picasso.with(NumberThemeFragment.appContext).load(((ItemConfig) NumberThemeFragment.themes
                 .get(position)).getThumbnail()).into(holder.themeImage);
        // Grows on every bind, rebinds of recycled holders included, so the same view can appear
        // more than once.
        owner.loadedViews.add(holder.themeImage);
        // A fresh listener per bind captures this position and holder.
        holder.itemView.setOnClickListener(new ThemeItemClickListener(this,position,holder));
        // The last bound selected item becomes selectedIconView, which the click listener hides on
        // the next pick.
        if (((ItemConfig)  NumberThemeFragment.themes.get(position)).getSelected()) {
            NumberThemeFragment.selectedIconView = holder.chooseIcon;
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so the icon must be hidden explicitly. Otherwise an icon left
            // visible from a selected theme would show on an unselected one.
            holder.chooseIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // The count and the binding both read the static list at call time, so a change to themes
        // reaches the grid only after a notify call.
        return NumberThemeFragment.themes.size();
    }
}
