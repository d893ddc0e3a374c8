/*
 * Draws one cell of a pattern grid in the three finger states chosen by setMode. The untouched and
 * touched states stretch a bitmap over the cell. The lifted state does the same when it has an
 * icon; otherwise it paints a faint ring, a haloed centre dot and an optional arrow turned by
 * setArrowDegree. onMeasure fixes the centre, the radius and the arrow triangle, and onDraw reuses
 * them. All states share one Paint, which is why the lifted branch restores the mask and the alpha
 * afterwards.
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
 * Like GestureLockView, except the lifted state may lack a drawable. In that case a ring,
 * a glowing dot and a rotated arrow are drawn with the paint.
 */
public class GestureLockArrowView extends View {
	private int centerX;
	private int centerY;
	private int radius;
	private int arrowDegree = -1;
	private float arrowRatio = 0.333f;
	/**
	 * Starts untouched. setMode must never pass null, because switching on a null enum throws.
	 */
	private ArrowFingerStatus status = ArrowFingerStatus.STATUS_NO_FINGER;
	private int normalColor;
	private int pressedColor;
	private int size;
	private Paint paint;
	private Path arrowPath;
	/**
	 * Radius of the centre dot as a share of the cell radius: 0.3 of 99 is about 29.7.
	 */
	private float ringRatio = 0.3f;
	private int ringColor;
	private int fillColor;
	private int strokeWidth = 2;
	private int viewHeight;

	/**
	 * The drawables come in the order touched, idle, lifted. The first two must be
	 * BitmapDrawables; the lifted one may be null.
	 */
	public GestureLockArrowView(Context context, int normalColor, int pressedColor, int ringColor, int fillColor, Drawable touchedIcon, Drawable idleIcon, Drawable liftedIcon) {
		super(context);
		this.context = context;
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		this.ringColor = ringColor;
		this.fillColor = fillColor;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.arrowPath = new Path();
		this.idleIcon = idleIcon;
		this.touchedIcon = touchedIcon;
		this.liftedIcon = liftedIcon;
		// Blur radius of 5 px. SOLID keeps the shape opaque and adds a soft edge outside it.
		this.blurFilter = new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.SOLID);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		this.size = MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Square of the smaller side. For example, 300 by 200 gives size 200, center 100 and
		// radius 99, keeping half the 2-pixel stroke inside the edge.
		this.size = (this.size < this.viewHeight ? this.size : this.viewHeight);
		this.centerX = (this.centerY = this.radius = this.size / 2);
		this.radius -= this.strokeWidth / 2;
		// size / 2 is integer division done before the 0.333 factor, so size 200 gives 33.3 and
		// size 201 gives 33.3 too.
		float arrow_radius = this.size / 2 * this.arrowRatio;
		// Upward triangle offset strokeWidth+2 below the top. drawArrow rotates it about the
		// center.
		this.arrowPath.reset();
		// For size 200 the apex is at (100, 4) and the base lies at y about 37.3, from x 66.7 to
		// 133.3.
		this.arrowPath.moveTo(this.size / 2, this.strokeWidth + 2);
		this.arrowPath.lineTo(this.size / 2 - arrow_radius, (this.strokeWidth + 2 + arrow_radius));
		this.arrowPath.lineTo(this.size / 2 + arrow_radius, (this.strokeWidth + 2 + arrow_radius));
		this.arrowPath.close();
		this.arrowPath.setFillType(Path.FillType.WINDING);
	}

	protected void onDraw(Canvas canvas) {
		switch (this.status) {
		case STATUS_NO_FINGER:
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// Rect takes left, top, right and bottom coordinates.
			Rect viewRect = new Rect(this.centerX - this.radius, this.centerY - this.radius, this.radius * 2, this.radius * 2);

			// idleIcon must be a BitmapDrawable; any other drawable fails this cast.
			canvas.drawBitmap(((BitmapDrawable) this.idleIcon).getBitmap(), null, viewRect, paint);

			break;
		case STATUS_FINGER_ON:
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			Rect viewRect2 = new Rect(this.centerX - this.radius, this.centerY - this.radius, this.radius * 2, this.radius * 2);
			canvas.drawBitmap(((BitmapDrawable) this.touchedIcon).getBitmap(), null, viewRect2, paint);
			break;
		case STATUS_FINGER_UP:
			if (liftedIcon != null) {
				paint.setDither(true);
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				// For size 200 this rect is (1, 1, 198, 198).
				Rect viewRect3 = new Rect(this.centerX - this.radius, this.centerY - this.radius, this.radius * 2, this.radius * 2);
				canvas.drawBitmap(((BitmapDrawable) this.liftedIcon).getBitmap(), null, viewRect3, paint);
			} else {
				// no icon for the lifted state: draw a ring, a glowing dot and the arrow
				this.paint.setMaskFilter(null);
				this.paint.setColor(this.fillColor);
				// setAlpha has to follow setColor, because setColor replaces the alpha as well. 50
				// out of 255 is about 20 percent.
				this.paint.setAlpha(50);
				this.paint.setStyle(Paint.Style.STROKE);
				this.paint.setStrokeWidth(4.0F);
				canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
				// The SOLID blur mask gives the filled center dot a soft halo.
				this.paint.setMaskFilter(this.blurFilter);
				this.paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(this.centerX, this.centerY, this.radius * this.ringRatio, this.paint);
				// The arrow reuses the blur mask, the fill style and alpha 50, so it looks like
				// the dot.
				drawArrow(canvas);
				// the paint is shared with the bitmap states
				this.paint.setMaskFilter(null);
				// Alpha goes back to 255 because drawBitmap applies the paint's alpha.
				this.paint.setAlpha(255);
			}
			break;
		}
	}

	/**
	 * -1 means no direction, and the arrow is skipped. Otherwise the arrow is rotated clockwise by
	 * that many degrees about the center, with 0 pointing up.
	 */
	private void drawArrow(Canvas canvas) {
		if (this.arrowDegree != -1) {
			this.paint.setStyle(Paint.Style.FILL);
			// save and restore limit the rotation to the arrow. 90 makes it point right and 180
			// makes it point down.
			canvas.save();
			canvas.rotate(this.arrowDegree, this.centerX, this.centerY);
			canvas.drawPath(this.arrowPath, this.paint);
			canvas.restore();
		}
	}

	public void setMode(ArrowFingerStatus fingerStatus) {
		this.status = fingerStatus;
		invalidate();
	}

	/**
	 * Does not invalidate. The new angle appears on the next redraw, for example after setMode.
	 */
	public void setArrowDegree(int degree) {
		this.arrowDegree = degree;
	}

	public int getArrowDegree() {
		return this.arrowDegree;
	}
	
	Context context;
	Drawable idleIcon;
	Drawable touchedIcon;
	Drawable liftedIcon;
	BlurMaskFilter blurFilter;
	
}
