/*
 * Lists apps in a RecyclerView as two sections. Each section starts with a header row, one at
 * position 0 and one at dividerPosition. Every row takes its state from a LockStore: app rows show
 * each package's lock, and each section has a switch stored under "Recommend" or "Common" that
 * counts as on when unset. When a section is off, its rows are greyed and disabled. Row clicks go
 * through the toggle listener classes to toggleLock, and header clicks go to toggleGroupLock. On
 * versions above Lollipop, both first check usage access and raise a dialog when it is missing;
 * the dialog's OK reaches the PermissionRequestListener.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.activity.MainActivity;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.AppInfo;
import smart.applock.fingerprint.password.app.lock.pro.free.c.LockStore;

/**
 * Adapter showing the app list split into a Recommend and a Common section.
 */
public class AppListAdapter extends RecyclerView.Adapter {

    /*
 * 列表显示的list
 */
    List apps;
    /*
 * 需要分割的位置
 */
    List positions;
    /**
     * Must be a MainActivity, because toggleLock casts it to reach the toggle counter and the
     * interstitial ad.
     */
    Context context;
    private Drawable cachedDrawable;
    /**
     * Keeps both the per-package lock states and the two section switches, which are stored under
     * their keys like package names.
     */
    LockStore lockStore;
    RecyclerView recyclerView;
    /**
     * Called when the user confirms the permission dialog. It may be null, and then OK only closes
     * the dialog.
     */
    PermissionRequestListener listener;

    Boolean isAppItemBound = false;

    /**
     * Static, so every instance shares it and the most recently built adapter sets it. Rows above
     * it belong to Recommend and rows below it to Common.
     */
    public static int dividerPosition;

    //Item View 的锁定状态select
    private final static int[] STATE_ACTIVATED_SET = {android.R.attr.state_activated};
    //Item View 的锁定状态

    private final static int[] EMPTY_STATE_SET = {};


    /**
     * positions must be non-empty, and only its first element is read, as the divider. apps is
     * indexed by adapter position, so it also needs entries at 0 and at the divider, which header
     * rows never read.
     */
    public AppListAdapter(Context context, List apps, List positions, RecyclerView recyclerView) {
        this.apps = apps;
        this.context = context;
        this.positions = positions;
        dividerPosition = (Integer) positions.get(0);
        lockStore = new LockStore(context);
        this.recyclerView = recyclerView;
    }


    /**
     * Returns a newly created or recycled view containing a view
     * representing the app described by the given item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // ITEM1 gets the app row layout and an AppViewHolder; every other type gets the header
        // layout and a HeaderViewHolder.
        return viewType == ItemType.ITEM1.ordinal() ? new AppViewHolder(this, LayoutInflater.from(context).inflate(R.layout.applist_item, parent, false)) :
                new HeaderViewHolder(this, LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false));


    }

    /**
     * Position 0 and the divider are headers (ITEM2). For example, with divider 5, positions 1 to
     * 4 are Recommend apps and 6 onwards are Common apps.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0 || position == dividerPosition) ? ItemType.ITEM2.ordinal() : ItemType.ITEM1.ordinal();
    }

    /**
     * Updates the view representation of the indicated application.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (cachedDrawable != null) {
            cachedDrawable = null;
        }

        if (holder instanceof AppViewHolder) {
            isAppItemBound = true;
            TextView applabel = ((AppViewHolder) holder).appName;
            ImageView imageicon = ((AppViewHolder) holder).appIcon;
            RelativeLayout item_layout = ((AppViewHolder) holder).itemLayout;
            ImageView v_lock = ((AppViewHolder) holder).lockIcon;
            LinearLayout iv_lock_layout = ((AppViewHolder) holder).lockIconLayout;
            String label = ((AppInfo) apps.get(position)).getName();
            String package_name = ((AppInfo) apps.get(position)).getPackageName();
            // The stored per-package state sets the icon first; the section checks below may
            // override it.
            if (lockStore.isLocked(package_name)) {

                // On Lollipop and above the drawable is also set to the activated state; both
                // branches show the same image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //select
                    v_lock.setImageState(STATE_ACTIVATED_SET, true);
                    v_lock.setImageResource(R.drawable.icon_2_9);
                } else {
                    v_lock.setImageResource(R.drawable.icon_2_9);
                }


            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //未被锁定
                    v_lock.setImageState(EMPTY_STATE_SET, true);
                    v_lock.setImageResource(R.drawable.icon_1_1);
                } else {
                    v_lock.setImageResource(R.drawable.icon_1_1);
                }

            }


            // The text colour is reset on every bind because holders are recycled, so a row greyed
            // in a disabled section would otherwise keep that colour.
            applabel.setTextColor(context.getResources().getColor(R.color.applock_textcolor_big));
            // A switched-off section shows every row as unlocked and greyed, whatever its stored
            // lock state. The store itself is not changed here.
            if (!lockStore.isLockedOrDefault("Recommend", true) && position < dividerPosition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //未被锁定
                    v_lock.setImageState(EMPTY_STATE_SET, true);
                    v_lock.setImageResource(R.drawable.icon_1_1);
                } else {
                    v_lock.setImageResource(R.drawable.icon_1_1);
                }
                //设置文字颜色
                applabel.setTextColor(context.getResources().getColor(R.color.text_color_cant));
            }

            // Common covers only positions after the divider; the divider itself is a header and
            // is handled in the other branch.
            if (!lockStore.isLockedOrDefault("Common", true) && position > dividerPosition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //未被锁定
                    v_lock.setImageState(EMPTY_STATE_SET, true);
                    v_lock.setImageResource(R.drawable.icon_1_1);
                } else {
                    v_lock.setImageResource(R.drawable.icon_1_1);
                }
                //设置文字颜色
                applabel.setTextColor(context.getResources().getColor(R.color.text_color_cant));
            }

            applabel.setText(label);
            imageicon.setImageDrawable(((AppInfo) apps.get(position)).getIcon());


            // Clicks stay disabled unless the item's section is switched on
            item_layout.setEnabled(false);
            iv_lock_layout.setEnabled(false);
            // The whole row and its lock icon area both toggle the same package; the icon area's
            // listener also writes a log line.
            if (lockStore.isLockedOrDefault("Common", true) && position > dividerPosition) {
                item_layout.setEnabled(true);
                iv_lock_layout.setEnabled(true);
                item_layout.setOnClickListener(new CommonToggleListener(this, v_lock, package_name));
                iv_lock_layout.setOnClickListener(new CommonToggleLogListener(this, v_lock, package_name));
            }

            if (lockStore.isLockedOrDefault("Recommend", true) && position < dividerPosition) {
                item_layout.setEnabled(true);
                iv_lock_layout.setEnabled(true);
                item_layout.setOnClickListener(new RecommendToggleListener(this, v_lock, package_name));
                iv_lock_layout.setOnClickListener(new RecommendToggleLogListener(this, v_lock, package_name));
            }
        } else if (holder instanceof HeaderViewHolder) {
            isAppItemBound = false;
            //一键锁定所有
            String key = null;
            // key stays null for a header at any other position, which getItemViewType never
            // produces.
            if (position == 0) {
                key = "Recommend";
                ((HeaderViewHolder) holder).itemName.setText(context.getResources().getString(R.string.recommend));
            } else if (position == dividerPosition) {
                key = "Common";
                ((HeaderViewHolder) holder).itemName.setText(context.getResources().getString(R.string.common));
            }
            // The switch image follows the stored key, which counts as on when the key has never
            // been written.
            if (lockStore.isLockedOrDefault(key, true)) {
                ((HeaderViewHolder) holder).lockAllIcon.setImageResource(R.drawable.home_button_turn_on);
            } else {
                ((HeaderViewHolder) holder).lockAllIcon.setImageResource(R.drawable.home_button_turn_off);
            }


            ((HeaderViewHolder) holder).lockAllLayout.setOnClickListener(new SectionHeaderClickListener(this, holder, key));
        }


    }


    /**
     * Returns the number of apps in the data set.
     */
    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        if (apps == null) {
            return 0;
        } else {
            return apps.size();
        }
    }

    /**
     * Flips one package's lock. It swaps the icon directly, without a rebind, plays a scale from
     * 1.6 times down to normal size around the icon's centre, and writes the new state to
     * lockStore.
     */
    public void toggleLock(ImageView iv_lock, String packageName) {

        // hasUsageAccess shows its own dialog when access is missing, so here the click is simply
        // dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasUsageAccess()) {
            return;
        }
        //被锁定，点击后会解锁
        if (lockStore.isLocked(packageName)) {

            ScaleAnimation animation_close = new ScaleAnimation(1.6f, 1, 1.6f, 1
                    , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Unlocking animates over 300 ms and locking over 200 ms.
            animation_close.setDuration(300);
            iv_lock.setImageResource(R.drawable.icon_1_1);
            iv_lock.startAnimation(animation_close);
            lockStore.unlockApp(packageName);
        } else {
            //这个点击应该是锁定
            ScaleAnimation animation = new ScaleAnimation(1.6f, 1, 1.6f, 1
                    , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(200);
            iv_lock.setImageResource(R.drawable.icon_2_9);
            iv_lock.startAnimation(animation);
            lockStore.lockApp(packageName);
        }
        // With the post-increment, toggleCount holds the counter's value from before this click.
        // An ad therefore shows when that value is 1, 4, 7 and so on.
        int toggleCount = ((MainActivity) context).toggleCount++;

        if (toggleCount % 3 == 1) {
            ((MainActivity) context).showInterstitialAd();
        }

    }


    /**
     * A non-empty list of daily usage stats for the past year counts as having usage access. When
     * the list is empty, a dialog opens and the method returns false at once, without waiting for
     * the user's answer. The dialog's OK asks the listener to request permission, and its exit
     * button does nothing.
     */
    public Boolean hasUsageAccess() {
        if (getUsageStats(context).size() > 0) {
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.perssiom_tips);
            builder.setPositiveButton(R.string.ok, new PermissionDialogOkListener(this));
            builder.setNegativeButton(R.string.exit, new PermissionDialogCancelListener(this));
            builder.create().show();
        }
        return false;

    }

    public void setListener(PermissionRequestListener listener) {
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static UsageStatsManager getUsageStatsManager(Context context) {
        return (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    /**
     * Queries daily buckets from the same moment one year ago up to now; for example, a call at
     * noon covers noon a year earlier to noon today. Within this class it is reached only after
     * the check for versions above Lollipop.
     */
    public static List getUsageStats(Context context) {
        UsageStatsManager usageStatsManager = getUsageStatsManager(context);
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long startTime = calendar.getTimeInMillis();

        return usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
    }


    /**
     * Flips a whole section's switch. The key is stored through lockApp or unlockApp as if it were
     * a package. Turning Recommend off or on calls removeExcludedLocks or lockExcluded; turning
     * Common off or on calls removeNonExcludedLocks or lockNonExcluded.
     */
    void toggleGroupLock(ImageView ivLockAll, String key) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasUsageAccess()) {
            return;
        }
        if (lockStore.isLockedOrDefault(key, true)) {
            //解锁
            ivLockAll.setImageResource(R.drawable.home_icon2_all_lock);
            lockStore.unlockApp(key);
            if (key.equals("Recommend")) {
                lockStore.removeExcludedLocks();
            } else if (key.equals("Common")) {
                lockStore.removeNonExcludedLocks();
            }


        } else {
            //加锁
            ivLockAll.setImageResource(R.drawable.icon_2_9);
            lockStore.lockApp(key);
            if (key.equals("Recommend")) {
                //取消所有解锁
                lockStore.lockExcluded();
            } else if (key.equals("Common")) {
                lockStore.lockNonExcluded();
            }
        }
        // Rebinding every row makes the headers redraw their switch from the store and the app
        // rows re-read their lock and enabled state. This replaces the icon set just above.
        notifyDataSetChanged();
    }


}
