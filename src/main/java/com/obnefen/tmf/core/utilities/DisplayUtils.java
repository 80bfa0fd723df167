package com.obnefen.tmf.core.utilities;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

  /**
   * Density-independent pixels to whole screen pixels on the context's display.
   */
  public static int dpToPx(float dp, Context context) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics()));
  }
}
