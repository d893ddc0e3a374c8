/*
 * Handles a tap on a number-theme tile. It saves the tile's position as the new theme, moves the
 * selected flag in the static themes list from the old entry to the new one, and moves the visible
 * check icon to this holder.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;

class ThemeItemClickListener implements View.OnClickListener {
    final NumberThemeAdapter adapter;
    private final int position;
    private final NumberThemeViewHolder holder;

    ThemeItemClickListener(NumberThemeAdapter themeAdapter,final  int position, final NumberThemeViewHolder viewHolder) {
        this.adapter=themeAdapter;
        this.position=position;
        this.holder=viewHolder;

    }
    @Override
    public void onClick(View v) {
        //记录之前选中的主题，再保存当前点击的主题
        adapter.owner.selectedTheme = NumberThemeFragment.prefs.readInt(NumberThemeFragment.themeKey);
        NumberThemeFragment.prefs.putInt(NumberThemeFragment.themeKey, position); 
        //取消之前的选中，选中当前主题
        ((ItemConfig)  NumberThemeFragment.themes.get(adapter.owner.selectedTheme)).setSelected(false);
        ((ItemConfig)  NumberThemeFragment.themes.get(position)).setSelected(true);
        // Null when no icon has been recorded yet.
        if ( NumberThemeFragment.selectedIconView != null) {
          NumberThemeFragment.selectedIconView.setVisibility(View.GONE);
        }
        holder.chooseIcon.setVisibility(View.VISIBLE);
       NumberThemeFragment.selectedIconView = holder.chooseIcon;
    }
}
