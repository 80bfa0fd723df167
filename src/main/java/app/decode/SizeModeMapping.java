/*
 * Declares an empty final class that holds no fields or methods.
 */
package app.decode;

public final class SizeModeMapping {
}
