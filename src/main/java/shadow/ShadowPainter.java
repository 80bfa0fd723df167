/*
 * Draws soft shadow corners and edges with gradients that fade a base color from alpha 68 through
 * 20 to 0. Corners are pie slices with a radial gradient; edges are rectangles with a vertical
 * linear gradient. Both apply the given matrix between save and restore, so the canvas transform
 * is unchanged afterwards. The stop and color arrays are static, so all instances share them and
 * overwrite them on each draw.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint shadowPaint;

    private final Path path = new Path();

    private static final float[] linearStops = {0.f, 0.5f, 1.f};
    private static final int[] linearColors = new int[3];

    private static final float[] radialStops = {0.f, 0.f, 0.5f, 1.f};
    private static final int[] radialColors = new int[4];

    private int shadowStartColor;
    private int shadowMidColor;
    private int shadowEndColor;

    public ShadowPainter() {
        this(0xff000000);
    }

    public ShadowPainter(int baseColor) {
        updateColors(baseColor);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowStartColor);
        edgePaint = new Paint(cornerPaint);
    }

    public void updateColors(int baseColor) {
        shadowStartColor = ColorUtils.setAlphaComponent(baseColor, 68);
        shadowMidColor = ColorUtils.setAlphaComponent(baseColor, 20);
        shadowEndColor = ColorUtils.setAlphaComponent(baseColor, 0);
    }

    public void drawCorner(Canvas canvas, Matrix transform, RectF oval, int radiusSize, float startDegree, float sweepDegrees) {

        // A negative sweep draws the slice unclipped with the colors reversed, darkest at the rim.
        // Otherwise the wedge of the given oval is cut out and the shadow fades outward from it.
        boolean sames = sweepDegrees < 0;

        if (sames) {
            radialColors[0] = 0;
            radialColors[1] = shadowEndColor;
            radialColors[2] = shadowMidColor;
            radialColors[3] = shadowStartColor;
        } else  {
            path.rewind();
            path.moveTo(oval.centerX(), oval.centerY());
            path.arcTo(oval, startDegree, sweepDegrees);
            path.close();

            // Grows the caller's oval by radiusSize on every side, so the RectF passed in is
            // changed.
            oval.inset(-radiusSize, -radiusSize);

            radialColors[0] = 0;
            radialColors[1] = shadowStartColor;
            radialColors[2] = shadowMidColor;
            radialColors[3] = shadowEndColor;
        }

        // Starts the gradient where the inner oval ends. For example, a 20-wide oval grown by 10
        // is 40 wide, so scale = 1 - 10/20 = 0.5 and bias = 0.25 + 0.5 = 0.75, giving stops 0,
        // 0.5, 0.75 and 1.
        float cornerScale = 1f - ((float) radiusSize / (oval.width() / 2f));
        float cornerBias = (1f - cornerScale) / 2f + cornerScale;
        radialStops[1] = cornerScale;
        radialStops[2] = cornerBias;

        cornerPaint.setShader(new RadialGradient(oval.centerX(), oval.centerY(), oval.width() / 2f,
                radialColors, radialStops, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transform);
        if (!sames) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        canvas.drawArc(oval, startDegree, sweepDegrees, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix transform, RectF bounds, int size) {
        // Moves the top up by size and keeps the bottom, so top 100, bottom 110, size 8 becomes 92
        // to 110; the caller's RectF is changed.
        bounds.bottom += size;
        bounds.offset(0, -size);
        linearColors[0] = shadowEndColor;
        linearColors[1] = shadowMidColor;
        linearColors[2] = shadowStartColor;

        edgePaint.setShader(new LinearGradient(
                bounds.left, bounds.top,
                bounds.left, bounds.bottom,
                linearColors, linearStops,
                Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

}
