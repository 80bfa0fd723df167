/*
 * Two gift kinds: a money gift or a marketplace product.
 */
package dk.lorbelio.p2p.feature.gifts.model;

public enum GiftType {
	MoneyGift,
	MarketplaceProduct;
}
