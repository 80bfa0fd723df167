/*
 * Translates each AppAction into Mixpanel calls: most branches send one named event with typed
 * property wrappers, and some also write user-profile (people) properties before tracking. onEvent
 * drops events that are not AppActions, then a when expression with no else maps each action to
 * its calls, so adding an AppAction subtype without a branch stops compilation. OpenApp and Reset
 * both write the same first-open, open-date, open-count and language profile values and both send
 * "Open App". Reset first runs reset, both flushes and initialSetup. parseLanguage is the only
 * helper and feeds both of those branches.
 */
package app.analytics2

import app.action.AppAction
import app.action.AppLanguage
import app.action.PaymentChannel
import app.analytics.properties.PermissionActionSelectedProperty
import app.analytics.properties.AmountEnteredAttribute2
import app.analytics.properties.BackendTypeAlternateProperty
import app.analytics.properties.BleEnabledAttribute
import app.analytics.properties.ContactBookPermissionProperty
import app.analytics.properties.DeviceLanguageAttribute
import app.analytics.properties.ErrorCodeProperty
import app.analytics.properties.ErrorMessageProperty
import app.analytics.properties.ErrorTypeProperty
import app.analytics.properties.FirstOpenAppProperty
import app.analytics.properties.HardwareTypeProperty
import app.analytics.properties.InfoMessageProperty
import app.analytics.properties.InvocationPointAttribute
import app.analytics.properties.LanguageProperty
import app.analytics.properties.LinkIdentifierProperty
import app.analytics.properties.LinkPathProperty
import app.analytics.properties.LinkSourceAppProperty
import app.analytics.properties.LinkSourceProperty
import app.analytics.properties.LocationPermissionAttribute
import app.analytics.properties.MenuItemNameProperty
import app.analytics.properties.MenuNameProperty
import app.analytics.properties.MerchantIdLegacyProperty
import app.analytics.properties.MessageIdProperty
import app.analytics.properties.NavItemNameProperty
import app.analytics.properties.NotificationTypeProperty
import app.analytics.properties.NotificationsEnabledAttribute
import app.analytics.properties.OpenAppDateProperty
import app.analytics.properties.OpenAppsCountAttribute
import app.analytics.properties.OverlayMessageProperty
import app.analytics.properties.OverlayTitleProperty
import app.analytics.properties.OverlayTypeProperty
import app.analytics.properties.PermissionTypeProperty
import app.analytics.properties.PermissionsOverlayTypeProperty
import app.analytics.properties.PosUnitIdProperty
import app.analytics.properties.ProductTypeProperty
import app.analytics.properties.ReceiverSelectedProperty
import app.analytics.properties.RssiAttribute
import app.analytics.properties.RssiThresholdAttribute
import app.analytics.properties.ServiceUrlProperty
import app.analytics.properties.TechnicalDescriptionProperty
import app.analytics.properties.UrlAttribute
import app.core.base.MixpanelTracker
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive
import app.setup.initialSetup

/**
 * Mixpanel 埋点实现。
 *
 * 新增 Action 时请同步新增 branch，`when` 为穷举检查。
 */
class MixpanelEventTracker(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {

    /**
     * Matches the code exactly and case-sensitively: "FI" gives AppLanguage.Finnish, while "fi" or
     * "SV" both fall to AppLanguage.Unknown.
     */
    private fun parseLanguage(language: String): AppLanguage = when (language) {
        "DA" -> AppLanguage.Danish
        "FI" -> AppLanguage.Finnish
        "EN" -> AppLanguage.English
        else -> AppLanguage.Unknown
    }

    override fun onEvent(event: Event) {
        // Returning here for other events also smart-casts event, so the when below can match
        // AppAction cases.
        if (event !is AppAction) return
        // Object cases such as AppAction.Dismiss are matched by equality and data-carrying ones by
        // is-checks; because .exhaustive makes this when an expression, it has no else and must
        // name every AppAction case.
        when (event) {
            // FirebaseEventTracker resets its analytics data on this same action, so this empty
            // branch is the Mixpanel side of that handling.
            AppAction.Dismiss -> {
                // Mixpanel 不上报 Dismiss 事件
            }
            is AppAction.InitiateUsingLink -> {
                // All four link fields go out as properties on a single event; no profile property
                // is written for links.
                mixpanel.trackWithProperties(
                    "Initiate Using Link",
                    LinkPathProperty(event.linkPath),
                    LinkIdentifierProperty(event.identifier),
                    LinkSourceProperty(event.source),
                    LinkSourceAppProperty(event.sourceApp)
                )
            }
            is AppAction.AllowLocationPermission -> {
                // The profile flag is written with the raw boolean before either event, for both
                // answers, while the event name carries the yes/no split.
                mixpanel.setPeopleProperty(LocationPermissionAttribute(event.allow))
                if (event.allow) {
                    mixpanel.trackAndToast("Allow Location Permission")
                } else {
                    mixpanel.trackAndToast("Don't Allow Location Permission")
                }
            }
            is AppAction.AllowContactsPermission -> {
                // Same pattern as location: the contact-book flag is stored for both answers, then
                // one of two event names is sent.
                mixpanel.setPeopleProperty(ContactBookPermissionProperty(event.allow))
                if (event.allow) {
                    mixpanel.trackAndToast("Allow Contact Book Permission")
                } else {
                    mixpanel.trackAndToast("Don't Allow Contact Book Permission")
                }
            }
            is AppAction.PressNextInHomeScreen -> {
                // Two properties built from the action's flags record whether an amount and a
                // receiver were set when Next was pressed.
                mixpanel.trackWithProperties(
                    "Press \"Next\" in home screen",
                    AmountEnteredAttribute2(event.isAmountEntered),
                    ReceiverSelectedProperty(event.isReceiverSelected)
                )
            }
            is AppAction.InteractWithPermissionsOverlay -> {
                mixpanel.trackWithProperties(
                    "Interact With Permissions Overlay",
                    PermissionsOverlayTypeProperty(event.permission),
                    PermissionActionSelectedProperty(event.actionSelected)
                )
            }
            is AppAction.ReceiveErrorToast -> {
                // Seven properties copy the error details from the action, including the
                // invocation point, so one event carries the whole error context.
                mixpanel.trackWithProperties(
                    "Receive Error Toast",
                    ErrorMessageProperty(event.userMessage),
                    ErrorTypeProperty(event.serviceErrorType),
                    BackendTypeAlternateProperty(event.backendType),
                    ErrorCodeProperty(event.errorCode),
                    TechnicalDescriptionProperty(event.technicalDescription),
                    ServiceUrlProperty(event.serviceUrl),
                    InvocationPointAttribute(event.invocationPoint)
                )
            }
            is AppAction.ReceiveInfoToast -> {
                mixpanel.trackWithProperties(
                    "Receive Info Toast",
                    InfoMessageProperty(event.message)
                )
            }
            is AppAction.ReceiveFullScreenOverlay -> {
                mixpanel.trackWithProperties(
                    "Receive Full Screen Overlay",
                    OverlayTitleProperty(event.overlayTitle),
                    OverlayMessageProperty(event.overlayMessage),
                    OverlayTypeProperty(event.overlayType)
                )
            }
            is AppAction.OpenApp -> {
                // now is read once, so FirstOpenAppProperty and OpenAppDateProperty receive the
                // identical value for this open.
                val now = TimeDefaults.defaultDuration()
                // The first-open value uses the Once setter and the open date the plain one, the
                // same split used by Reset and by the subscription payment completions.
                mixpanel.setPeoplePropertyOnce(FirstOpenAppProperty(now))
                mixpanel.setPeopleProperty(OpenAppDateProperty(now))
                // Passes 1.0 per OpenApp, so three opens make three calls, each adding 1.0.
                mixpanel.incrementPeopleProperty(OpenAppsCountAttribute(1.0))
                // The raw language string is mapped through parseLanguage, e.g. "DA" is stored as
                // AppLanguage.Danish; the device language on the next line is stored unmapped.
                mixpanel.setPeopleProperty(LanguageProperty(parseLanguage(event.language)))
                mixpanel.setPeopleProperty(DeviceLanguageAttribute(event.deviceLanguage))
                mixpanel.trackAndToast("Open App")
            }
            // Back, Cancel, Restart, Refresh and Resume each send one fixed event name with no
            // properties, and the names are worded differently from the actions, so trace reports
            // by event name, e.g. Back appears as "Close App".
            AppAction.Back -> {
                mixpanel.trackAndToast("Close App")
            }
            AppAction.Cancel -> {
                mixpanel.trackAndToast("View Home Screen")
            }
            AppAction.Restart -> {
                mixpanel.trackAndToast("Swipe To Confirm")
            }
            AppAction.Refresh -> {
                mixpanel.trackAndToast("Initiate Action Request")
            }
            AppAction.Resume -> {
                mixpanel.trackAndToast("Tap Invite Button")
            }
            // Pause and ViewNavigationScreen both send "Tap Menu Item": Pause passes
            // MenuItemNameProperty with no argument and the other passes MenuNameProperty, so the
            // properties tell them apart.
            AppAction.Pause -> {
                mixpanel.trackWithProperties(
                    "Tap Menu Item",
                    MenuItemNameProperty()
                )
            }
            is AppAction.BottomNavigationItemClicked -> {
                mixpanel.trackWithProperties(
                    "Tap Nav Item",
                    NavItemNameProperty(event.navItemName)
                )
            }
            is AppAction.ViewNavigationScreen -> {
                mixpanel.trackWithProperties(
                    "Tap Menu Item",
                    MenuNameProperty(event.navigationItem)
                )
            }
            is AppAction.ViewPermissionsOverlay -> {
                mixpanel.trackWithProperties(
                    "View Permissions Overlay",
                    PermissionTypeProperty(event.permission)
                )
            }
            is AppAction.InitiateMyShopBlePayment -> {
                // Both BLE branches set BleEnabledAttribute(true) with the Once setter before
                // tracking; the NFC branch does not touch it.
                mixpanel.setPeoplePropertyOnce(BleEnabledAttribute(true))
                // MyShop and POS BLE payments share the event name "Initiate BLE payment" and
                // differ by ProductTypeProperty and by their channel-specific ids.
                mixpanel.trackWithProperties(
                    "Initiate BLE payment",
                    ProductTypeProperty(PaymentChannel.MyShop),
                    MerchantIdLegacyProperty(event.myShopNumber)
                )
            }
            is AppAction.InitiatePosBlePayment -> {
                mixpanel.setPeoplePropertyOnce(BleEnabledAttribute(true))
                // The POS variant also sends the hardware type, the RSSI threshold and the RSSI
                // reading from the action.
                mixpanel.trackWithProperties(
                    "Initiate BLE payment",
                    ProductTypeProperty(PaymentChannel.Pos),
                    PosUnitIdProperty(event.posId),
                    HardwareTypeProperty(event.hardwareType),
                    RssiThresholdAttribute(event.rssiThreshold),
                    RssiAttribute(event.rssi)
                )
            }
            is AppAction.InitiateNfcPayment -> {
                // NFC payments are tagged PaymentChannel.Pos here and carry the POS id and the
                // URL.
                mixpanel.trackWithProperties(
                    "Initiate NFC payment",
                    ProductTypeProperty(PaymentChannel.Pos),
                    PosUnitIdProperty(event.posId),
                    UrlAttribute(event.url)
                )
            }
            is AppAction.ScanQr -> {
                // Unlike the payment branches, which fix the channel, the product type here comes
                // from the action itself.
                mixpanel.trackWithProperties(
                    "Scan QR",
                    ProductTypeProperty(event.productType),
                    UrlAttribute(event.url)
                )
            }
            is AppAction.ReceivePushNotification -> {
                // Receive sends no notification type; Show and Open below fix it to "Native
                // Notification", and Open leaves out the enabled flag.
                mixpanel.trackWithProperties(
                    "Receive Push Notification",
                    MessageIdProperty(event.messageId),
                    NotificationsEnabledAttribute(event.notificationsEnabled)
                )
            }
            is AppAction.ShowPushNotification -> {
                mixpanel.trackWithProperties(
                    "Show Push Notification",
                    NotificationTypeProperty("Native Notification"),
                    MessageIdProperty(event.messageId),
                    NotificationsEnabledAttribute(event.notificationsEnabled)
                )
            }
            is AppAction.OpenPushNotification -> {
                mixpanel.trackWithProperties(
                    "Open Push Notification",
                    NotificationTypeProperty("Native Notification"),
                    MessageIdProperty(event.messageId)
                )
            }
            is AppAction.Reset -> {
                // now is read before the reset steps and reused for both date properties below.
                val now = TimeDefaults.defaultDuration()
                // reset, both flushes and initialSetup all run before any profile write, so the
                // first-open, date, count and language values below come after them in call order.
                mixpanel.reset()
                mixpanel.flushPeople()
                mixpanel.flushEvents()
                // initialSetup is the extension imported from app.setup, called with the action's
                // country code.
                mixpanel.initialSetup(event.countryCode)

                // Repeats the OpenApp profile writes and event but without
                // DeviceLanguageAttribute, so a Reset writes no device language.
                mixpanel.setPeoplePropertyOnce(FirstOpenAppProperty(now))
                mixpanel.setPeopleProperty(OpenAppDateProperty(now))
                mixpanel.incrementPeopleProperty(OpenAppsCountAttribute(1.0))
                mixpanel.setPeopleProperty(
                    LanguageProperty(parseLanguage(event.languageCode))
                )
                // A Reset is reported under the same "Open App" name as OpenApp.
                mixpanel.trackAndToast("Open App")
            }
        }.exhaustive
    }
}
