/*
 * Screen-layout helpers. computePreviewRect fits a rectangle of a given aspect ratio inside the
 * screen size from DisplaySize, and placeView positions a view at such a rect through FrameLayout
 * margins. Dp conversion reads the static appContext, so setAppContext must be called before any
 * method that converts dp.
 */
package com.obnefen.scanandpay.helper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayoutUtils {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * The sides keep margin dp and the top and bottom keep 40 dp; the aspect rect is scaled to the
     * tighter dimension, then centered. Example at 3 px per dp on a 1080x1920 screen, with margin
     * 10 and a 4:3 input: the panel is 1020x1680. Height 1020*3/4=765 fits, and centering adds 457
     * vertically, giving Rect(30, 577, 1050, 1342).
     */
    public static Rect computePreviewRect(Context context, int margin, int width, int height) {

        Point screenSize = DisplaySize.getScreenSize(context);
        int pMargin = (int)dpToPx(margin);
        int pHeaderMargin = (int)dpToPx(40);

        int iPanelWidth = screenSize.x - 2  * pMargin;
        int iPanelHeight = screenSize.y - 2 * pHeaderMargin;

        if (width > height) {
            int tempHeight = iPanelWidth * height / width;
            if (tempHeight > iPanelHeight) {
                int maxPanelHeight = iPanelHeight;
                iPanelHeight = maxPanelHeight;
                iPanelWidth = width * maxPanelHeight / height;
            } else {
                iPanelHeight = tempHeight;
            }
        } else {
            int tempWidth = iPanelHeight * width / height;
            if (tempWidth > iPanelWidth) {
                iPanelHeight = height * iPanelWidth / width;
            } else {
                iPanelWidth = tempWidth;
            }
        }

        //Horizontal Center
        int horizontalPadding = (screenSize.x - 2 * pMargin - iPanelWidth) / 2;
        pMargin += horizontalPadding;

        //Vertical Center
        int verticalPadding = (screenSize.y - 2 * pHeaderMargin - iPanelHeight) / 2;
        pHeaderMargin += verticalPadding;

        //Finally apply paddings and return the panel rect
        return new Rect(pMargin, pHeaderMargin, pMargin + iPanelWidth, pHeaderMargin + iPanelHeight);
    }

    public static void placeView(ViewGroup root, View view, Rect rect) {
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(rect.width(), rect.height());
        layout.leftMargin = rect.left;
        layout.topMargin = rect.top;
        view.setLayoutParams(layout);
        root.addView(view);
    }

    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * Unlike dpToPx, this takes fractional dp and truncates the pixel result to int.
     */
    public static int dpToPxInt(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

}
