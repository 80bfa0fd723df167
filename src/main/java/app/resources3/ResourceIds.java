/*
 * A single content identifier held as a compile-time int constant.
 */
package app.resources3;

public final class ResourceIds {
    
    public static final int CONTENT_ID = 2130969325;
}
