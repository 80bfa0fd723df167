/*
 * Three spacing dimension identifiers held as compile-time int constants.
 */
package app.resources3;

public final class DimensionIds {
    
    public static final int SPACING_SMALL = 2131165421;
    public static final int SPACING_MEDIUM = 2131165422;
    public static final int SPACING_LARGE = 2131165423;
}
