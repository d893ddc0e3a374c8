/*
 * Holds one grid cell's views and sizes them from the display width when the holder is built. Two
 * cells fit per row with 30 px left over, and the content area is about 1.79 times as tall as it
 * is wide. Each construction writes the resulting width and height to the owner fragment.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class NumberThemeViewHolder extends RecyclerView.ViewHolder {
    final NumberThemeAdapter adapter;
    RelativeLayout chooseIcon;
    ImageView themeImage;
    RelativeLayout contentLayout;

    public NumberThemeViewHolder(NumberThemeAdapter themeAdapter,View itemView) {
        super(itemView);
          // The adapter must be stored first, because the sizing below reaches the fragment and
          // its activity through it.
          this.adapter=themeAdapter;

        // These ids come from theme_girdview_item, the layout that createItemView inflates for
        // every holder.
        this.themeImage = (ImageView) itemView.findViewById(R.id.iv_theme);
        ViewGroup.LayoutParams layoutParams = this.themeImage.getLayoutParams();
        //其中 windowManager 是由 getSystemService(Context.WINDOW_SERVICE)得来，
        //这是一个 WindowManager 对象,通过它可以添加或删除一个窗口对象。
        WindowManager windowManager = (WindowManager) adapter.owner.getActivity().getSystemService(Context.WINDOW_SERVICE);
        //WindowManager中提供了Display对象，这是对外提供的接口类，
        //通过该类的方法可获得屏幕的宽和高。
        layoutParams.width =  (windowManager.getDefaultDisplay().getWidth() - 30) / 2 ;
        // The width set just above is (display width − 30) / 2 px. A 1080 px display gives 1050 /
        // 2 = 525, and integer division drops the half pixel for an odd remainder, so 1081 also
        // gives 525.
        this.themeImage.setLayoutParams(layoutParams);
        this.chooseIcon = (RelativeLayout) itemView.findViewById(R.id.theme_choose_icon);
        this.contentLayout = (RelativeLayout) itemView.findViewById(R.id.choose_content);
        ViewGroup.LayoutParams contentParams = this.contentLayout.getLayoutParams();
        // Also stored on the fragment so the item size is known outside the holder.
        adapter.owner.itemWidth = (windowManager.getDefaultDisplay().getWidth() - 30) / 2 ;
        // The content area takes the same width as the image, so the two line up within the cell.
        contentParams.width = adapter.owner.itemWidth;
        // Height is 1.79 × width, truncated: 525 gives 939.
        adapter.owner.itemHeight =contentParams.height =(int)(contentParams.width * 1.79);
        this.contentLayout.setLayoutParams(contentParams);
    }
}
