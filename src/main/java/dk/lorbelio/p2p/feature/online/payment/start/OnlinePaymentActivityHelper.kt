/*
 * Reads two properties off OnlinePaymentActivity: getPaymentId returns its nullable
 * initialRequestId, and getPaymentReference returns its paymentId.
 */
package dk.lorbelio.p2p.feature.online.payment.start

import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity

object OnlinePaymentActivityHelper {

    fun getPaymentId(activity: OnlinePaymentActivity): String? = activity.initialRequestId

    fun getPaymentReference(activity: OnlinePaymentActivity): String = activity.paymentId
}
