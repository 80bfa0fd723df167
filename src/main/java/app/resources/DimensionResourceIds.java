/*
 * Compile-time int constants that are inlined into callers, so changing one means recompiling the
 * classes that use it.
 */
package app.resources;

public final class DimensionResourceIds {
    public static final int smallDimenId = 2131165330;

    public static final int largeDimenId = 2131165331;
}
