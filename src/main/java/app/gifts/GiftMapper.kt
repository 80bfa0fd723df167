/*
 * Translates gift delivery options and wrapping identifiers into ScheduleAction and GiftTheme
 * values. Both functions are stateless lookups, and only toWrapping has a fallback for input it
 * does not recognize.
 */
package app.gifts

import app.action.GiftTheme
import app.action.ScheduleAction
import dk.lorbelio.p2p.feature.gifts.DeliveryOption
import timber.log.Timber

object GiftMapper {

    /**
     * The when lists every DeliveryOption case without an else, so adding a case to DeliveryOption
     * stops compilation until it is mapped here.
     */
    fun toDeliveryOption(deliveryMethod: DeliveryOption): ScheduleAction {
        // Only the scheduled case carries data: its deliveryTime.time is passed on to
        // ScheduleAction.Scheduled.
        return when (deliveryMethod) {
            DeliveryOption.ImmediateDelivery -> ScheduleAction.Immediate
            is DeliveryOption.ScheduledDelivery -> ScheduleAction.Scheduled(deliveryMethod.deliveryTime.time)
            DeliveryOption.UnspecifiedDelivery -> ScheduleAction.Unscheduled
        }
    }

    /**
     * Matches the identifier exactly and case-sensitively against a fixed set of wrapping ids. A
     * new theme needs its own branch here as well as a GiftTheme constant.
     */
    fun toWrapping(wrappingId: String): GiftTheme {
        return when (wrappingId) {
            "d778739d-7281-47e9-843e-e514654e7914" -> GiftTheme.Birthday
            "6c869748-fb51-4627-b5c5-863fa4473d6b" -> GiftTheme.ConfirmationBoy
            "3e4edd02-1bbf-465a-b3b4-d3b13ab9d099" -> GiftTheme.CatchBunny
            "4a0f7dc3-24ef-435e-8a82-f7491076d5cb" -> GiftTheme.CongratsPink
            "7de8fbd9-80d2-4fd4-9dcb-5cde9423f0c4" -> GiftTheme.Congrats
            "88ef0453-f603-de6d-5c2a-c6d1f64a3f65" -> GiftTheme.CongratsGreen
            "6c045901-7bad-47c8-ac89-e0a68db2c847" -> GiftTheme.CongratsDeluxe
            "8c395ed9-a0bd-22c0-5e11-226ed483249a" -> GiftTheme.Dinner
            "846c7ba8-ac9e-43e2-9816-52227520496d" -> GiftTheme.GiftCardEaster
            "dedcdfc9-47d0-4e4d-8545-31ed083bbf02" -> GiftTheme.Handshake
            "ac80ae57-e8a5-4316-b38b-e558d529404d" -> GiftTheme.Love
            "5f5b328d-7dde-41d8-a735-78ed6fc95943" -> GiftTheme.EasterBunny
            "e0694c0b-9a79-4d4d-be54-abb1511f5650" -> GiftTheme.Baby
            "f26fbbfd-8472-4110-923c-6e04b3edcf97" -> GiftTheme.HeartBoxLove
            "10e8ddbe-fb23-4048-8eed-567859ef403d" -> GiftTheme.Wedding
            "ff34ad47-2430-c7a3-7278-904c4bc518d5" -> GiftTheme.Christmas
            "e2e56e6c-22c5-b2e2-64c2-c25c418db418" -> GiftTheme.GiftCard
            "29d6d9a5-0b31-4430-a06e-b58459440976" -> GiftTheme.GiftCardDanishFlag
            "94ee2d6c-ed40-42dd-8ada-f48ad0bf74fd" -> GiftTheme.GiftCardRedWhite
            "b9293270-8ae2-4c87-bafa-b88a7d3c2563" -> GiftTheme.GiftCardOrangeLightblue
            "4ed8eaa9-5db6-461c-8378-c9ea43cb3f9e" -> GiftTheme.GiftCardGrayGreen
            "d110eef6-698a-48cd-b0a5-eab25a67bff4" -> GiftTheme.Fart
            "7ad9308f-2e51-41c1-9eda-cc1fa7c6f26d" -> GiftTheme.ConfirmationGirl
            "d20ac97f-445d-a927-54e7-a435318defaf" -> GiftTheme.Flowers
            "36bba406-cad0-bed7-44d3-f84e2d64af64" -> GiftTheme.Piggy
            "d5ea9f0e-61bd-406f-8fb2-0d4968d20184" -> GiftTheme.HeartBox
            "fff3076f-78a6-4a5e-8b00-10058dbdb600" -> GiftTheme.CongratsBlue
            "2a7e0ca6-6a85-446f-8fce-36f5eb45a557" -> GiftTheme.Winter
            "46d262f0-ba3c-007d-2f1e-93d7ff071739" -> GiftTheme.Cinema
            else -> {
                // An unrecognized id is logged at debug level with an exception for its stack
                // trace rather than thrown, so callers always get a theme back.
                Timber.d(IllegalArgumentException("wrapping $wrappingId is not supported in this app version"))
                // Callers must be ready for Unknown, which also covers an empty string or an id in
                // a different letter case.
                GiftTheme.Unknown
            }
        }
    }
}
