/*
 * Holds two int constants that Toast.setStyle passes to setTextAppearance as text styles.
 */
package com.galbeto.design;

public final class TextAppearanceIds {

  public static final int appearance1 = 2132017908;

  public static final int appearance2 = 2132017909;
}
