/*
 * Holds compile-time int constants named for colors, which Java inlines at each use.
 */
package com.galbeto.design;

public final class ColorIds {

  public static final int disabledTint = 2131099700;

  public static final int inputErrorTint = 2131099711;

  public static final int inputTint = 2131099767;

  public static final int reaction_text = 2131099945;
}
