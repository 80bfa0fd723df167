/*
 * Hooks on the host for setting a background and padding, and for reporting compat padding.
 */
package shadow;

import android.graphics.drawable.Drawable;

public interface ShadowDelegate {
    void setBackground(Drawable drawable);
    boolean useCompatPadding();
    void setPadding(int left, int top, int right, int bottom);
}
