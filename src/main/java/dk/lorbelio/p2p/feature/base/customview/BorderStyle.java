/*
 * Lists five border options: top, bottom, none, all sides, and tile.
 */
package dk.lorbelio.p2p.feature.base.customview;

public enum BorderStyle {
    TOP,
    BOTTOM,
    NONE,
    ALL,
    TILE
}
