/*
 * Abstract base for the app's screens: it inflates the layout a subclass names, wires a shared
 * header, and then hands control to the subclass. onCreateView works in a fixed order. It creates
 * the FragmentLauncher, inflates getLayoutId(), finds the back area, title, menu and search views,
 * sets the title from getTitle(), hides the search button and attaches BaseBackClickListener. Only
 * then does it call initView(), so subclasses can use getRootView() and the header fields inside
 * initView.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.FragmentLauncher;

public abstract class BaseFragment extends Fragment {
    ImageButton menuButton;
    ImageButton searchButton;
    TextView titleView;
    RelativeLayout backLayout;
    View rootView;
    FragmentLauncher pager;

    //抽象方法
    abstract int getLayoutId();

    abstract void initView();

    abstract String getTitle();

    /**
     * Returns null until onCreateView has run.
     */
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pager = new FragmentLauncher(getActivity().getSupportFragmentManager(), getActivity());
        // The layout is inflated with a null parent, so no layout params come from the container.
        // Every layout returned by getLayoutId must contain the rly_back, title, iBtn_menu and
        // iBtn_search ids, because the calls below use the looked-up views directly.
        rootView = inflater.inflate(getLayoutId(),null);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.rly_back);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(getTitle());
        menuButton = (ImageButton) rootView.findViewById(R.id.iBtn_menu);
        searchButton = (ImageButton) rootView.findViewById(R.id.iBtn_search);
        searchButton.setVisibility(View.GONE);
        backLayout.setOnClickListener(new BaseBackClickListener(this));
        initView();
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
