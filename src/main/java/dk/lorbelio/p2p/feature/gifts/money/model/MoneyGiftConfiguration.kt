package dk.lorbelio.p2p.feature.gifts.money.model

import android.os.Parcelable
import dk.lorbelio.p2p.feature.contacts.Contact.P2pContact
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A money gift set up from the send-money screen: the amount, the message and who receives it.
 * The gift flow starts from it with the recipient already chosen.
 */
@Parcelize
data class MoneyGiftConfiguration(
    val amount: BigDecimal,
    val message: String,
    val recipientContact: P2pContact
) : Parcelable
