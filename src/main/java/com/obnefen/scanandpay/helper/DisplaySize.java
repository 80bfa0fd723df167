/*
 * Caches the default display's size in one static Point, queried on first use and shared by all
 * callers such as LayoutUtils. Callers get the cached instance itself, so changing it changes
 * later results until resetScreenSize clears it.
 */
package com.obnefen.scanandpay.helper;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplaySize {

    private static Point screenSize;

    public static void resetScreenSize() { screenSize = null; }

    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Context context) {

        if (screenSize == null) {

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            screenSize = new Point();

            display.getSize(screenSize);
        }
        return screenSize;
    }

    public static void setScreenWidth(Context context, int width) {
        // Loads the cache first so only x is overwritten and the height stays the display's.
        getScreenSize(context);

        screenSize.x = width;
    }

}
