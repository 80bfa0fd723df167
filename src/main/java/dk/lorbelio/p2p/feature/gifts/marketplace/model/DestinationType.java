/*
 * Lists three destination kinds: a product, a page, or none.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.model;

public enum DestinationType {
	Product,
	Page,
	None;
}
