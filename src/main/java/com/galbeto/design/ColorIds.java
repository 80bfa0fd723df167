package com.galbeto.design;

/**
 * Holds fixed color resource ids used by the design package.
 */
public final class ColorIds {

  public static final int color1 = 2131099700;

  public static final int color2 = 2131099711;

  public static final int color3 = 2131099767;

  public static final int color4 = 2131099945;
}
