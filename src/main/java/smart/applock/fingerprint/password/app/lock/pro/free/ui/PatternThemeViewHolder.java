/*
 * Holder that finds a theme card's thumbnail, check icon and content layout, and sizes them once
 * at construction from the default display width. It stores the thumbnail's LayoutParams in the
 * fragment's imageParams field, so that field holds the params of the most recently created
 * holder.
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

/**
 * Sizes each card so that two fit across the screen.
 */
class PatternThemeViewHolder extends RecyclerView.ViewHolder {
    final PatternThemeAdapter adapter;
    ImageView themeImage;
    RelativeLayout checkIcon;
    RelativeLayout contentLayout;

    public PatternThemeViewHolder(PatternThemeAdapter themeAdapter, View itemView) {
        super(itemView);
        this.adapter = themeAdapter;
        this.themeImage = (ImageView) itemView.findViewById(R.id.iv_theme);
        // imageParams refers to this view's own params object, so setting its width changes this
        // card directly.
        adapter.fragment.imageParams = this.themeImage.getLayoutParams();
        WindowManager windowManager =(WindowManager) adapter.fragment.getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Subtracting 30 pixels leaves room for spacing, and the rest is split between two
        // columns. For example, a 1080-pixel screen gives (1080 - 30) / 2 = 525.
        adapter.fragment.imageParams.width = (windowManager.getDefaultDisplay().getWidth() - 30)/2;
        themeImage.setLayoutParams(adapter.fragment.imageParams);
        this.checkIcon = (RelativeLayout) itemView.findViewById(R.id.theme_choose_icon);
        this.contentLayout=(RelativeLayout) itemView.findViewById(R.id.choose_content);
        ViewGroup.LayoutParams  contentParams= contentLayout.getLayoutParams();
        // Uses the same half-width as the thumbnail, so the image and its content box line up;
        // getWidth is in pixels.
        contentParams.width= (windowManager.getDefaultDisplay().getWidth() - 30)/2;
        // Fixed portrait ratio. A width of 525 gives a height of (int)(525 * 1.79) = 939.
        contentParams.height=(int)((contentParams.width) *1.79);
        contentLayout.setLayoutParams(contentParams);


    }
}
