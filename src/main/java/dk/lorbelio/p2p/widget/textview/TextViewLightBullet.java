/*
 * Draws a filled dot in the text color to the left of a StyledTextView's text, and makes room for
 * it by widening the start padding on every padding change.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class TextViewLightBullet extends StyledTextView {

    private final float bulletCenterY, bulletRadius, bulletOffsetX;

    private final Paint bulletPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewLightBullet(Context context, AttributeSet attrs) {
        super(context, attrs);

        bulletPaint.setColor(getCurrentTextColor());

        // Sizes follow the text size: for 28px text the radius is 4, the offset -28, the centre
        // 16px below the top padding and the extra start padding 32.
        bulletRadius = getTextSize() / 7f;
        bulletOffsetX = - (bulletRadius * 7f);
        bulletCenterY = getTextSize() / 2f + bulletRadius / 2f;

        // Adds the bullet space to the current padding; during the superclass constructor these
        // fields were still 0, so no space was added there.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private int getExtraPadStart() {
        return (int)(Math.abs(bulletOffsetX)+bulletRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(getPaddingLeft()+bulletOffsetX, getPaddingTop()+bulletCenterY, bulletRadius, bulletPaint);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Callers pass padding without the bullet space, since getPaddingLeft already includes it.
        super.setPadding(left + getExtraPadStart(), top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start + getExtraPadStart(), top, end, bottom);
    }
}
