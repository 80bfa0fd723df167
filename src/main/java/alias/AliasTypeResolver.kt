package alias

import android.text.TextUtils
import app.action.ContactAliasType
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.utils.AppPreferences

/**
 * Tells what kind of number an alias is. Box and MyShop numbers are recognised by the patterns the
 * backend configures (read through FeatureFlags); phone numbers by the region's phone rules.
 */
object AliasTypeResolver {

    /**
     * Box, then MyShop, then a valid phone number; anything else is Unknown. With [isFillingOut] the
     * number is still being typed, so digits that could grow into a phone number count as one.
     */
    @JvmStatic
    @JvmOverloads
    fun resolve(alias: String?, features: FeatureFlags, isFillingOut: Boolean = false): AliasType {
        if (alias.isNullOrBlank()) return AliasType.Unknown
        val number = alias.replace(" ", "")
        return when {
            Regex(features.getIntrepidLabel()).matches(number) -> AliasType.Box
            Regex(features.getIntrepidName()).matches(number) -> AliasType.MyShop
            PhoneNumberHelper.isValidAlias(number) -> AliasType.PrivatePayment
            isFillingOut && TextUtils.isDigitsOnly(number.removePrefix("+")) -> AliasType.PrivatePayment
            else -> AliasType.Unknown
        }
    }

    /**
     * The number as it is stored and sent for the given type: a phone number without its country
     * code, e.g. "+45 12 34 56 78" gives "12345678". [isFillingOut] makes no difference here; the
     * number is cleaned the same way while it is typed.
     */
    @JvmStatic
    fun resolve(input: String, aliasTypeHint: AliasType, isFillingOut: Boolean): String =
        Alias(input, aliasTypeHint).cleaned

    /** The contact type reported to tracking for an alias. */
    @JvmStatic
    fun resolve(alias: Alias): ContactAliasType = when (alias.aliasType) {
        AliasType.PrivatePayment -> ContactAliasType.PrivatePayment
        AliasType.MyShop -> ContactAliasType.MyShop
        AliasType.Box -> ContactAliasType.Box
        AliasType.Unknown -> ContactAliasType.Unknown
    }

    /** True for the signed-in user's own phone number. */
    @JvmStatic
    fun isOwnAlias(alias: Alias): Boolean {
        val own = AppPreferences.getInstance().getPhoneNumber()
        return alias.aliasType == AliasType.PrivatePayment && !own.isNullOrEmpty() &&
            Alias(own, AliasType.PrivatePayment).cleaned == alias.cleaned
    }

    /** A complete phone number of the region; a blank one passes when [allowBlank]. */
    @JvmStatic
    fun isPhoneNumber(phoneNumber: String?, allowBlank: Boolean): Boolean =
        if (phoneNumber.isNullOrBlank()) allowBlank else PhoneNumberHelper.isValidPhoneFormat(phoneNumber)

    /** A phone number that is not of MyShop length. */
    @JvmStatic
    fun isPrivatePaymentAlias(alias: String?): Boolean =
        !PhoneNumberHelper.isMyShopNumber(alias) && PhoneNumberHelper.isValidAlias(alias)
}

/** The alias type of this number, as [AliasTypeResolver.resolve] tells it. */
fun String.getAliasType(features: FeatureFlags): AliasType = AliasTypeResolver.resolve(this, features)
