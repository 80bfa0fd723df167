package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import androidx.annotation.Keep

@Keep
data class PayOutMoneyGiftToMyShopRequest(val orderId: String, val myShopId: String)
