/*
 * Holds one compile-time int constant, which Java inlines wherever it is used.
 */
package com.galbeto.design;

public final class DimenValueIds {

  public static final int dimenValue = 2131886230;
}
