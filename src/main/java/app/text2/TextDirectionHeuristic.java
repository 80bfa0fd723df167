/*
 * Enumerates five direction heuristic values: two fixed and three Content-based.
 */
package app.text2;

public enum TextDirectionHeuristic {
   Ltr,
   Rtl,
   Content,
   ContentOrLtr,
   ContentOrRtl
}
