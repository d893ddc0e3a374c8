/*
 * Runs the app list screen, with a search bar and a prompt for usage access. onCreateView binds
 * the views, shows the progress layout in place of the list and starts AppListLoadTask. Each
 * onResume starts AppLoadRunnable on a new thread. The handler field moves UI work back to its
 * looper: message 3 refreshes the app adapter, message 1 removes the overlay window and message 4
 * hides the permission guide. The static search flag and the two bars are shared with the search
 * listeners, which switch between them.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.AppListAdapter;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.PictureAdapter;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.UsageAccessRequestListener;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.DividerItemDecoration;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.LockSurfaceView;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppListManager;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ScreenUtils;
import smart.applock.fingerprint.password.app.lock.pro.free.c.StatusBarHelper;

public class AppListFragment extends Fragment implements View.OnTouchListener, UsageAccessRequestListener {
    private View rootView;
    LockSurfaceView overlay;
    WindowManager windowManager;
    /**
     * Static, so code outside this fragment can reach it; it holds the view from the most recent
     * onCreateView.
     */
    public static TextView itemNameText;
    public static RelativeLayout mainPanel;
    LinearLayout dismissLayout, searchLayout, captureLayout, progressLayout, appListLayout;
    RelativeLayout statusBackground, permissionGuide, backLayout;
    AppListAdapter appAdapter;
    AppListManager appListManager;
    ListView photoList;
    EditText searchInput;
    List selected;
    PictureAdapter adapter;
    /**
     * counts holds two sizes: index 0 is the type-1 app count and index 1 the type-2 count.
     * refreshSearch refills allApps in place.
     */
    public List counts, allApps;
    RecyclerView appList;
    /**
     * Set true by OpenSearchClickListener and false by CloseSearchClickListener; static, so every
     * instance shares it.
     */
    public static Boolean searching = false;
    InputMethodManager inputMethodManager;
    ImageButton menuButton, searchButton;
    ImageView dismissButton, searchBackButton;
    /**
     * Static, so the search listeners reach them through the class; those listeners show one bar
     * and hide the other.
     */
    static RelativeLayout searchBar, normalBar;
    AppPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.main_app_list, null);
        prefs = new AppPreferences(getActivity());
        dismissLayout = (LinearLayout) view.findViewById(R.id.lldissmiss);
        statusBackground = (RelativeLayout) view.findViewById(R.id.status_background);
        // The status bar inset is measured only on KitKat and later; below that statusBackground
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarHeight();
        }
        dismissButton = (ImageView) view.findViewById(R.id.dismiss);
        captureLayout = (LinearLayout) view.findViewById(R.id.cap);
        dismissLayout.setOnClickListener(new ClearClickListener(this));

        permissionGuide = (RelativeLayout) view.findViewById(R.id.guide_permission);
        searchBackButton = (ImageView) view.findViewById(R.id.search_back);
        itemNameText = (TextView) view.findViewById(R.id.item_name);
        mainPanel = (RelativeLayout) view.findViewById(R.id.ly1);
        normalBar = (RelativeLayout) view.findViewById(R.id.rly);
        searchBar = (RelativeLayout) view.findViewById(R.id.rl2);
        backLayout = (RelativeLayout) view.findViewById(R.id.rly_back);
        progressLayout = (LinearLayout) view.findViewById(R.id.ly_inprogress);
        appListLayout = (LinearLayout) view.findViewById(R.id.ly_applist);
        searchButton = (ImageButton) view.findViewById(R.id.iBtn_search);
        searchLayout = (LinearLayout) view.findViewById(R.id.ly_search);
        // The screen starts with the progress layout showing and the app list hidden.
        appListLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        searchInput = (EditText) view.findViewById(R.id.et_search);
        photoList = (ListView) view.findViewById(R.id.lv_pic);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        appListManager = AppListManager.getInstance(getActivity());
        appList = (RecyclerView) view.findViewById(R.id.lv_app_item_list);
        appList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appList.setLayoutManager(linearLayoutManager);
        appList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.applock_divider)));
        menuButton = (ImageButton) view.findViewById(R.id.iBtn_menu);
        menuButton.setBackgroundResource(R.drawable.home_icon_menu);

        backLayout.setOnClickListener(new AppListEmptyListener(this));
        searchBackButton.setOnClickListener(new CloseSearchClickListener(this));
        searchLayout.setOnClickListener(new OpenSearchClickListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        new AppListLoadTask(this).execute();
        rootView = view;

        return view;
    }

    /**
     * Each call starts a separate thread, and onResume calls it, so every return to the screen
     * starts another load.
     */
    private void loadAppsInBackground() {
        new Thread(new AppLoadRunnable(this)).start();
    }

    /**
     * Must run off the main thread, because setThreadPriority lowers the priority of whichever
     * thread calls it. allApps and counts get new objects here, while refreshSearch refills
     * allApps in place. Example: 5 type-1 apps and 12 type-2 apps give counts [5, 12].
     */
    final void loadAppData() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        appListManager = AppListManager.getInstance(getActivity());

        appListManager.loadApps("");
        allApps = appListManager.getCombinedApps();
        counts = new ArrayList();
        counts.add(appListManager.getAppsByType(1).size());
        counts.add(appListManager.getAppsByType(2).size());
    }

    /**
     * Built on the thread that constructs the fragment, so its callback runs on that thread's
     * looper; refreshSearch and DelayedMessageTask send to it so that view work happens there.
     */
    Handler handler = new Handler(new AppListMessageHandler(this));
    int state = 0;

    /**
     * 设置系统状态栏高度
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarHeight() {
        // Stored in the static ScreenUtils.statusBarHeight, so it can be read there after this
        // runs.
        ScreenUtils.statusBarHeight = new StatusBarHelper(getActivity()).getConfig().getTopInset(false);
        Log.e("outRecttop", ScreenUtils.statusBarHeight + "");
        // Makes the status background strip exactly as tall as the inset just measured.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBackground.getLayoutParams();
        params.height = ScreenUtils.statusBarHeight;
        statusBackground.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void requestUsageAccess() {
        // On API 22 and later the in-app guide shows and the next step runs 2500 ms later; below
        // that, settings open at once and an overlay window is added on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            permissionGuide.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this method needs a thread
            // that has one.
            new Handler().postDelayed(new UsageGuideRunnable(this), 2500);

        } else {
            getActivity().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            overlay = new LockSurfaceView(getActivity(), "");
            windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // TYPE_PHONE draws above other apps, NOT_FOCUSABLE and NOT_TOUCH_MODAL pass key input
            // and outside touches to the windows beneath, and MATCH_PARENT on both axes makes it
            // cover the screen.
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // overlay and windowManager are kept in fields so that message 1 can remove this exact
            // view.
            windowManager.addView(overlay, layoutParams);
            // After 2500 ms DelayedMessageTask sends message 1, and the handler removes the
            // overlay.
            new Handler().postDelayed(new DelayedMessageTask(this), 2500);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard for the view that has focus; the returned boolean decides whether the
        // touch counts as consumed.
        return inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every return to the screen, the same step ClearClickListener takes.
        captureLayout.setVisibility(View.GONE);
        loadAppsInBackground();
    }

    /**
     * Applies the search box text as a filter to the loaded lists, copies the result into allApps
     * (the adapter's list), recomputes counts as loadAppData does and moves the divider to the
     * "Common" header, then posts message 3. It runs on the calling thread.
     */
    final synchronized void refreshSearch() {
        // allApps is cleared and refilled, not reassigned, so references to that list stay valid.
        appListManager.filter(searchInput.getText().toString());
        allApps.clear();
        allApps.addAll(appListManager.getCombinedApps());
        counts = new ArrayList();
        Log.e("onResume", "-------------1---------------");
        counts.add(appListManager.getAppsByType(1).size());
        counts.add(appListManager.getAppsByType(2).size());
        Log.e("onResume", "-------------2---------------");
        // Example: a filter that leaves 3 type-1 and 7 type-2 apps gives counts [3, 7] and
        // dividerPosition 3.
        AppListAdapter.dividerPosition = (Integer) counts.get(0);
        // The adapter refresh goes through message 3 so it runs on the handler's looper, not on
        // the calling thread.
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }
}
