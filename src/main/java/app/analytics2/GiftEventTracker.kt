/*
 * Turns gift-flow events into Mixpanel calls. onEvent returns early for anything that is not a
 * GiftState. It then maps each GiftAction, PayoutState and WrappingState case to one event name,
 * sent either bare through trackAndToast or with properties read from the event's fields. The two
 * completed-payment cases also update people properties before tracking. Events that carry a
 * ScheduleAction get an optional delivery duration from toAmountProperty, and payment events share
 * the fixed giftsSource property; neither changes between calls.
 */
package app.analytics2

import app.action.GiftState
import app.action.NavigationDestination
import app.action.ScheduleAction
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.DeliveryDurationProperty
import app.analytics.properties.DeliveryTypeProperty
import app.analytics.properties.DestinationType
import app.analytics.properties.FirstCompletedGiftPayoutDate
import app.analytics.properties.FirstCompletedGiftsPaymentDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.GiftAmountAttribute
import app.analytics.properties.GiftCardProductTitleProperty
import app.analytics.properties.NameProperty
import app.analytics.properties.GiftOverviewFrontPageProperty
import app.analytics.properties.GiftPayoutCountProperty
import app.analytics.properties.GiftPaymentCountProperty
import app.analytics.properties.GiftTypeProperty
import app.analytics.properties.GiftVaultActionProperty
import app.analytics.properties.LastCompletedGiftPayoutDateProperty
import app.analytics.properties.LastCompletedGiftsPaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.NameOfGiftOverviewScreenProperty
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PayoutAmountProperty
import app.analytics.properties.PayoutMethodProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.RedeemGiftWithAttribute
import app.analytics.properties.TileTypeProperty
import app.analytics.properties.WithGreetingAttribute
import app.analytics.properties.WrappingCarouselPlacementProperty
import app.analytics.properties.WrappingPriceProperty
import app.analytics.properties.WrappingTypeProperty
import app.core.base.MixpanelTracker
import app.format.TimeConverter
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class GiftEventTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel
    /**
     * Created once per tracker and reused by every Receive Amount, Confirm Payment and Complete
     * Payment event below, tagging each with the product type built from
     * NavigationDestination.Gifts.
     */
    private val giftsSource = TrackerProductTypeProperty(NavigationDestination.Gifts)

    // Only scheduled deliveries carry a delivery duration.
    private fun toAmountProperty(scheduleAction: ScheduleAction): DeliveryDurationProperty? {
        // The as? cast gives null for any ScheduleAction that is not Scheduled, so the let below
        // is skipped and the function returns null; only a Scheduled action yields a property.
        val action = scheduleAction as? ScheduleAction.Scheduled
        // The stored delivery time in milliseconds goes through TimeConverter.toDuration before
        // wrapping. Callers pass the result, null included, straight into trackWithProperties, so
        // for an unscheduled delivery that argument is null.
        return action?.let { DeliveryDurationProperty(TimeConverter.toDuration(it.deliveryTimeInMillis)) }
    }

    override fun onEvent(event: Event) {
        // Non-gift events stop here; the check also smart-casts event so the branches below can
        // read GiftState fields.
        if (event !is GiftState) return
        // Some event names come from more than one case. Receive Amount, Confirm Payment and
        // Complete Payment are each sent by both a PayoutState and a WrappingState case. Their
        // property sets differ: payout method and amount on one side, delivery and wrapping fields
        // on the other.
        when (event) {
            is GiftState.GiftAction.ExitGiftFlow -> tracker.trackAndToast("Tap On Help Icon")

            is GiftState.GiftAction.ViewGiftOverview -> tracker.trackWithProperties(
                "View Gift Overview Screen",
                GiftOverviewFrontPageProperty(event.isGiftOverviewFrontPage),
                NameOfGiftOverviewScreenProperty(event.nameOfGiftOverviewScreen)
            )

            is GiftState.GiftAction.InteractWithGiftVaultItem -> tracker.trackWithProperties(
                "Interact With Gift Vault Item",
                GiftVaultActionProperty(event.action),
                GiftTypeProperty(event.giftType)
            )

            is GiftState.GiftAction.OpenGiftVault -> tracker.trackAndToast("Cancel Pending Gift")

            is GiftState.GiftAction.ViewGiftCardProducts -> tracker.trackAndToast("Tap Redeem Gift Button")

            is GiftState.GiftAction.ViewPayoutMethods -> tracker.trackWithProperties(
                "Redeem Gift",
                RedeemGiftWithAttribute.instance
            )

            is GiftState.GiftAction.ContinueToPayment -> tracker.trackAndToast("Select Money Gift Product")

            is GiftState.GiftAction.SelectGiftCardProduct -> tracker.trackWithProperties(
                "Select Gift Card Product",
                GiftCardProductTitleProperty(event.giftCardProductTitle)
            )

            is GiftState.GiftAction.TapOnTile -> tracker.trackWithProperties(
                "Tap On Tile",
                TileTypeProperty(event.tileType),
                DestinationType(event.destinationType),
                NameProperty(event.tileName)
            )

            is GiftState.GiftAction.ShowGiftWrappingOptions -> tracker.trackAndToast("View Gift Card Product Details")

            is GiftState.GiftAction.GoBack -> tracker.trackAndToast("Tap Gift Card Product Purchase Button")

            is GiftState.PayoutState.ShowPayoutLoading -> tracker.trackAndToast("Tap Gift Payout Button")

            is GiftState.PayoutState.ShowPayoutDone -> tracker.trackAndToast("Tap Save Gift For Later Payout Button")

            is GiftState.PayoutState.PayoutGift -> tracker.trackWithProperties(
                "Payout Gift",
                PayoutMethodProperty(event.payoutMethod)
            )

            is GiftState.PayoutState.ReceiveAmount -> tracker.trackWithProperties(
                "Receive Amount",
                PayoutMethodProperty(event.payoutMethod),
                PayoutAmountProperty(event.payoutAmount),
                giftsSource
            )

            is GiftState.PayoutState.ConfirmPayment -> tracker.trackWithProperties(
                "Confirm Payment",
                PayoutMethodProperty(event.payoutMethod),
                PayoutAmountProperty(event.payoutAmount),
                giftsSource
            )

            is GiftState.PayoutState.CompletePayment -> {
                // The timestamp is read once and reused, so the first and last general payment
                // dates and the first and last gift-payout dates written below all get the same
                // value for this one payment.
                val currentDate = TimeDefaults.defaultDuration()
                // First-date properties go through setPeoplePropertyOnce and last-date ones
                // through setPeopleProperty; the general payment trio comes first, then the
                // payout-specific trio.
                tracker.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentDate))
                tracker.setPeopleProperty(LastCompletedPaymentProperty(currentDate))
                // CompleteWrappingPayment increments this same counter, so it counts completed
                // payments from both flows, while GiftPayoutCountProperty below counts only
                // payouts. Each call adds 1.0, so three payouts add 3.0.
                tracker.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                tracker.setPeoplePropertyOnce(FirstCompletedGiftPayoutDate(currentDate))
                tracker.setPeopleProperty(LastCompletedGiftPayoutDateProperty(currentDate))
                tracker.incrementPeopleProperty(GiftPayoutCountProperty(1.0))
                // Tracked only after all six people-property calls, with the same payout method,
                // amount and gifts source as the Receive Amount and Confirm Payment payout events.
                tracker.trackWithProperties(
                    "Complete Payment",
                    PayoutMethodProperty(event.payoutMethod),
                    PayoutAmountProperty(event.payoutAmount),
                    giftsSource
                )
            }

            is GiftState.WrappingState.SelectGiftWrapping -> tracker.trackWithProperties(
                "Select Gift Wrapping",
                WrappingTypeProperty(event.wrappingType),
                WrappingPriceProperty(event.wrappingPrice),
                WrappingCarouselPlacementProperty(event.wrappingCarouselPlacement)
            )

            is GiftState.WrappingState.CompleteGiftWrapping -> tracker.trackWithProperties(
                "Complete Gift Wrapping",
                WrappingTypeProperty(event.wrappingType),
                WithGreetingAttribute(event.isWithGreeting),
                GiftAmountAttribute(event.giftAmount),
                WrappingPriceProperty(event.wrappingPrice),
                GiftTypeProperty(event.giftType)
            )

            is GiftState.WrappingState.SelectGiftDeliveryType -> tracker.trackWithProperties(
                "Select Gift Delivery Type",
                DeliveryTypeProperty(event.deliveryType),
                toAmountProperty(event.deliveryType),
                WrappingTypeProperty(event.wrappingType),
                WrappingPriceProperty(event.wrappingPrice),
                GiftAmountAttribute(event.giftAmount),
                GiftTypeProperty(event.giftType)
            )

            is GiftState.WrappingState.ShowGiftWrappingDetails -> tracker.trackAndToast("Preview Gift")

            is GiftState.WrappingState.ShowGiftWrappingLoading -> tracker.trackAndToast("Accept Purchase Terms")

            is GiftState.WrappingState.GoBackFromWrapping -> tracker.trackAndToast("Open Purchase Terms Details")

            is GiftState.WrappingState.ContinueInPurchaseOverview -> tracker.trackWithProperties(
                "Continue In Purchase Overview",
                WrappingTypeProperty(event.wrappingType),
                WrappingPriceProperty(event.wrappingPrice),
                GiftAmountAttribute(event.giftAmount),
                GiftTypeProperty(event.giftType)
            )

            is GiftState.WrappingState.ReceiveWrappingAmount -> tracker.trackWithProperties(
                "Receive Amount",
                DeliveryTypeProperty(event.deliveryType),
                toAmountProperty(event.deliveryType),
                WrappingTypeProperty(event.wrappingType),
                PaymentAmountAttribute(event.paymentAmount),
                giftsSource
            )

            is GiftState.WrappingState.CompleteWrappingPayment -> {
                // Same steps in the same order as the payout branch, but the flow-specific trio
                // here is FirstCompletedGiftsPaymentDate, LastCompletedGiftsPaymentProperty and
                // GiftPaymentCountProperty instead of the payout ones.
                val currentDate = TimeDefaults.defaultDuration()
                tracker.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentDate))
                tracker.setPeopleProperty(LastCompletedPaymentProperty(currentDate))
                tracker.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                tracker.setPeoplePropertyOnce(FirstCompletedGiftsPaymentDate(currentDate))
                tracker.setPeopleProperty(LastCompletedGiftsPaymentProperty(currentDate))
                tracker.incrementPeopleProperty(GiftPaymentCountProperty(1.0))
                // Sends more than the Confirm Payment and Receive Amount wrapping events: besides
                // delivery type, optional duration, wrapping type, payment amount and gifts
                // source, it adds the payment source type and the wrapping price.
                tracker.trackWithProperties(
                    "Complete Payment",
                    DeliveryTypeProperty(event.deliveryType),
                    toAmountProperty(event.deliveryType),
                    WrappingTypeProperty(event.wrappingType),
                    PaymentAmountAttribute(event.paymentAmount),
                    giftsSource,
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    WrappingPriceProperty(event.wrappingPrice)
                )
            }

            is GiftState.WrappingState.ConfirmWrappingPayment -> tracker.trackWithProperties(
                "Confirm Payment",
                DeliveryTypeProperty(event.deliveryType),
                toAmountProperty(event.deliveryType),
                WrappingTypeProperty(event.wrappingType),
                PaymentAmountAttribute(event.paymentAmount),
                giftsSource
            )

            is GiftState.WrappingState.ShowGiftWrappingStart -> tracker.trackAndToast("Open Voucher")

            is GiftState.WrappingState.ShowGiftWrappingEnd -> tracker.trackAndToast("Tap Download Voucher")
        }.exhaustive()
    }
}
