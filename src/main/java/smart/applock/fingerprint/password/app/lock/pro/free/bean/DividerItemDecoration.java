/*
 * Draws a divider strip after each visible item of a linear RecyclerView. Both constructors check
 * the orientation and load the theme's listDivider drawable. The four-argument one also sets a
 * custom thickness and a solid fill Paint in the given colour. getItemOffsets reserves the gap,
 * and onDraw picks the vertical or horizontal routine by orientation. When both the drawable and
 * the Paint exist, both are drawn into the same rectangle, with the Paint on top.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single-element attribute array, so index 0 of the resulting TypedArray is the listDivider
     * value.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private Paint dividerPaint;
    private int dividerHeight = 2; //分割线高度，默认为2px
    private int orientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL

    /**
     * 有默认分割线的构造方法
     *
     * @param context     上下文
     * @param orientation 布局管理器的方向：LinearLayoutManager.HORIZONTAL或LinearLayoutManager.VERTICAL
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Rejects any value other than the two LinearLayoutManager constants before any field is
        // set, so no half-built decoration is returned.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("\u00e8\u00af\u00b7\u00e8\u00be\u201c\u00e5\u2026\u00a5\u00e6\u00ad\u00a3\u00e7\u00a1\u00ae\u00e7\u0161\u201e\u00e5?\u201a\u00e6\u2022\u00b0\u00ef\u00bc?");
        }
        this.orientation = orientation;
        //使用默认的listDivider作为分割线
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Can be null when the theme defines no listDivider; both drawing loops check for that
        // before using it.
        divider = a.getDrawable(0);
        // The TypedArray goes back to the framework pool here and must not be read afterwards.
        a.recycle();
    }


    /**
     * 构造方法
     *
     * @param context       上下文
     * @param orientation   布局管理器的方向：LinearLayoutManager.HORIZONTAL或LinearLayoutManager.VERTICAL
     * @param dividerHeight 分割线的高度
     * @param dividerColor  分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Chaining means the theme divider is still loaded, so with this constructor each strip is
        // drawn by the drawable and then overpainted by dividerPaint.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        //设置填充模式
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight pixels below every item whatever the orientation; with the
        // default of 2, each child gets a 2px gap under it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        //判断列表的方向
        if (orientation == LinearLayoutManager.VERTICAL) {
            //Y轴的绘制
            drawHorizontal(c, parent);
        } else {
            //X轴的绘制
            drawVertical(c, parent);
        }
    }

    // 绘制水平的分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the content width between the parent's left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Only attached children are visited, so only on-screen items get dividers, including the
        // last one.
        final int childSize = parent.getChildCount();//获取所有item的个数
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);//获取每个item
            // Example: a child with bottom 200 and bottomMargin 8 gives a strip from 208 to 210 at
            // the default height.
            final int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;//item下边界加下外边距，即分割线上边界坐标
            final int bottom = top + dividerHeight;//分割线下边界坐标
            if (divider != null)//画分割线
            {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null)//画分割线
            {
                // Drawn after the drawable so the solid colour covers it in the same bounds.
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

    }

    // 绘制竖直的分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();//获取所有item的个数
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);//获取每个item
            // Mirrors the horizontal case: a child with right 300 and rightMargin 0 gives a strip
            // from x 300 to 302 spanning the padded height.
            final int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;//item右边界加右外边距，即分割线左边界坐标
            final int right = left + dividerHeight;//分割线右边界坐标
            if (divider != null)//画分割线
            {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null)//画分割线
            {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


}
