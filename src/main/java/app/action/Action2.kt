package app.action

import app.mvi.Event

/**
 * Sealed, so a when expression over Action2 must cover every subclass, and adding a subclass
 * breaks such matches until it is handled.
 */
sealed class Action2 : Event {
  data class OpenApp(val language: String, val deviceLanguage: String) : Action2()

  /**
   * A singleton, so every Dismiss is the same instance and equality is identity.
   */
  object Dismiss : Action2()

  object Back : Action2()

  object Cancel : Action2()

  data class BottomNavigationItemClicked(
    val navItemName: TabDestination
  ) : Action2()

  data class ViewNavigationScreen(
    val navigationItem: DrawerItem
  ) : Action2()

  object Pause : Action2()

  data class ViewPermissionsOverlay(
    val permission: PermissionType
  ) : Action2()

  data class InitiateMyShopBlePayment(
    val myShopNumber: String
  ) : Action2()

  data class InitiatePosBlePayment(
    val posId: String,
    val hardwareType: String,
    val rssiThreshold: Int,
    val rssi: Int
  ) : Action2()

  data class InitiateNfcPayment(
    val posId: String,
    val url: String?
  ) : Action2()

  data class ScanQr(
    val productType: PaymentChannel,
    val url: String?
  ) : Action2()

  object Refresh : Action2()

  object Restart : Action2()

  object Resume : Action2()

  data class Reset(
    val countryCode: String,
    val languageCode: String
  ) : Action2()

  data class ReceiveErrorToast(
    val userMessage: String,
    val serviceErrorType: ApiErrorType,
    val backendType: BackendSystem,
    val errorCode: String,
    val technicalDescription: String,
    val serviceUrl: String,
    val invocationPoint: String
  ) : Action2()

  data class ReceiveInfoToast(val message: String) : Action2()

  data class ReceiveFullScreenOverlay(
    val overlayTitle: String,
    val overlayMessage: String,
    val overlayType: ThemeMode,
  ) : Action2()

  data class ReceivePushNotification(
    val messageId: String,
    val notificationsEnabled: Boolean
  ) : Action2()

  /**
   * This has the same fields as ReceivePushNotification but is a separate type, so the two never
   * compare equal.
   */
  data class ShowPushNotification(
    val messageId: String,
    val notificationsEnabled: Boolean
  ) : Action2()

  data class OpenPushNotification(val messageId: String) : Action2()

  data class AllowLocationPermission(val allow: Boolean) : Action2()

  data class AllowContactsPermission(val allow: Boolean) : Action2()

  data class InitiateUsingLink(
    val linkPath: String,
    val source: LinkSource,
    val sourceApp: AppSource,
    val identifier: String
  ) : Action2()

  data class PressNextInHomeScreen(val isAmountEntered: Boolean, val isReceiverSelected: Boolean) : Action2()

  data class InteractWithPermissionsOverlay(
    val permission: PermissionType,
    val actionSelected: PermissionPromptAction
  ) : Action2()

  enum class LinkSource {
    OtherApp,
    InApp
  }

  /**
   * OtherApp and InApp here are separate from the LinkSource constants with the same names, and
   * only OtherApp carries the sending app's name.
   */
  sealed class AppSource {
    data class OtherApp(val appName: String) : AppSource()
    object InApp : AppSource()
    object SourceUnknown : AppSource()
  }
}
