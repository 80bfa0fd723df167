/*
 * Loads the card icon for the payment-card and account-to-account variants. Both public extensions
 * hand their card type and masked number to one private helper, which asks CardStyleHelper for a
 * drawable resource id and loads it through ContextCompat.
 */
@file:JvmName("TransactionDetailsKt")

package dk.lorbelio.p2p.feature.receipt.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import dk.lorbelio.p2p.helper.CardStyleHelper

fun TransactionDetails.PaymentCard.getImage(context: Context): Drawable? {
    return context.getPaymentCardImage(cardType, maskedNumber)
}

private fun Context.getPaymentCardImage(cardType: String, maskedNumber: String): Drawable? {
    // The result is nullable because ContextCompat.getDrawable may return null.
    return ContextCompat.getDrawable(this, CardStyleHelper.getInstance().getCardIconRes(cardType, maskedNumber))
}

fun TransactionDetails.AccountToAccount.getImage(context: Context): Drawable? {
    return context.getPaymentCardImage(cardType, maskedNumber)
}
