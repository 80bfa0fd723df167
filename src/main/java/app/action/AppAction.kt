/*
 * Defines the closed set of app-level events, each an Event from app.mvi, for a consumer to match
 * on. Actions without data are singleton objects, and actions with data are data classes, which
 * gives them equality by value and copy.
 */
package app.action

import app.mvi.Event

/**
 * Sealed, so a when expression over AppAction must cover every subclass, and adding a subclass
 * breaks such matches until it is handled.
 */
sealed class AppAction : Event {
  data class OpenApp(val language: String, val deviceLanguage: String) : AppAction()

  object Dismiss : AppAction()

  object Back : AppAction()

  object Cancel : AppAction()

  data class BottomNavigationItemClicked(
    val navItemName: TabDestination
  ) : AppAction()

  data class ViewNavigationScreen(
    val navigationItem: DrawerItem
  ) : AppAction()

  object Pause : AppAction()

  data class ViewPermissionsOverlay(
    val permission: PermissionType
  ) : AppAction()

  data class InitiateMyShopBlePayment(
    val myShopNumber: String
  ) : AppAction()

  /**
   * Carries both the measured rssi and the rssiThreshold as plain Ints; nothing here compares
   * them, so any check between the two happens where the action is handled.
   */
  data class InitiatePosBlePayment(
    val posId: String,
    val hardwareType: String,
    val rssiThreshold: Int,
    val rssi: Int
  ) : AppAction()

  /**
   * The url is nullable, so a handler must cover the null case; the same holds for ScanQr.
   */
  data class InitiateNfcPayment(
    val posId: String,
    val url: String?
  ) : AppAction()

  data class ScanQr(
    val productType: PaymentChannel,
    val url: String?
  ) : AppAction()

  object Refresh : AppAction()

  object Restart : AppAction()

  object Resume : AppAction()

  data class Reset(
    val countryCode: String,
    val languageCode: String
  ) : AppAction()

  data class ReceiveErrorToast(
    val userMessage: String,
    val serviceErrorType: ApiErrorType,
    val backendType: BackendSystem,
    val errorCode: String,
    val technicalDescription: String,
    val serviceUrl: String,
    val invocationPoint: String
  ) : AppAction()

  data class ReceiveInfoToast(val message: String) : AppAction()

  data class ReceiveFullScreenOverlay(
    val overlayTitle: String,
    val overlayMessage: String,
    val overlayType: ThemeMode,
  ) : AppAction()

  /**
   * This has the same fields as ShowPushNotification, but the types differ, so
   * ReceivePushNotification("a", true) never equals ShowPushNotification("a", true).
   */
  data class ReceivePushNotification(
    val messageId: String,
    val notificationsEnabled: Boolean
  ) : AppAction()

  data class ShowPushNotification(
    val messageId: String,
    val notificationsEnabled: Boolean
  ) : AppAction()

  data class OpenPushNotification(val messageId: String) : AppAction()

  data class AllowLocationPermission(val allow: Boolean) : AppAction()

  data class AllowContactsPermission(val allow: Boolean) : AppAction()

  /**
   * The source and sourceApp values are set independently, so nothing here stops a pairing such as
   * LinkSource.InApp with AppSource.OtherApp.
   */
  data class InitiateUsingLink(
    val linkPath: String,
    val source: LinkSource,
    val sourceApp: AppSource,
    val identifier: String
  ) : AppAction()

  data class PressNextInHomeScreen(val isAmountEntered: Boolean, val isReceiverSelected: Boolean) : AppAction()

  data class InteractWithPermissionsOverlay(
    val permission: PermissionType,
    val actionSelected: PermissionPromptAction
  ) : AppAction()

  enum class LinkSource {
    OtherApp,
    InApp
  }

  /**
   * The names OtherApp and InApp match LinkSource's constants but are different types. Only
   * OtherApp carries an appName, and SourceUnknown has no LinkSource counterpart.
   */
  sealed class AppSource {
    data class OtherApp(val appName: String) : AppSource()
    object InApp : AppSource()
    object SourceUnknown : AppSource()
  }
}
