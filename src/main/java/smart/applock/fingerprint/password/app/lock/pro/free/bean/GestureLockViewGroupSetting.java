/*
 * Shows a square grid of GestureLockArrowView cells on which the user drags a pattern. The cell
 * ids crossed are collected in order, joined by a Path, and compared with the stored answer on
 * release. The constructor reads icons, colours, grid size and allowed misses from XML. onMeasure
 * builds the cells once the size is known. onTouchEvent drives reset, selection and completion
 * callbacks, and dispatchDraw paints the path and a guide line over the children. The selected
 * list, path, centerX/centerY and touchPoint are the state shared between touch handling and
 * drawing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.VibrationHelper;

public class GestureLockViewGroupSetting
        extends RelativeLayout {

    /**
     * Both become the smaller of the measured width and height in onMeasure, forcing a square
     * grid.
     */
    private int side, squareSize;
    //每个圆
    private GestureLockArrowView cells[];
    private int cellSize;
    /**
     * Centre of the most recently selected cell: the start of the guide line while dragging, and
     * where its end snaps on release.
     */
    private int centerX, centerY;
    //  用来做一个布尔判断是不是触屏了
    Boolean touching = false;
    //  震动
    Boolean vibrate = false;

    //每行（每列）圆的个数
    private int gridSize = 4;
    //密码
    private int[] answer = {0, 1, 2, 5, 8};

    private GestureCompleteListener listener;
    /**
     * Raw list of Integer cell ids in touch order; the contains check during moves keeps each id
     * to one entry per gesture.
     */
    private List selected = new ArrayList();
    /**
     * Overwritten in onMeasure with half the cell size, so this initial value only matters before
     * the first measure.
     */
    private int padding = 30;
    /**
     * 每个圆点的颜色
     */
    private int normalColor = 0xff939090;
    private int pressedColor = 0xffe0dbdb;
    private int lineColor = 0xff378fc9;
    private int endLineColor = 0xffff0000;
    private Point touchPoint = new Point();
    /**
     * Remaining wrong attempts; it is decremented on each mismatched release, and onGestureStart
     * fires when it is already 0 at the time of a result.
     */
    private int unMatchExceedBoundary = 4;
    private Paint paint;
    Path path;

    VibrationHelper vibrationHelper;
    Handler handler = new Handler(new SettingGestureHandler(this));
    /**
     * Field initialisers run before the constructor body, so these default icons are replaced
     * whenever the XML supplies icon_off or icon_on.
     */
    Drawable iconOff = getResources().getDrawable(R.drawable.setting_password_bg_circle);
    Drawable iconOn = getResources().getDrawable(R.drawable.setting_password_bg_circle_on);
    /**
     * Stays null unless the icon_up attribute or setIcon_up provides one.
     */
    Drawable iconUp;

    public void setVibrator(Boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setIcon_up(Drawable icon_up) {
        this.iconUp = icon_up;
    }

    public void setIcon_off(Drawable icon_off) {
        this.iconOff = icon_off;
    }

    public void setIcon_on(Drawable icon_on) {
        this.iconOn = icon_on;
    }

    public GestureLockViewGroupSetting(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public GestureLockViewGroupSetting(Context context) {
        this(context, null);
    }

    public GestureLockViewGroupSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        /**
         * 获得所有自定义的参数的值
         */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GestureLockViewGroup, defStyle, 0);
        // Only attributes actually present are visited, so absent ones keep their field defaults;
        // for example, gridSize stays 4 when count is not set.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.GestureLockViewGroup_icon_off:
                    iconOff = a.getDrawable(attr);
                    break;
                case R.styleable.GestureLockViewGroup_icon_on:
                    iconOn = a.getDrawable(attr);
                    break;
                case R.styleable.GestureLockViewGroup_icon_up:
                    iconUp = a.getDrawable(attr);
                    break;
                case R.styleable.GestureLockViewGroup_color_normal:
                    normalColor = a.getColor(attr, normalColor);
                    break;
                case R.styleable.GestureLockViewGroup_color_pressed:
                    pressedColor = a.getColor(attr, pressedColor);
                    break;
                case R.styleable.GestureLockViewGroup_color_line:
                    lineColor = a.getColor(attr, lineColor);
                    break;
                case R.styleable.GestureLockViewGroup_color_line_end:
                    endLineColor = a.getColor(attr, endLineColor);
                    break;
                case R.styleable.GestureLockViewGroup_count:
                    // 设置默认为3
                    gridSize = a.getInt(attr, 3);
                    break;
                case R.styleable.GestureLockViewGroup_try_times:
                    // 默认可以错误5次
                    unMatchExceedBoundary = a.getInt(attr, 5);
                    break;
            }
        }
        a.recycle();
        // A single stroke Paint is shared by the path and the guide line; touch handling switches
        // its colour and alpha between dragging and release.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置圆润风格
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置拐点圆润风格
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 设置当前布局为宽高的最小值
         */
        side = MeasureSpec.getSize(widthMeasureSpec);
        squareSize = MeasureSpec.getSize(heightMeasureSpec);
        side = side < squareSize ? side : squareSize;
        squareSize = side;
        // Cells are created only on the first measure, so later size or gridSize changes do not
        // rebuild the grid.
        if (cells == null) {

            cells = new GestureLockArrowView[gridSize * gridSize];

            // Example: side 1000 with gridSize 4 gives 1000*4/21*0.8 = 152, padding 76, and a row
            // needs 76 + 4*(152+76) = 988 px; with gridSize 3 the result is 200 and 100, filling
            // exactly 1000.
            cellSize = (int) (side * 4 * 1.0f / (gridSize * 5 + 1) * 0.8);
            padding = (int) (cellSize * 0.5);
            paint.setStrokeWidth(4);
            // 初始化所有的圆
            for (int i = 0; i < cells.length; i++) {

//              创建的圆圈大小，颜色等等
                {
                    cells[i] = new GestureLockArrowView(getContext(),
                            normalColor,
                            pressedColor, lineColor, endLineColor,
                            iconOn,
                            iconOff,
                            iconUp);
                }

                // Ids start at 1 and are needed for the RIGHT_OF and BELOW rules; they are also
                // the values stored in selected and matched against answer.
                cells[i].setId(i + 1);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        cellSize, cellSize);

                // 不是第一列
                if (i % gridSize != 0) {
                    lp.addRule(RelativeLayout.RIGHT_OF, cells[i - 1].getId());
                }
                // 不是第一行
                if (i > gridSize - 1) {
                    lp.addRule(RelativeLayout.BELOW, cells[i - gridSize].getId());
                }


                // Every cell gets right and bottom padding, while only the first row adds top
                // padding and only the first column adds left padding, so each gap between cells
                // is exactly one padding.
                int rightMargin = padding;
                int bottomMargin = padding;
                int leftMargin = 0;
                int topMargin = 0;

                if (i >= 0 && i < gridSize) {
                    topMargin = padding;
                }

                if (i % gridSize == 0) {
                    leftMargin = padding;
                }

                lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                cells[i].setMode(ArrowFingerStatus.STATUS_NO_FINGER);

                addView(cells[i], lp);
            }
        }
        // Measured after the cells are added, so they are laid out in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //x是列，y是行
        int x = (int) event.getX();
        int y = (int) event.getY();

        /**
         * 每次touch事件调用的时候都去判断触点落在哪个GestureLockView中
         */
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new VibrationHelper is made on each press when vibration is on, and the move
                // and release branches reuse it.
                touching = true;
                if (vibrate) {
                    vibrationHelper = new VibrationHelper(getContext());
                }
                /**
                 * 做一次重置操作
                 */
                reset();
                break;
            case MotionEvent.ACTION_MOVE: {
                // 设置指引线的颜色
                paint.setColor(lineColor);
                GestureLockArrowView child = getCellAt(x, y);
                if (child != null) {
                    int cursor = child.getId();
                    // A cell is recorded only the first time the finger crosses it in a gesture;
                    // later passes only move the guide line.
                    if (!selected.contains(cursor)) {
                        selected.add(cursor);
                        if (vibrate) {
                            vibrationHelper.vibrate();
                        }
                        child.setMode(ArrowFingerStatus.STATUS_FINGER_ON);

                        if (listener != null) {
                            listener.onIndexSelected(cursor);
                        }

                        // Each edge is halved separately, so integer division can lose a pixel:
                        // left 101 and right 253 give 50+126 = 176, not 177.
                        centerX = child.getLeft() / 2 + child.getRight() / 2;
                        centerY = child.getTop() / 2 + child.getBottom() / 2;
                        // The first selected cell starts the path, and each later one extends it
                        // with a straight segment.
                        if (selected.size() == 1) {
                            path.moveTo(centerX, centerY);
                        } else {
                            path.lineTo(centerX, centerY);
                        }

                    }
                }
                /**
                 * 指引线的终点为当前点
                 */
                touchPoint.x = x;
                touchPoint.y = y;
            }
            break;
            case MotionEvent.ACTION_UP:
                if (vibrate) {
                    vibrationHelper.cancelVibration();
                }
                if (listener != null) {
                    // The listener receives the same list object that the next press clears, not a
                    // copy.
                    listener.onGestureComplete(selected);
                }
                //大于等于4个点，才有意义
                if (listener != null && selected.size() >= 4) {

                    listener.onResult(isAnswerCorrect());

                    // This check runs before this attempt's decrement, so it sees the count left
                    // over from earlier misses.
                    if (unMatchExceedBoundary == 0) {
                        listener.onGestureStart();
                    }
                }
                //如果错误了，剩余次数减一
                if (!(isAnswerCorrect())) {
                    // This runs whether or not a listener is set, and it has no lower bound, so
                    // the count can go below zero.
                    unMatchExceedBoundary--;
                }

                paint.setColor(endLineColor);
                // After release the path and guide line are drawn in the end colour at alpha 50.
                paint.setAlpha(50);

                markFingerUp();
                // Snapping the end to the last centre collapses the dangling guide segment into a
                // point.
                touchPoint.x = centerX;
                touchPoint.y = centerY;
                break;
        }

        invalidate();
        return true;
    }

    private void markFingerUp() {
        // Switches only the cells in this gesture to the finger-up look, leaving the others in
        // their current mode.
        for (GestureLockArrowView item : cells) {
            if (selected.contains(item.getId())) {
                item.setMode(ArrowFingerStatus.STATUS_FINGER_UP);
            }
        }
    }

    /**
     * 做一次重置操作
     */
    final void reset() {
        selected.clear();
        path.reset();
        invalidate();
        for (GestureLockArrowView item : cells) {
            item.setMode(ArrowFingerStatus.STATUS_NO_FINGER);
            // Clears each cell's arrow direction along with its mode, so no arrows from the last
            // pattern remain.
            item.setArrowDegree(-1);
        }
        touching = false;
    }

    private boolean isAnswerCorrect() {
        // The length check comes first, so selected.get(i) below always stays in range.
        if (answer.length != selected.size()) {
            return false;
        }

        for (int i = 0; i < answer.length; i++) {
            // Each stored Integer is unboxed and compared with the answer at the same position.
            if (answer[i] != (Integer) (selected.get(i))) {
                return false;
            }
        }
        return true;

    }

    private boolean isInside(View child, int x, int y) {
        // All four bounds are inclusive, so a point exactly on a cell's edge counts as inside it.
        if (x >= child.getLeft()
                && x <= child.getRight()
                && y >= child.getTop()
                && y <= child.getBottom()) {
            return true;
        }
        return false;

    }

    private GestureLockArrowView getCellAt(int x, int y) {
        // Returns the first cell in array order that contains the point, or null over gaps and
        // margins.
        for (GestureLockArrowView item : cells) {
            if (isInside(item, x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 设置回调接口
     *
     * @param listener
     */
    public void setOnGestureLockViewSettingListener(GestureCompleteListener listener) {
        this.listener = listener;
    }

    public void setAnswer(int[] answer) {
        // The array is stored as given, so later changes to it by the caller affect the matching.
        this.answer = answer;
    }

    public void setUnMatchExceedBoundary(int unMatchExceedBoundary) {
        this.unMatchExceedBoundary = unMatchExceedBoundary;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the path and guide line appear on top of the cells.
        super.dispatchDraw(canvas);

        if (path != null) {
            canvas.drawPath(path, paint);
        }

        // 判断选择点数组是否为空 不为空进行画线
        if (selected.size() > 0) {
            // Skips the guide line while either centre coordinate is 0, which avoids drawing from
            // the origin before any cell centre has been set.
            if (centerX != 0 && centerY != 0)
                canvas.drawLine(centerX, centerY, touchPoint.x, touchPoint.y,
                        paint);
        }
    }
}
