/*
 * Sets item spacing for a RecyclerView grid. The constructor works out an item width in dp from
 * the screen width and the theme_width dimension, while getItemOffsets gives every item a fixed
 * 10-pixel inset on each side.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.DensityUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

private int itemWidth;

	public GridSpacingDecoration(Context context) {
		 float density = context.getResources().getDisplayMetrics().density;
		 
		 int screenwidth = DensityUtil.pxToDp(context, ((WindowManager) context
				 .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				 .getWidth());
		 
		 // Density is cast to int before the division, so a density of 2.75 acts as 2 and 330 px
		 // becomes 165.
		 int theme_width = context.getResources().getDimensionPixelSize(R.dimen.theme_width) / (int) density;
		 
		 Log.e("screenwidth", theme_width+"");
		 
		 // The width left after two theme widths is split into three columns, for example (360 -
		 // 2*20) / 3 = 106 with integer division.
		 itemWidth = (screenwidth-2*theme_width)/3;
		 
		 Log.e("screenwidth", itemWidth+"");

	}
	
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    	outRect.set(10, 10, 10, 10);
    }

}
