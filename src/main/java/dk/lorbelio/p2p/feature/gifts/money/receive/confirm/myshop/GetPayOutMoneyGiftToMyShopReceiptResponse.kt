package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.gifts.model.GiverDetails
import dk.lorbelio.p2p.feature.gifts.model.MyShopDetails
import java.math.BigDecimal
import java.util.Date

@Keep
data class GetPayOutMoneyGiftToMyShopReceiptResponse(
    val amount: BigDecimal,
    val giver: GiverDetails,
    val myShop: MyShopDetails,
    val payOutDateTime: Date,
    val eTransactionId: String
)
