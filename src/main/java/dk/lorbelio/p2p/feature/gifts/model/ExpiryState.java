/*
 * Three expiry states for a gift: none, expiring soon, or expired.
 */
package dk.lorbelio.p2p.feature.gifts.model;

public enum ExpiryState {
	None,
	Soon,
	Expired;
}
