/*
 * Hosts the theme picker and picks which child fragment to show from the stored "lock_mode". Mode
 * 0 puts NumberThemeFragment into theme_content_container and mode 1 puts ThemePatternFragment
 * there, both under the tag "one". onCreateView adds the chosen child, and refreshTheme replaces
 * it, so calling refreshTheme after lock_mode changes swaps the picker. Any other stored value
 * shows nothing. Both transactions use the activity's support fragment manager, not this
 * fragment's child manager.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

public class ThemeContainerFragment extends Fragment {
    smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences prefs;
    /**
     * Both children are created once per container and reused, so switching the mode back and
     * forth puts the same fragment objects back in place.
     */
    private NumberThemeFragment numberFragment = new NumberThemeFragment();//数字主题
    private ThemePatternFragment patternFragment = new ThemePatternFragment();//手势主题

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_fragment_layout, null);
        prefs = new smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences(getActivity());

        //FragmentManager 
        //是Fragment管理器，负责维护每个Activity内Fragments列表，以及执行添加、移除以及替换Fragment动作

        //FragmentTransaction 
        //所有Fragment的变化（添加、移除、替换）都必须是事务，这是一系列Fragment变化动作集合，Fragment动作必须通过添加到事务处理中而产生效力
        if (prefs.getInt("lock_mode", 1) == 0) {
            // lock_mode defaults to 1 when unset, so a fresh install takes the pattern branch
            // below.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.theme_content_container, numberFragment ,"one").commit();
            //FragmentTransaction beginTransaction() //返回一个 FragmentTransaction实例
            //add(int containerViewId, Fragment fragment, String tag) 
            // 添加一个Fragment使之与Activity关联
        } else if (prefs.getInt("lock_mode", 1) == 1) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.theme_content_container, patternFragment,"one").commit();
        }

    
        return view;
    }
    //replace(int containerViewId, Fragment fragment) 
    //替换当前Fragment，需要指明要和Fragment关联Activity中容器View的id，及要添加的fragment
    public void refreshTheme() {
        // Reads prefs, which stays null until onCreateView has run, so this must only be called
        // after the view is created.
        if (prefs.getInt("lock_mode", 1) == 0) {

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.theme_content_container, numberFragment, "one").commit();
        } else if (prefs.getInt("lock_mode", 1) == 1) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.theme_content_container, patternFragment, "one").commit();
        }
    }

}
