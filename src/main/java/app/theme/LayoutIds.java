/*
 * Two fixed int constants grouped as layout identifiers.
 */
package app.theme;

public final class LayoutIds {
    public static final int layoutIdA = 2131558493;
    public static final int layoutIdB = 2131558494;
}
