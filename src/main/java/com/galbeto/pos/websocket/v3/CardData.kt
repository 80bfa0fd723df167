/*
 * Holds a masked card number and a card type as plain strings.
 */
package com.galbeto.pos.websocket.v3

data class CardData(
    val maskedCardNumber: String,
    val cardType: String
)
