/*
 * One fixed int constant grouped as a style identifier, with no logic.
 */
package app.res;

public final class StyleIds {
    public static final int styleId = 2131820544;
}
