/*
 * Three delivery states: received, awaiting delivery, or awaiting redemption.
 */
package dk.lorbelio.p2p.feature.gifts.model;

public enum DeliveryState {
	Received,
	AwaitingDelivery,
	AwaitingRedemption;
}
