package dk.lorbelio.p2p.widget.squareprogressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image with its progress drawn as a line running clockwise round its edge from the top
 * centre. Indeterminate progress draws the whole edge.
 */
public class SquareProgressBar extends FrameLayout {

    private final ImageView imageView;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private double progress;
    private boolean indeterminate;
    private boolean clearOnHundred;
    private boolean hasImage;
    private PercentStyle percentStyle;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        setWidth(10);
        setWillNotDraw(false);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    /**
     * When set, the line disappears once the progress reaches 100.
     */
    public void setClearOnHundred(boolean clearOnHundred) {
        this.clearOnHundred = clearOnHundred;
        invalidate();
    }

    /**
     * The line width in dp.
     */
    public void setWidth(int widthDp) {
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setColor(String hexColor) {
        linePaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }

    public void setPercentStyle(PercentStyle percentStyle) {
        this.percentStyle = percentStyle;
        invalidate();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        hasImage = bitmap != null;
    }

    public boolean hasImage() {
        return hasImage;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (clearOnHundred && progress >= 100 && !indeterminate) {
            return;
        }

        float inset = linePaint.getStrokeWidth() / 2;
        float width = getWidth() - inset;
        float height = getHeight() - inset;
        Path edge = new Path();
        edge.moveTo(getWidth() / 2f, inset);
        edge.lineTo(width, inset);
        edge.lineTo(width, height);
        edge.lineTo(inset, height);
        edge.lineTo(inset, inset);
        edge.close();

        float fraction = indeterminate ? 1f : (float) Math.max(0, Math.min(progress, 100)) / 100f;
        PathMeasure measure = new PathMeasure(edge, false);
        Path line = new Path();
        measure.getSegment(0, measure.getLength() * fraction, line, true);
        canvas.drawPath(line, linePaint);

        if (percentStyle != null && !indeterminate) {
            textPaint.setTextAlign(percentStyle.getAlign());
            textPaint.setTextSize(percentStyle.getTextSize());
            textPaint.setColor(percentStyle.getTextColor());
            String text = (int) progress + (percentStyle.isPercentSign() ? "%" : "");
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
