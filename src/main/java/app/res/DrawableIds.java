/*
 * Four fixed int constants grouped as drawable identifiers, with no logic.
 */
package app.res;

public final class DrawableIds {
    public static final int drawableIdA = 2130837509;
    public static final int drawableIdB = 2130837510;
    public static final int drawableIdC = 2130837534;
    public static final int drawableIdD = 2130837535;
}
