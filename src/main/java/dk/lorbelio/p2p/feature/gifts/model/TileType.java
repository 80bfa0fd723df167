/*
 * Names three tile kinds, declared in this order: small, large and super.
 */
package dk.lorbelio.p2p.feature.gifts.model;

public enum TileType {
	SmallTile,
	LargeTile,
	SuperTile;
}
