/*
 * Defines the closed set of events for a gift flow, each an Event through GiftState, grouped under
 * three sealed branches: user actions, payout states and wrapping states. Steps with no payload
 * are singleton objects, while steps that carry amounts, themes, targets or schedules are data
 * classes, so their equality and copying follow their fields. A receiver can branch first on the
 * branch type and then on the member.
 */
package app.action

import app.mvi.Event

/**
 * Because every branch here is sealed, a when expression over GiftState needs no else, and adding
 * a member makes each such when fail to compile until it handles the new case.
 */
sealed class GiftState : Event {

    sealed class GiftAction : GiftState() {
        data class TapOnTile(
            val tileType: TileSize,
            val destinationType: ContentType,
            val tileName: String
        ) : GiftAction()

        /**
         * Objects have one instance each, so an is or == check matches every emission of them
         * alike.
         */
        object ViewGiftCardProducts : GiftAction()
        object ViewPayoutMethods : GiftAction()
        object ContinueToPayment : GiftAction()
        object OpenGiftVault : GiftAction()
        /**
         * The action type is written with its package because a bare GiftAction here would resolve
         * to this enclosing nested class instead.
         */
        data class InteractWithGiftVaultItem(
            val action: app.action.GiftAction,
            val giftType: String
        ) : GiftAction()

        data class SelectGiftCardProduct(val giftCardProductTitle: String) : GiftAction()

        data class ViewGiftOverview(
            val isGiftOverviewFrontPage: Boolean,
            val nameOfGiftOverviewScreen: String
        ) : GiftAction()
        object ShowGiftWrappingOptions : GiftAction()

        object ExitGiftFlow : GiftAction()
        object GoBack : GiftAction()
    }

    sealed class PayoutState : GiftState() {
        object ShowPayoutLoading : PayoutState()
        object ShowPayoutDone : PayoutState()

        /**
         * ConfirmPayment, CompletePayment and ReceiveAmount hold the same two fields, so only the
         * event type tells a receiver which payout step it is in; equal values in different types
         * are never equal events.
         */
        data class ConfirmPayment(
            val payoutAmount: Double,
            val payoutMethod: PayTarget
        ) : PayoutState()

        data class CompletePayment(
            val payoutAmount: Double,
            val payoutMethod: PayTarget
        ) : PayoutState()
        data class PayoutGift(val payoutMethod: PayTarget) : PayoutState()

        data class ReceiveAmount(
            val payoutAmount: Double,
            val payoutMethod: PayTarget
        ) : PayoutState()
    }

    sealed class WrappingState : GiftState() {

        //user selects the wrapping type
        data class SelectGiftWrapping(
            val wrappingType: GiftTheme,
            val wrappingPrice: Double,
            val wrappingCarouselPlacement: Int
        ) : WrappingState()

        data class CompleteGiftWrapping(
            val wrappingType: GiftTheme,
            val wrappingPrice: Double,
            val isWithGreeting: Boolean,
            val giftAmount: Double,
            val giftType: String
        ) : WrappingState()

        data class SelectGiftDeliveryType(
            val wrappingType: GiftTheme,
            val wrappingPrice: Double,
            val giftAmount: Double,
            val deliveryType: ScheduleAction,
            val giftType: String
        ) : WrappingState()

        object ShowGiftWrappingDetails : WrappingState()
        object ShowGiftWrappingLoading : WrappingState()
        object GoBackFromWrapping : WrappingState()

        data class ContinueInPurchaseOverview(
            val wrappingType: GiftTheme,
            val wrappingPrice: Double,
            val giftAmount: Double,
            val giftType: String
        ) : WrappingState()

        data class ReceiveWrappingAmount(
            val wrappingType: GiftTheme,
            val paymentAmount: Double,
            val deliveryType: ScheduleAction
        ) : WrappingState()

        data class ConfirmWrappingPayment(
            val wrappingType: GiftTheme,
            val paymentAmount: Double,
            val deliveryType: ScheduleAction
        ) : WrappingState()

        /**
         * Unlike ConfirmWrappingPayment, this step also carries the wrapping price and the payment
         * instrument.
         */
        data class CompleteWrappingPayment(
            val wrappingType: GiftTheme,
            val paymentAmount: Double,
            val deliveryType: ScheduleAction,
            val wrappingPrice: Double,
            val paymentSourceType: PaymentInstrument
        ) : WrappingState()

        object ShowGiftWrappingStart : WrappingState()
        object ShowGiftWrappingEnd : WrappingState()
    }
}
