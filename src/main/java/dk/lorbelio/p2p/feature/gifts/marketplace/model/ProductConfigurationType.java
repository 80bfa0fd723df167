/*
 * Two product configuration modes: stepping by amount or stepping by quantity.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.model;

public enum ProductConfigurationType {
	StepAmount,
	StepQuantity;
}
