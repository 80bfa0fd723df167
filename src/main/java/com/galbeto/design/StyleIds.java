/*
 * Holds one compile-time int constant named style, inlined wherever it is used.
 */
package com.galbeto.design;

public final class StyleIds {

  public static final int style = 2130771999;
}
