/*
 * Saves a canvas layer with the given alpha over a rectangle, choosing the Canvas overload by
 * platform version, and returns the save count for a later restoreToCount.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {

   public static int saveLayerAlpha(
         Canvas canvas, float left, float top, float right, float bottom, int alpha) {
      // Only API levels above Lollipop take the flagless overload; Lollipop itself and older pass
      // ALL_SAVE_FLAG.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
         return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
      }
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
   }
}
