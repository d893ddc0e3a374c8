/*
 * Draws a 2px underline along the bottom of the text field, white while focused and teal
 * otherwise, then runs the normal EditText drawing on top.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        if(this.isFocused()){
            paint.setColor(Color.parseColor("#ffffff"));
        }else{
            paint.setColor(Color.rgb(0, 173, 173));
        }
        // Scroll offsets are added because the canvas is translated by the scroll, which keeps the
        // line at the visible bottom; height-1 keeps the stroke inside the view, inset 2px left
        // and 3px right.
        canvas.drawLine(2 + this.getScrollX(), this.getHeight() + this.getScrollY() - 1, this.getWidth() - 3 + this.getScrollX(),
                this.getHeight() + this.getScrollY() - 1, paint);
        super.onDraw(canvas);
    }
}
