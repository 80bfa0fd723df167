/*
 * One fixed int constant grouped as an image identifier.
 */
package app.theme;

public final class ImageIds {
    public static final int imageId = 2130837507;
}
