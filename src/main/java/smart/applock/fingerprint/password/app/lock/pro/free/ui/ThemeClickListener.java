/*
 * Handles a tap on one theme tile. It saves the tapped position under themeKey and moves the
 * selected flag in the static themes list from the old entry to the new one. It then moves the
 * single check mark to this tile's icon, working entirely on ThemePatternFragment's static state.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;

class ThemeClickListener implements View.OnClickListener {
    final PatternThemeAdapter adapter;
    private final int position;
    private final PatternThemeViewHolder holder;
    ThemeClickListener(PatternThemeAdapter themeAdapter, int position, PatternThemeViewHolder holder) {
        adapter = themeAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The old index has to be read before putInt overwrites it, or the previous entry would
        // never be deselected. Example: with 2 stored and position 5 tapped, selectedIndex becomes
        // 2, 5 is stored, entry 2 is cleared and entry 5 is set.
        adapter.fragment.selectedIndex = ThemePatternFragment.prefs.getIntValue(ThemePatternFragment.themeKey);

        ThemePatternFragment.prefs.putInt(ThemePatternFragment.themeKey, position);

        ((ItemConfig) (ThemePatternFragment.themes).get(adapter.fragment.selectedIndex)).setSelected(false);
        ((ItemConfig) (ThemePatternFragment.themes).get(position)).setSelected(true);
        if (ThemePatternFragment.selectedIcon != null) {

            ThemePatternFragment.selectedIcon.setVisibility(View.GONE);
        }

        holder.checkIcon.setVisibility(View.VISIBLE);
        ThemePatternFragment.selectedIcon = holder.checkIcon;

    }
}
