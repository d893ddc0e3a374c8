/*
 * Grid of number-lock themes. initView reads the saved theme index, builds a fixed list of ten
 * ItemConfig entries and shows them in a two-column RecyclerView through NumberThemeAdapter. The
 * selection state sits in static fields (themes, themeKey, prefs, selectedIconView).
 * ThemeItemClickListener updates these when a tile is tapped and writes the new index under
 * "theme_number". getInstance returns one shared fragment and creates it on the first call.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.GridSpacingDecoration;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.ItemConfig;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ThemeListBuilder;

public class NumberThemeFragment extends BaseFragment {
    /**
     * These statics let NumberThemeAdapter and ThemeItemClickListener reach the data without a fragment
     * reference; every initView overwrites them.
     */
    static List themes;
    //这个key是在Appreferences文件里的
    static String themeKey = "theme_number";
    static Context appContext;
    static smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences prefs;
    NumberThemeAdapter adapter;
    GridView gridView;
    int itemHeight;
    int itemWidth;
    /**
     * Holds the check icon of the tile marked by the last tap. ThemeItemClickListener hides it
     * before showing the newly tapped tile's icon, so that listener leaves only one icon switched
     * on.
     */
    static RelativeLayout selectedIconView;
    List loadedViews;
    private RecyclerView recyclerView;
    /**
     * Set from the stored value in initView. ThemeItemClickListener later overwrites it with the
     * previous index before it saves the new one.
     */
    int selectedTheme;
    private static NumberThemeFragment instance;


    @Override
    int getLayoutId() {
        return R.layout.theme_pattern;
    }

    @Override
    void initView() {
        prefs = new smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences(getActivity());
        loadedViews = new ArrayList();
        // Defaults to 0, the first theme, when nothing is stored.
        selectedTheme = prefs.getInt(themeKey, 0);
        gridView = (GridView) getRootView().findViewById(R.id.gv_pattern);
        // The application context, not the activity, is kept in the static field.
        appContext = getActivity().getApplicationContext();
        // Called for its side effect of refilling the static themes list. It must come after prefs
        // is assigned above, because every entry reads the stored index through prefs.
        buildThemes();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.id_recyclerview);
        // Two columns; NumberThemeViewHolder sizes each item to half the screen width.
        recyclerView.setLayoutManager( new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter = new NumberThemeAdapter(this));
        recyclerView.addItemDecoration( new GridSpacingDecoration(getActivity()));
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.number);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the shared instance only once. prefs is built from the given context on that first
     * call only, and later calls ignore the context. initView later replaces prefs with one built
     * on the activity.
     */
    public static NumberThemeFragment getInstance(Context context) {
        if (instance == null) {
            prefs = new smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences(context);
            instance = new NumberThemeFragment();
        }
        return instance;
    }


    /**
     * Each entry gets its index, a small preview drawable, a selected flag and a full background
     * drawable. The flag is true only when the stored value equals that index; for example, a
     * stored 4 marks the entry using theme_bg6_small_number. Entries 2 and 3 use the longer
     * constructor, which adds a text colour resource and further arguments.
     */
    public List buildThemes() {
        //数字类型的界面选择
        themes = new ArrayList();
        themes.add( new ItemConfig(
                0,
                R.drawable.theme_bg_small_number,
                prefs.readInt(themeKey) == 0,
                R.drawable.theme_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                1,
                R.drawable.theme_bg5_small_number,
                prefs.readInt(themeKey) == 1,
                R.drawable.theme5_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                2,
                R.drawable.theme_bg7_small_number,
                prefs.readInt(themeKey) == 2,
                R.drawable.theme7_bg,
                0,
                0,
                0,
                0,
                R.color.text_color_captured_while,
                5));
        themes.add( new ItemConfig(
                3,
                R.drawable.theme_bg8_small_number,
                prefs.readInt(themeKey) == 3,
                R.drawable.theme8_bg,
                0,
                0,
                0,
                0,
                R.color.text_color_captured_while,
                5));
        themes.add( new ItemConfig(
                4,
                R.drawable.theme_bg6_small_number,
                prefs.readInt(themeKey) == 4,
                R.drawable.theme6_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                5,
                R.drawable.theme_bg2_small_number,
                prefs.readInt(themeKey) == 5,
                R.drawable.theme2_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                6,
                R.drawable.theme_bg4_small_number,
                prefs.readInt(themeKey) == 6,
                R.drawable.theme4_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                7,
                R.drawable.theme_bg3_small_number,
                prefs.readInt(themeKey) == 7,
                R.drawable.theme3_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                8,
                R.drawable.theme_bg9_small_number,
                prefs.readInt(themeKey) == 8,
                R.drawable.theme9_bg,
                0,
                0,
                0));
        themes.add( new ItemConfig(
                9,
                R.drawable.theme_bg10_small_number,
                prefs.readInt(themeKey) == 9,
                R.drawable.theme10_bg,
                0,
                0,
                0));
        // The caller gets ThemeListBuilder's result, while the raw list stays in the static themes
        // field.
        return new ThemeListBuilder(themes).build();
    }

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
