/*
 * Labels a gift's wrapping theme under "Wrapping Type", with one fixed name for each GiftTheme
 * value. Unknown is also passed to logUnknownValue.
 */
package app.analytics.properties

import app.action.GiftTheme
import app.core.base.Property
import app.setup.logUnknownValue

class WrappingTypeProperty(private val wrappingType: GiftTheme) :
    Property<String>(name = "Wrapping Type") {
    override val value: String
        get() = when (wrappingType) {
            GiftTheme.Baby -> "Baby"
            GiftTheme.Birthday -> "Birthday"
            GiftTheme.CatchBunny -> "CatchBunny"
            GiftTheme.Christmas -> "Christmas"
            GiftTheme.Cinema -> "Cinema"
            // The confirmation themes use a K spelling, "KonfirmationBoy" and "KonfirmationGirl",
            // which differs from the enum names.
            GiftTheme.ConfirmationBoy -> "KonfirmationBoy"
            GiftTheme.ConfirmationGirl -> "KonfirmationGirl"
            GiftTheme.Congrats -> "Congrats"
            GiftTheme.CongratsBlue -> "CongratsBlue"
            // The words are reordered here, so CongratsDeluxe is reported as "DeluxeCongrats".
            GiftTheme.CongratsDeluxe -> "DeluxeCongrats"
            GiftTheme.CongratsGreen -> "CongratsGreen"
            GiftTheme.CongratsPink -> "CongratsPink"
            GiftTheme.Dinner -> "Dinner"
            GiftTheme.EasterBunny -> "EasterBunny"
            // Fart gains a prefix and is reported as "ThanksFart".
            GiftTheme.Fart -> "ThanksFart"
            GiftTheme.Flowers -> "Flowers"
            GiftTheme.GiftCard -> "GiftCard"
            GiftTheme.GiftCardDanishFlag -> "GiftCardDanishFlag"
            GiftTheme.GiftCardGrayGreen -> "GiftCardGrayGreen"
            // The final word is capitalised as "LightBlue", unlike the enum's "Lightblue".
            GiftTheme.GiftCardOrangeLightblue -> "GiftCardOrangeLightBlue"
            GiftTheme.GiftCardRedWhite -> "GiftCardRedWhite"
            GiftTheme.GiftCardEaster -> "GiftCardEaster"
            // Handshake gains the same prefix as Fart, giving "ThanksHandshake".
            GiftTheme.Handshake -> "ThanksHandshake"
            GiftTheme.HeartBox -> "HeartBox"
            GiftTheme.HeartBoxLove -> "HeartBoxLove"
            GiftTheme.Love -> "Love"
            GiftTheme.Piggy -> "Piggy"
            GiftTheme.Wedding -> "Wedding"
            GiftTheme.Winter -> "Winter"
            // This passes the literal "Unknown" to logUnknownValue rather than the theme, then
            // reports "Unknown".
            GiftTheme.Unknown -> logUnknownValue("Unknown").let { "Unknown" }
        }

}
