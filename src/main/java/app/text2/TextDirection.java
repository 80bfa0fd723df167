/*
 * Enumerates two text direction values, Ltr and Rtl.
 */
package app.text2;

public enum TextDirection {
   Ltr,
   Rtl
}
