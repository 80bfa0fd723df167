/*
 * A single compile-time int constant, which is copied into each class that reads it.
 */
package app.resources;

public final class LayoutResourceIds {
    public static final int layoutId = 2130968622;
}
