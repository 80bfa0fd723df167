package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

/**
 * A class for calculating elevation overlay color.
 */
public class ElevationOverlayProvider {

    private final int overlayColor;
    private final float displayDensity;
    private final boolean enabled;
    private final int surfaceColor;

    /**
     * Theme values and density are read once here; a theme change needs a new provider.
     */
    public ElevationOverlayProvider(Context context) {
        // Stays disabled when the theme does not define the attribute.
        this.enabled = MaterialAttributes.resolveBoolean(context,
                R.attr.elevationOverlayEnabled, false);
        // Absent color attributes resolve to 0, which is fully transparent black.
        this.overlayColor = MaterialColors.getColor(context,
                R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context,
                R.attr.colorSurface, 0);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.displayDensity = displayMetrics.density;
    }

    /**
     * Alpha is set to 255 before comparing, so inputs that differ only in alpha are treated alike.
     */
    private boolean isSurfaceColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }

    /**
     * Calculates an alpha value to be used for overlaying the {@link ElevationOverlayProvider#overlayColor}
     * on top of the {@link ElevationOverlayProvider#surfaceColor}.
     *
     * @param elevation elevation in pixels
     * @return an alpha in the range 0..1
     */
    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative density or elevation yields no overlay, which also avoids dividing by
        // zero.
        if (this.displayDensity <= 0f || elevation <= 0f) {
            return 0;
        }
        // (4.5 * LN(x+1) + 2) / 100 where LN is natural logarithm and x
        // the elevation value in dp units.
        float elevationDp =  elevation / this.displayDensity;
        // Example: 1 dp gives (4.5 * ln 2 + 2) / 100, about 0.051; 24 dp gives about 0.165. The
        // cap of 1 is reached only above roughly e^21.8 dp.
        return Math.min(((4.5f * (float) Math.log1p(elevationDp) + 2.0f) / 100.0f), 1.0f);
    }

    /**
     * Overlay the {@link ElevationOverlayProvider#overlayColor} on top of an arbitrary color, as described in
     * {@link ElevationOverlayProvider#applyOverlay}.
     *
     * @param color     The color to draw the overlay on; its alpha is kept.
     * @param elevation The elevation value in pixels for the overlay.
     * @return The computed overlay color.
     */
    public int blendOverlay(int color, float elevation) {
        float overlayAlphaPercent = this.calculateOverlayAlpha(elevation);
        // The input alpha is saved and the color made opaque so the blend works on RGB only; the
        // saved alpha is restored at the end.
        int backgroundAlpha = Color.alpha(color);
        color = ColorUtils.setAlphaComponent(color, 255);
        int colorWithOverlay = MaterialColors.layer(color, this.overlayColor, overlayAlphaPercent);
        return ColorUtils.setAlphaComponent(colorWithOverlay, backgroundAlpha);
    }

    /**
     * If enabled and the provided {@code backgroundColor} is the surface color, calculate an overlay color with
     * elevation. Otherwise, just return the provided {@code backgroundColor}.
     *
     * @param backgroundColor the original background color of the component
     * @param elevation       the elevation (in pixels) of the component
     * @return the overlay color against {@code elevation} or {@code backgroundColor} if disabled or not the surface
     * color
     */
    public int applyOverlay(int backgroundColor, float elevation) {
        // Colors other than the surface color pass through unchanged even when the overlay is
        // enabled.
        return this.enabled && this.isSurfaceColor(backgroundColor)
                ? this.blendOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
