/*
 * Holds a BigDecimal amount with its currency code, plus the receiver's id, name, alias and
 * profile picture id, none nullable.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import java.math.BigDecimal

data class P2pContactResponse(
    val amount: BigDecimal,
    val currencyCode: String,
    val receiverId: String,
    val name: String,
    val alias: String,
    val profilePictureId: String
)
