/*
 * Turns UI and error events into analytics actions sent through TrackingManager.track, and each
 * public extension maps one kind of input to one AppAction. Private helpers translate app and
 * service enums into the analytics enums. Every helper except the menu-item mapping falls back to
 * an Unknown, NotApplicable or Local case for null or unmatched input. Service URLs are reported
 * with GUID-shaped segments replaced by a placeholder.
 */
package app.di2

import android.Manifest
import app.action.AppAction
import app.action.ApiErrorType
import app.action.BackendSystem
import app.action.DrawerItem
import app.action.PermissionType
import app.action.TabDestination
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.service.model.ServiceError

fun TrackingManager.trackLocale(countryCode: String, languageCode: String) {
    track(AppAction.Reset(countryCode = countryCode, languageCode = languageCode))
}

/**
 * Maps the destination's view id to a tab: both mainFragment and homeFragment count as Home, and
 * any id not listed becomes Unknown.
 */
fun TrackingManager.trackTabSelected(fragmentId: Int) {
    val tab = when (fragmentId) {
        R.id.walletFragment -> TabDestination.Cards
        R.id.subscriptionsOverviewFragment -> TabDestination.Subscriptions
        R.id.payFragment -> TabDestination.Pay
        R.id.marketplacePageFragment -> TabDestination.Gifts
        R.id.mainFragment, R.id.homeFragment -> TabDestination.Home
        R.id.activityListFragment -> TabDestination.Activities
        R.id.boxFragment -> TabDestination.Box
        R.id.profileFragment -> TabDestination.Menu
        R.id.tipAFriendFragment -> TabDestination.TipAFriend
        else -> TabDestination.Unknown
    }
    track(AppAction.BottomNavigationItemClicked(tab))
}

/**
 * userMessage and invocationPoint pass through unchanged, while every other field is taken from
 * the optional serviceError.
 */
fun TrackingManager.trackError(errorDetails: ErrorDetails) {
    // A null serviceError still produces an event: serviceErrorType becomes Local, backendType
    // NotApplicable, and errorCode, technicalDescription and serviceUrl become empty strings.
    track(
        AppAction.ReceiveErrorToast(
            userMessage = errorDetails.userMessage,
            serviceErrorType = errorDetails.serviceError.errorType(),
            backendType = errorDetails.serviceError.backendType(),
            errorCode = errorDetails.serviceError?.errorId ?: "",
            technicalDescription = errorDetails.serviceError?.technicalDescription ?: "",
            serviceUrl = errorDetails.serviceError.serviceUrl(),
            invocationPoint = errorDetails.invocationPoint
        )
    )
}

fun TrackingManager.trackMessage(message: String) {
    track(AppAction.ReceiveInfoToast(message))
}

fun TrackingManager.trackMenuItemClicked(item: ProfileMenuItem) {
    track(AppAction.ViewNavigationScreen(item.toSection()))
}

fun TrackingManager.trackPermission(permission: String) {
    track(AppAction.ViewPermissionsOverlay(permission.permissionFromName()))
}

/**
 * The when has no else branch, so adding a new ProfileMenuItem constant stops this from compiling
 * until that constant is mapped.
 */
private fun ProfileMenuItem.toSection(): DrawerItem {
    return when (this) {
        ProfileMenuItem.LOGOUT -> DrawerItem.Logout
        ProfileMenuItem.BOX -> DrawerItem.Box
        ProfileMenuItem.WALLET -> DrawerItem.Wallet
        ProfileMenuItem.LOYALTY -> DrawerItem.Loyalty
        ProfileMenuItem.RECEIPTS -> DrawerItem.Receipts
        ProfileMenuItem.NEWS -> DrawerItem.News
        ProfileMenuItem.TIP_A_FRIEND -> DrawerItem.TipAFriend
        ProfileMenuItem.HELP -> DrawerItem.Help
        ProfileMenuItem.GIFTS -> DrawerItem.Gifts
        ProfileMenuItem.SUBSCRIPTIONS -> DrawerItem.Subscriptions
    }
}

/**
 * Returns null when there is no error or no url. Otherwise every 8-4-4-4-12 hex match becomes
 * {guid}, so /users/0f1e2d3c-aaaa-bbbb-cccc-0123456789ab/cards is reported as /users/{guid}/cards.
 */
private fun extractGuid(serviceError: ServiceError?): String? {
    val url = serviceError?.url ?: return null
    val guidPattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"
    return guidPattern.toRegex().replace(url, "{guid}")
}

/**
 * A null from extractGuid becomes an empty string, so the event's url field is never null.
 */
private fun ServiceError?.serviceUrl() = extractGuid(this) ?: ""

/**
 * A null error and any backend type other than Mainframe or Intrepid both map to NotApplicable.
 */
private fun ServiceError?.backendType() = when (this?.backendType) {
    ServiceError.BackendType.Mainframe -> BackendSystem.Mainframe
    ServiceError.BackendType.Intrepid -> BackendSystem.Intrepid
    else -> BackendSystem.NotApplicable
}

/**
 * A null error, or an error type not listed, maps to Local.
 */
private fun ServiceError?.errorType() = when (this?.errorType) {
    ServiceError.ErrorType.NotFound -> ApiErrorType.NotFound
    ServiceError.ErrorType.Backend -> ApiErrorType.Backend
    ServiceError.ErrorType.Timeout -> ApiErrorType.Timeout
    ServiceError.ErrorType.Io -> ApiErrorType.Io
    ServiceError.ErrorType.Connection -> ApiErrorType.Connection
    ServiceError.ErrorType.Unknown -> ApiErrorType.Unknown
    ServiceError.ErrorType.TooManyRequests -> ApiErrorType.TooManyRequests
    ServiceError.ErrorType.HighRiskActionAuthorization -> ApiErrorType.HighRiskActionAuthorization
    else -> ApiErrorType.Local
}

/**
 * Compares against Android's full permission name strings, so only fine location and contacts are
 * recognised and everything else is Unknown.
 */
private fun String.permissionFromName() = when (this) {
    Manifest.permission.ACCESS_FINE_LOCATION -> PermissionType.AccessFineLocation
    Manifest.permission.READ_CONTACTS -> PermissionType.ReadContacts
    else -> PermissionType.Unknown
}
