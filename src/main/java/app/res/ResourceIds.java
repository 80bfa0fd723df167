/*
 * Two fixed int constants grouped as resource identifiers, with no logic.
 */
package app.res;

public final class ResourceIds {
    public static final int resourceIdA = 2131427337;
    public static final int resourceIdB = 2131427369;
}
