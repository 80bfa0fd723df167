package dk.lorbelio.p2p.feature.gifts.money.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class CreateMoneyGiftRequest(val amount: BigDecimal, val currencyCode: String)
