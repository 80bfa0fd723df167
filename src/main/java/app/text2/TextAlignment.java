/*
 * Enumerates six text alignment values, from Left through End.
 */
package app.text2;

public enum TextAlignment {
   Left,
   Right,
   Center,
   Justify,
   Start,
   End
}
