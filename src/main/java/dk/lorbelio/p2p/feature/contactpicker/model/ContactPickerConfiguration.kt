/*
 * Defines a closed set of contact picker setups as a sealed Parcelable class. Each singleton
 * subclass fixes the hint text, whether the QR and nearby-shop entry points show, how many aliases
 * may be picked, and which alias types and suggestion products apply. Because every variant is an
 * object, a configuration can travel inside a Parcelable and be checked by type, as the extension
 * at the end does.
 */
package dk.lorbelio.p2p.feature.contactpicker.model

import android.os.Parcelable
import androidx.annotation.StringRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import kotlinx.parcelize.Parcelize

/**
 * The base constructor has no defaults, so a new variant must state all six values.
 */
sealed class ContactPickerConfiguration(
    @StringRes val hintTextId: Int,
    val isQrEnabled: Boolean,
    val isNearbyShopsEnabled: Boolean,
    val maxAliases: Int,
    val validAliases: Array<AliasType>,
    val supportedSuggestionProducts: List<Product>,
): Parcelable {

    @Parcelize
    object Send: ContactPickerConfiguration(
        hintTextId = R.string.contact_picker_hint_send,
        isQrEnabled = true,
        isNearbyShopsEnabled = true,
        maxAliases = 1,
        validAliases = arrayOf(AliasType.PrivatePayment, AliasType.MyShop, AliasType.Box),
        supportedSuggestionProducts = listOf(Product.P2P, Product.MyShop, Product.Box)
    )

    @Parcelize
    object Request: ContactPickerConfiguration(
        hintTextId = R.string.contact_picker_hint_send,
        isQrEnabled = false,
        isNearbyShopsEnabled = false,
        maxAliases = 15,
        validAliases = arrayOf(AliasType.PrivatePayment),
        supportedSuggestionProducts = listOf(Product.P2P)
    )

    @Parcelize
    object Box: ContactPickerConfiguration(
        hintTextId = R.string.occasions_contact_picker_payee_hint,
        isQrEnabled = false,
        isNearbyShopsEnabled = true,
        maxAliases = 1,
        validAliases = arrayOf(AliasType.PrivatePayment, AliasType.MyShop),
        supportedSuggestionProducts = listOf(Product.P2P, Product.MyShop)
    )

    @Parcelize
    object Gifts: ContactPickerConfiguration(
        hintTextId = R.string.contact_picker_hint_send,
        isQrEnabled = false,
        isNearbyShopsEnabled = false,
        maxAliases = 1,
        validAliases = arrayOf(AliasType.PrivatePayment),
        supportedSuggestionProducts = listOf(Product.P2P)
    )

    @Parcelize
    object GiftsMyShop: ContactPickerConfiguration(
        hintTextId = R.string.contact_picker_hint_send,
        isQrEnabled = false,
        isNearbyShopsEnabled = true,
        maxAliases = 1,
        validAliases = arrayOf(AliasType.MyShop),
        supportedSuggestionProducts = listOf(Product.MyShop)
    )
}

/**
 * The type check works because Request is a singleton object, and every other variant returns
 * false.
 */
fun ContactPickerConfiguration.isRequestConfiguration(): Boolean {
    return this is ContactPickerConfiguration.Request
}
