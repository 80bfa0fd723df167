package dk.lorbelio.p2p.feature.gifts.money.model

import androidx.annotation.Keep

/**
 * The new money gift; its id is the gift item of the gift that wraps it.
 */
@Keep
data class CreateMoneyGiftResponse(val moneyGiftId: String)
