package com.galbeto.design;

/**
 * Dimensions of the design components, read like R.dimen.
 */
public final class DimenIds {

    public static final int reaction_margin = R.dimen.reaction_margin;
    public static final int toastPaddingVertical = R.dimen.toastPaddingVertical;
    public static final int toastPaddingVerticalMultiLine = R.dimen.toastPaddingVerticalMultiLine;
}
