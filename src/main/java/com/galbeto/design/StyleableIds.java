package com.galbeto.design;

/**
 * The Toast layout attributes, read like R.styleable.
 */
public final class StyleableIds {

    public static final int[] toastLayout = R.styleable.ToastLayout;
    public static final int toastLayoutElevation = R.styleable.ToastLayout_elevation;
    public static final int toastLayoutMaxActionWidth = R.styleable.ToastLayout_maxActionWidth;
    public static final int toastLayoutMaxWidth = R.styleable.ToastLayout_android_maxWidth;
}
