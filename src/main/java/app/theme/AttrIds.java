/*
 * One fixed int constant grouped as an attribute identifier.
 */
package app.theme;

public final class AttrIds {
    public static final int attrId = 2130771995;
}
