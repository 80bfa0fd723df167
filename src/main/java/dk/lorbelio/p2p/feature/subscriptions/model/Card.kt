/*
 * Card identified by its masked number; the card type may be null.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

data class Card(val maskedCardNumber: String, val cardType: String?)
