/*
 * Builds a square grid of GestureLockView cells on the first measure and turns touches into an
 * ordered list of cell ids. A down clears the last pattern. Each move adds any new cell under the
 * finger and extends the drawn path. A lift compares the ids with the answer, marks a wrong
 * drawing and may use up a try. Touch handling posts and removes message 1 on handler, so every
 * subclass must assign handler in its constructor.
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
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.VibrationHelper;

/**
 * Pattern grid of GestureLockViewGroupFirst, GestureLockViewGroupToLock and GestureLockViewGroup.
 * Cells are laid out and numbered as in GestureLockViewGroupSetting (ids 1.., row-major), so a
 * pattern saved by one view is matched by the others. A lift is reported to onFingerUp, and the
 * subclass's handler clears the pattern a second later unless a new touch has begun.
 */
abstract class GestureLockViewBase extends RelativeLayout {
	private GestureLockView[] cells;
	/**
	 * Cells per row and per column. The count attribute can change it, but only before the first
	 * measure builds the cells.
	 */
	private int gridSize = 4;
	/**
	 * Until setAnswer is called, only an empty selection matches, since both print as "[]".
	 */
	private int[] answer = {};
	/**
	 * Wrong tries left. Each checked drawing of four cells or more that does not match takes one.
	 */
	private int unMatchExceedBoundary = 5;
	private int lineColor = 0xff378fc9;
	private int endLineColor = 0xffff0000;
	private int centerX, centerY;
	private Point touchPoint = new Point();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean vibrate, invisible;
	private VibrationHelper vibrationHelper;
	/**
	 * Field initializers run after the RelativeLayout constructor, so getResources works here. The
	 * constructor then lets attributes override these icons.
	 */
	Drawable iconOff = getResources().getDrawable(R.drawable.setting_password_bg_circle);
	Drawable iconOn = getResources().getDrawable(R.drawable.setting_password_bg_circle_on);
	Drawable iconUp = getResources().getDrawable(R.drawable.setting_password_bg_circle_mistake);
	/** Cell ids in the order entered, each at most once per gesture. */
	final List<Integer> selected = new ArrayList<Integer>();
	/** Whether drawings are checked: mismatches then show the mistake icon and take a try. */
	boolean checking = true;
	/** True from a lift until the next touch; the handler clears the pattern only then. */
	boolean canReset;
	Path path = new Path();
	Handler handler;

	GestureLockViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.GestureLockViewGroup, 0, 0);
		lineColor = a.getColor(R.styleable.GestureLockViewGroup_color_line, lineColor);
		endLineColor = a.getColor(R.styleable.GestureLockViewGroup_color_line_end, endLineColor);
		gridSize = a.getInt(R.styleable.GestureLockViewGroup_count, gridSize);
		if (a.hasValue(R.styleable.GestureLockViewGroup_icon_off)) iconOff = a.getDrawable(R.styleable.GestureLockViewGroup_icon_off);
		if (a.hasValue(R.styleable.GestureLockViewGroup_icon_on)) iconOn = a.getDrawable(R.styleable.GestureLockViewGroup_icon_on);
		if (a.hasValue(R.styleable.GestureLockViewGroup_icon_up)) iconUp = a.getDrawable(R.styleable.GestureLockViewGroup_icon_up);
		unMatchExceedBoundary = a.getInt(R.styleable.GestureLockViewGroup_try_times, unMatchExceedBoundary);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(4);
	}

	/** Reports a new cell to the listener. */
	abstract void indexSelected(int id);

	/**
	 * Reports a lift to the listener. exhausted is true when this drawing took the last wrong try.
	 */
	abstract void onFingerUp(boolean match, boolean exhausted);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Cells are built on the first measure, before the children are measured, with the size
		// and margins of GestureLockViewGroupSetting.
		if (cells == null) {
			// Worked example with a 1000 px side and gridSize 4: 1000 * 4 / 21 * 0.8 gives 152 px
			// cells and 76 px padding. A row then spans 76 + 4 * (152 + 76) = 988 px.
			int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
			int cellSize = (int) (side * 4 * 1.0f / (gridSize * 5 + 1) * 0.8);
			int padding = (int) (cellSize * 0.5);
			cells = new GestureLockView[gridSize * gridSize];
			for (int i = 0; i < cells.length; i++) {
				cells[i] = new GestureLockView(getContext(), 0, 0, lineColor, endLineColor,
						iconOn, iconOff, iconUp);
				// Ids start at 1, so cell index i sits right of id i, the previous cell, and below
				// id i + 1 - gridSize, the cell above. For example, index 5 (id 6) in a 4-grid is
				// right of id 5 and below id 2.
				cells[i].setId(i + 1);
				LayoutParams lp = new LayoutParams(cellSize, cellSize);
				if (i % gridSize != 0) {
					lp.addRule(RIGHT_OF, i);
				}
				if (i >= gridSize) {
					lp.addRule(BELOW, i + 1 - gridSize);
				}
				// Only the first column gets a left margin and only the first row a top margin;
				// every cell gets right and bottom margins.
				lp.setMargins(i % gridSize == 0 ? padding : 0, i < gridSize ? padding : 0, padding, padding);
				addView(cells[i], lp);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				canReset = false;
				// Drops the clear still pending from the last lift, so it cannot wipe the drawing
				// that has just begun.
				handler.removeMessages(1);
				if (vibrate) {
					// A new helper is made for each gesture, and only when vibration is on; the
					// move and up branches check the same flag before using it.
					vibrationHelper = new VibrationHelper(getContext());
				}
				reset();
				paint.setColor(lineColor);
				// the cell under the first touch counts as entered, as on a move
			case MotionEvent.ACTION_MOVE:
				for (GestureLockView cell : cells) {
					// A cell counts only if its bounds, edges included, contain a sampled touch
					// point, so a fast swipe can skip a cell it passes over.
					if (x >= cell.getLeft() && x <= cell.getRight() && y >= cell.getTop() && y <= cell.getBottom()
							&& !selected.contains(cell.getId())) {
						selected.add(cell.getId());
						if (vibrate) {
							vibrationHelper.vibrate();
						}
						cell.setMode(FingerStatus.STATUS_FINGER_ON);
						indexSelected(cell.getId());
						// The centre of the last entered cell anchors the guide line to the
						// finger.
						centerX = (cell.getLeft() + cell.getRight()) / 2;
						centerY = (cell.getTop() + cell.getBottom()) / 2;
						if (selected.size() == 1) {
							path.moveTo(centerX, centerY);
						} else {
							path.lineTo(centerX, centerY);
						}
					}
				}
				touchPoint.set(x, y);
				break;
			case MotionEvent.ACTION_UP:
				if (vibrate) {
					vibrationHelper.cancelVibration();
				}
				// "[1, 2, 3, 4]" on both sides when the same ids come in the same order
				boolean match = Arrays.toString(answer).equals(selected.toString());
				// A matching drawing, or any drawing while checking is off, keeps its cells in the
				// touched state.
				if (checking && !match) {
					for (GestureLockView cell : cells) {
						if (selected.contains(cell.getId())) {
							cell.setMode(FingerStatus.STATUS_FINGER_UP);
						}
					}
				}
				paint.setColor(endLineColor);
				paint.setAlpha(50);
				// Moving the touch point to the last centre shrinks the guide line to nothing.
				touchPoint.set(centerX, centerY);
				canReset = true;
				handler.sendEmptyMessageDelayed(1, 1000);
				// Because of short-circuiting, a try is used only when checking is on, the drawing
				// mismatches and it has at least four cells. With 2 tries, the first such drawing
				// leaves 1 and reports false, and the second reaches 0 and reports true. Later
				// drawings take the count below 0, so exhausted is never true again until
				// setUnMatchExceedBoundary is called.
				onFingerUp(match, checking && !match && selected.size() >= 4 && --unMatchExceedBoundary == 0);
				break;
		}
		invalidate();
		return true;
	}

	final void reset() {
		selected.clear();
		path.reset();
		for (GestureLockView cell : cells) {
			cell.setMode(FingerStatus.STATUS_NO_FINGER);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The path is drawn after the children, so it lies on top of the cells.
		super.dispatchDraw(canvas);
		// An invisible pattern draws neither the path nor the guide line to the finger.
		if (!invisible) {
			canvas.drawPath(path, paint);
			if (!selected.isEmpty()) {
				canvas.drawLine(centerX, centerY, touchPoint.x, touchPoint.y, paint);
			}
		}
	}

	public void setVibrator(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setAnswer(int[] answer) {
		this.answer = answer;
	}

	public void setPatternInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	/**
	 * Sets the number of tries left, so it also restarts the count after the tries are used up.
	 */
	public void setUnMatchExceedBoundary(int unMatchExceedBoundary) {
		this.unMatchExceedBoundary = unMatchExceedBoundary;
	}

	/**
	 * Cell icons (bitmaps) for idle, touched and wrong. They reach only cells built afterwards, so
	 * call it before the view is first measured.
	 */
	public void setIcons(int normalRes, int onRes, int mistakeRes) {
		iconOff = getResources().getDrawable(normalRes);
		iconOn = getResources().getDrawable(onRes);
		iconUp = getResources().getDrawable(mistakeRes);
	}
}
