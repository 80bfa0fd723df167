/*
 * Enumerates three overflow handling values: Clip, Ellipsis and Visible.
 */
package app.text2;

public enum TextOverflow {
   Clip,
   Ellipsis,
   Visible
}
