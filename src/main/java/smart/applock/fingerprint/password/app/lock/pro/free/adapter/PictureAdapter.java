/*
 * Shows a list of captured pictures, given as file paths, in an AdapterView. getView parses each
 * file name into a package, date and time, shows that app's icon and name, and loads a square
 * thumbnail with Glide. It also attaches FullScreenClickListener to the picture and
 * DeleteClickListener to the delete button. A delete edits the pictures list directly and reports
 * the count through CountChangeListener; RemoveAnimationListener then calls notifyDataSetChanged
 * when the shrink animation ends.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.bean.AppInfo;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppListManager;
import smart.applock.fingerprint.password.app.lock.pro.free.c.DensityUtil;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ImageFiles;
import smart.applock.fingerprint.password.app.lock.pro.free.ui.AppListFragment;

public class PictureAdapter extends BaseAdapter {

    CountChangeListener listener;
    /**
     * Static and shared by all instances; DeleteClickListener sets it again before each delete.
     */
    static String imageDir;
    /**
     * Name of the file most recently bound by getView, so it changes as the list scrolls.
     * DeleteClickListener only checks that it is non-empty.
     */
    String currentFileName = "";
    /**
     * A value of 1 selects the pic_item_new layout; any other value selects pic_item.
     */
    int layoutType;
    List pictures;
    LayoutInflater inflater;
    Context context;
    AppListFragment callback;

    public PictureAdapter(Context ctx, List data, int layout, AppListFragment frag) {
        this.context = ctx;
        this.pictures = data;
        this.layoutType = layout;
        this.inflater = LayoutInflater.from(context);
        this.callback = frag;
    }

    @Override
    public int getCount() {
        // Has no null check, so a null pictures list throws here.
        return pictures.size();
    }

    @Override
    public Object getItem(int i) {
        return pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever an item is deleted.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        PictureViewHolder holder;
        if (convertView != null) {
            // reuse holder
            holder = (PictureViewHolder) convertView.getTag();
        } else {
            // new holder, inflate layout
            if (layoutType == 1) {
                convertView = inflater.inflate(R.layout.pic_item_new, null);
            } else {
                convertView = inflater.inflate(R.layout.pic_item, null);
            }

            holder = new PictureViewHolder();
            holder.snooperParent = (LinearLayout) convertView.findViewById(R.id.snooper_parent);
            holder.capturedTime = (TextView) convertView.findViewById(R.id.captrue_time);
            holder.date = (TextView) convertView.findViewById(R.id.data);
            holder.picture = (ImageView) convertView.findViewById(R.id.pic);
            holder.captureIcon = (ImageView) convertView.findViewById(R.id.capture_icon);
            holder.appName = (TextView) convertView.findViewById(R.id.captured_appname);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }

        // load image asynchronously
        try {

            // The name is expected as package_twelvedigits.png, and the text before the last
            // underscore is the package. E.g. pkg_123456789012.png gives the date text 56/78/1234
            // and the time 90:12.
            String array[] = ((String) pictures.get(i)).split("/");
            currentFileName = array[array.length - 1];
            // A name without an underscore makes lastIndexOf return -1 and substring throw. The
            // catch below then leaves a recycled row showing the texts and image of its earlier
            // binding.
            String packageName = currentFileName.substring(0, currentFileName.lastIndexOf("_"));
            String dateTime = currentFileName.substring(currentFileName.lastIndexOf("_") + 1).replace(".png", "");
            holder.date.setText(dateTime.substring(4, 6) + "/" + dateTime.substring(6, 8)
                    + "/" + dateTime.substring(0, 4));
            holder.capturedTime.setText(dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12));
            // findApp returning null gives a null icon, which removes the background.
            holder.captureIcon.setBackgroundDrawable(getAppIcon(packageName));

            /*
            * 加载图片
            * */
            Glide.with(context).load(ImageFiles.getImageFile(currentFileName, context)).override(DensityUtil.dpToPx(context, 100.0F)
                    , DensityUtil.dpToPx(context, 100.0F)).centerCrop().crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.picture);
            //加载appName
            holder.appName.setText(getAppName(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are replaced on every bind, so a recycled row always points at its current
        // holder and position.
        holder.picture.setOnClickListener(new FullScreenClickListener(this, holder));
        // Rows rebind when the removal animation ends.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, i, convertView));

        return convertView;
    }

    /**
     * Builds a new AppListManager per call. An app that is no longer installed has no icon, and
     * its package name stands for its name.
     */
    public Drawable getAppIcon(String pakageName) {
        AppListManager applistManager = new AppListManager(context);
        AppInfo app = applistManager.findApp(pakageName);
        return app == null ? null : app.getIcon();
    }

    public String getAppName(String pakageName) {
        AppListManager applistManager = new AppListManager(context);
        AppInfo app = applistManager.findApp(pakageName);
        return app == null ? pakageName : app.getName();
    }


    // Shrinks the removed item away, then refreshes the list
    void animateRemoval(final View viewToRemove) {
        // Shrinks the height from full to zero, with the width unchanged, around the view's
        // top-left corner over 200 ms.
        Animation animation = new ScaleAnimation(1, 1, 1, 0);
        animation.setDuration(200);
        // The list is refreshed only when the animation ends, so the deleted row stays visible
        // while it shrinks.
        animation.setAnimationListener(new RemoveAnimationListener(this));
        viewToRemove.startAnimation(animation);
    }


    /**
     * May be left unset; DeleteClickListener checks for null before reporting.
     */
    public void setListener(CountChangeListener listener) {
        this.listener = listener;
    }


}
