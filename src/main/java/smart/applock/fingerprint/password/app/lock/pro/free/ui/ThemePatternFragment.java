/*
 * Shows the selectable pattern themes in a two-column RecyclerView grid. initView creates the
 * preferences, fills the static themes list through loadThemes and attaches a PatternThemeAdapter.
 * Taps go to ThemeClickListener, which reads and writes the same static prefs, themes, themeKey
 * and selectedIcon. Because these fields are static, every instance shares them and they outlive
 * any one view. prefs has to be set by getInstance or initView before loadThemes runs or a tile is
 * clicked.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GridSpacingDecoration;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ThemeListBuilder;

public class ThemePatternFragment extends BaseFragment {
    /**
     * Cached by getInstance: created on the first call and never cleared by this class.
     */
    static private ThemePatternFragment instance = null;
    // check mark of the currently selected theme
    static RelativeLayout selectedIcon;
    GridView gridView;
    static Context appContext;
    static AppPreferences prefs;
    /**
     * Filled by loadThemes and read by PatternThemeAdapter and ThemeClickListener. Each entry's first
     * argument equals its list position, and selection is tracked by that position, so entries
     * must not be reordered without keeping the two in step.
     */
    static List themes;
    List themeImages;
    int selectedIndex;
    /**
     * Preference key under which the chosen theme position is stored; loadThemes and
     * ThemeClickListener both read it.
     */
    static String themeKey = "theme_pattern";
    PatternThemeAdapter adapter;
    private RecyclerView recyclerView;
    ViewGroup.LayoutParams imageParams;
    /**
     * Public no-argument constructor, which Android needs in order to recreate a fragment; all
     * setup happens in initView.
     */
    public ThemePatternFragment() {


    }


    @Override
    int getLayoutId() {
        return R.layout.theme_pattern;
    }

    @Override
    void initView() {
        // Replaces any prefs made by getInstance with one built from the current activity;
        // loadThemes below reads through this one.
        prefs = new AppPreferences(getActivity());
        themeImages = new ArrayList<>();
        // 0 is passed as the fallback value, which matches the first theme entry.
        selectedIndex = prefs.getInt(themeKey, 0);
        gridView = (GridView) getRootView().findViewById(R.id.gv_pattern);

        appContext = getActivity().getApplicationContext();
        // Has to run before the adapter is created below, because the adapter reads themes as
        // filled here; the built list that loadThemes returns is not kept.
        loadThemes();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//每行两个
        recyclerView.setAdapter(adapter = new PatternThemeAdapter(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity()));
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.pattern);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns one shared fragment. The context is used only on the first call, to create prefs.
     * Example: getInstance(a) followed by getInstance(b) returns the same object with prefs from
     * a, until initView replaces prefs.
     */
    public static ThemePatternFragment getInstance(Context context) {
        if (instance == null) {
            prefs = new AppPreferences(context);
            instance = new ThemePatternFragment();

        }
        return instance;
    }

    /**
     * Rebuilds themes from scratch on every call, so earlier ItemConfig objects and their selected
     * flags are dropped; the result is whatever ThemeListBuilder.build makes from the new list.
     */
    public List loadThemes() {

        themes = new ArrayList();
        // Each entry is marked selected when the stored theme index equals its own position, so a
        // stored value outside 0 to 9 leaves every entry unselected.
        themes.add(new ItemConfig(0, R.drawable.theme_bg_small, prefs.getIntValue(themeKey) == 0, R.drawable.theme_bg,
                R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        themes.add(new ItemConfig(1, R.drawable.theme_bg5_small, prefs.getIntValue(themeKey) == 1,
                R.drawable.theme5_bg, R.drawable.theme5_icon_on, R.drawable.theme5_icon, R.drawable.theme5_icon_mistake,
                0, R.color.theme_smily, 5));
        themes.add(new ItemConfig(2, R.drawable.theme_bg7_small, prefs.getIntValue(themeKey) == 2,
                R.drawable.theme7_bg, R.drawable.theme7_icon_on, R.drawable.theme7_icon, R.drawable.theme7_icon_mistake,
                0, R.color.theme_star, 5));
        themes.add(new ItemConfig(3, R.drawable.theme_bg8_small, prefs.getIntValue(themeKey) == 3,
                R.drawable.theme8_bg, R.drawable.theme8_icon_on, R.drawable.theme8_icon, R.drawable.theme8_icon_mistake,
                0, R.color.theme_bhut, 5));
        themes.add(new ItemConfig(4, R.drawable.theme_bg6_small, prefs.getIntValue(themeKey) == 4,
                R.drawable.theme6_bg, R.drawable.theme6_icon_on, R.drawable.theme6_icon, R.drawable.theme6_icon_mistake,
                0, R.color.theme_divo, 5));
        // Entries 5 to 9 differ only in their small and full background drawables; they share
        // entry 0's circle icons and text colour.
        themes.add(new ItemConfig(5, R.drawable.theme_bg2_small, prefs.getIntValue(themeKey) == 5,
                R.drawable.theme2_bg, R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        themes.add(new ItemConfig(6, R.drawable.theme_bg4_small, prefs.getIntValue(themeKey) == 6,
                R.drawable.theme4_bg, R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        themes.add(new ItemConfig(7, R.drawable.theme_bg3_small, prefs.getIntValue(themeKey) == 7,
                R.drawable.theme3_bg, R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        themes.add(new ItemConfig(8, R.drawable.theme_bg9_small, prefs.getIntValue(themeKey) == 8,
                R.drawable.theme9_bg, R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        themes.add(new ItemConfig(9, R.drawable.theme_bg10_small, prefs.getIntValue(themeKey) == 9,
                R.drawable.theme10_bg, R.drawable.app_password_bg_circle_on, R.drawable.app_password_bg_circle, R.drawable.setting_password_bg_circle_mistake,
                0, R.color.text_color_captured_while, 5));
        return new ThemeListBuilder(themes).build();
    }

    /**
     * These lifecycle overrides only call the superclass; the static fields keep their values
     * through pause and destroy.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

    }


}
