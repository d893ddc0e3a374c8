/*
 * Draws one pattern cell as a bitmap stretched over a square inset by the stroke width, picked by
 * the finger state that setMode sets. GestureLockViewBase builds one of these per grid position.
 * As the finger enters cells and lifts, it switches them between idle, touched and mistake.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows one of three drawables depending on the finger state. Each must be a BitmapDrawable,
 * because onDraw casts it.
 */
public class GestureLockView extends View {
	private int centerX;
	private int centerY;
	private int radius;
	private int arrowDegree = -1;
	private float arrowRatio = 0.333F;
	/**
	 * Starts idle. setMode must never pass null, because switching on a null enum throws.
	 */
	private FingerStatus status = FingerStatus.STATUS_NO_FINGER;
	private int normalColor;
	private int pressedColor;
	private int size;
	private Paint paint;
	private Path arrowPath;
	private float ringRatio = 0.3F;
	private int ringColor;
	private int fillColor;
	private int strokeWidth = 2;
	private int viewHeight;

	/**
	 * The drawables come in the order touched, idle, lifted; GestureLockViewBase passes iconOn,
	 * iconOff and iconUp in that order.
	 */
	public GestureLockView(Context context, int normalColor, int pressedColor, int ringColor, int fillColor, Drawable touchedIcon, Drawable idleIcon, Drawable liftedIcon) {
		super(context);

		this.context = context;
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		this.ringColor = ringColor;
		this.fillColor = fillColor;
		// One anti-aliased Paint serves every state. Each state's branch below sets dithering and
		// bitmap filtering again before drawing.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arrowPath = new Path();
		this.idleIcon = idleIcon;
		this.touchedIcon = touchedIcon;
		this.liftedIcon = liftedIcon;
		blurFilter = new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.SOLID);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets the measured size from the specs; the fields below only shape the
		// drawing.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The view is treated as a square of the smaller measured side. For example, 300 by 200
		// gives size 200, center 100 and radius 99.
		size = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		size = size < viewHeight ? size : viewHeight;
		radius = centerX = centerY = size / 2;
		radius -= strokeWidth / 2;

		// size / 2 is integer division, so an odd size rounds down before the 0.333 factor.
		float arrowRadius = size / 2 * arrowRatio;
		// Upward triangle at the top edge. Its half-width and height are a third of half the size,
		// about 33 for size 200.
		arrowPath.moveTo(size / 2, strokeWidth + 2);
		arrowPath.lineTo(size / 2 - arrowRadius, strokeWidth + 2 + arrowRadius);
		arrowPath.lineTo(size / 2 + arrowRadius, strokeWidth + 2 + arrowRadius);

		arrowPath.close();
		arrowPath.setFillType(Path.FillType.WINDING);
	}

	protected void onDraw(Canvas canvas) {
		switch (status) {
		case STATUS_NO_FINGER:
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// Rect takes left, top, right and bottom coordinates.
			Rect viewRect = new Rect(centerX - radius, centerY - radius, radius * 2, radius * 2);

			canvas.drawBitmap(((BitmapDrawable) idleIcon).getBitmap(), null, viewRect, paint);
			break;

		case STATUS_FINGER_ON:
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			// For size 200 the rect is (1, 1, 198, 198), since right and bottom are twice the
			// radius.
			Rect viewRect2 = new Rect(centerX - radius, centerY - radius, radius * 2, radius * 2);
			canvas.drawBitmap(((BitmapDrawable) touchedIcon).getBitmap(), null, viewRect2, paint);
			break;

		case STATUS_FINGER_UP:
			// There is no fallback here, unlike in GestureLockArrowView. liftedIcon must be a
			// non-null BitmapDrawable, or drawing this state throws.
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			Rect viewRect3 = new Rect(centerX - radius, centerY - radius, radius * 2, radius * 2);

			canvas.drawBitmap(((BitmapDrawable) liftedIcon).getBitmap(), null, viewRect3, paint);
			break;
		default:
			break;
		}
	}

	/**
	 * Changing the state triggers a redraw.
	 */
	public void setMode(FingerStatus fingerStatus) {
		status = fingerStatus;
		invalidate();
	}

	/**
	 * Only stored. This view never draws the arrow and does not invalidate here.
	 */
	public void setArrowDegree(int value) {
		arrowDegree = value;
	}

	public int getArrowDegree() {
		return arrowDegree;
	}
	
	Context context;
	Drawable idleIcon;
	Drawable touchedIcon;
	Drawable liftedIcon;
	BlurMaskFilter blurFilter;
}
