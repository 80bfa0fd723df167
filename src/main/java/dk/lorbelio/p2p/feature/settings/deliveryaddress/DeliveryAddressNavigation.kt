/*
 * Extension functions on SettingsAddressesFragment that open the delivery registration flow, open
 * the address editor for a new or an existing address, and open a help URL from string resources
 * through an ACTION_VIEW intent. The registration and editor screens start with
 * startActivityForResult, so their results return to the fragment under request code 5300 or 5333.
 * The help link reports a missing handler through the onError callback.
 */
package dk.lorbelio.p2p.feature.settings.deliveryaddress

import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity
import dk.lorbelio.p2p.feature.online.delivery.registration.model.StartFrom
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.helper.startActivitySafely
import timber.log.Timber

/**
 * Start activity for delivery registration.
 */
internal fun SettingsAddressesFragment.startDeliveryRegistration(userDeliveryData: UserDeliveryData) {
    // Returns silently when the fragment has no context, for example when it is not attached, so
    // no screen is opened.
    val context = context ?: return

    // The two unnamed flags are computed here: whether the stored email is non-blank, and whether
    // any delivery address is an Address.Home.
    val intent = DeliveryRegistrationActivity.createIntent(
        context = context,
        StartFrom.Settings,
        userIdentityData = userDeliveryData.userIdentityData,
        userDeliveryData.email.isNotBlank(),
        userDeliveryData.deliveryAddresses.any { it is Address.Home }
    )
    startActivityForResult(intent, 5300)
}

/**
 * Opens the add new address screen.
 */
internal fun SettingsAddressesFragment.startEditAddress(userDeliveryData: UserDeliveryData) {
    val context = context ?: return
    // Adding and editing share request code 5333, so the result handler cannot tell them apart by
    // code alone. Only the extra address argument in startEditExistingAddress marks the edit case.
    startActivityForResult(
        EditDeliveryAddressActivity.createIntent(
            context = context,
            userDeliveryData,
            isPaymentFlow = false
        ),
        5333
    )
}

/**
 * Opens the edit screen for an existing address.
 */
internal fun SettingsAddressesFragment.startEditExistingAddress(
    address: Address,
    userDeliveryData: UserDeliveryData
) {
    val context = context ?: return

    startActivityForResult(
        EditDeliveryAddressActivity.createIntent(
            context = context,
            userDeliveryData,
            isPaymentFlow = false,
            address
        ),
        5333
    )
}

/**
 * Open external activity that provides information about transferring delivery address help.
 */
internal fun SettingsAddressesFragment.openTransferHelp(onError: (Throwable) -> Unit) {
    val url = resources.getString(R.string.settings_address_transfer_help_url)

    try {
        val context = context ?: return
        // Only ActivityNotResolvedException is caught. It is logged at debug level and passed to
        // onError, and any other exception propagates to the caller.
        context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (error: ActivityNotResolvedException) {
        Timber.d(error)
        // Pass error to the caller.
        onError(error)
    }
}
