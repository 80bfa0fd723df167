/*
 * Picks the receipt view for a subscriptions transaction from its type and status strings. Each
 * created view gets its own new SubscriptionsReceiptViewModel, built from the fragment's resources
 * and the showDetails flag. The fragment, logo loader and showButton flag are passed through
 * unchanged.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

class SubscriptionsReceiptViewFactory(
    private val fragment: Fragment,
    private val merchantLogos: UrlImageLoader,
    private val showButton: Boolean,
    private val showDetails: Boolean
) {
    /**
     * Matching is exact and case-sensitive. Payment and OneOffPayment share one mapping: Success
     * gives SuccessReceiptView, Pending gives ReservationReceiptView, and Failed gives
     * FailedSubscriptionsReceiptView. Refund maps only Success, to RefundReceiptView. Any other
     * pair, such as Refund with Pending, throws IllegalArgumentException naming both values.
     */
    fun createReceiptView(type: String, status: String): ReceiptFragmentDelegate<*, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success> {
        return when (type) {
            "Payment", "OneOffPayment" -> when (status) {
                "Success" -> SuccessReceiptView(
                    SubscriptionsReceiptViewModel(fragment.resources, showDetails),
                    fragment,
                    merchantLogos,
                    showButton
                )
                "Pending" -> ReservationReceiptView(
                    SubscriptionsReceiptViewModel(fragment.resources, showDetails),
                    fragment,
                    merchantLogos,
                    showButton
                )
                "Failed" -> FailedSubscriptionsReceiptView(
                    SubscriptionsReceiptViewModel(fragment.resources, showDetails),
                    fragment,
                    merchantLogos,
                    showButton
                )
                else -> throw IllegalArgumentException("$type receipt with status $status is not covered by subscriptions")
            }
            "Refund" -> when (status) {
                "Success" -> RefundReceiptView(
                    SubscriptionsReceiptViewModel(fragment.resources, showDetails),
                    fragment,
                    merchantLogos,
                    showButton
                )
                else -> throw IllegalArgumentException("$type receipt with status $status is not covered by subscriptions")
            }
            else -> throw IllegalArgumentException("$type receipt with status $status is not covered by subscriptions")
        }
    }

    companion object
}
