package app.features

import android.content.Context
import app.buildinfo.BuildEnvironmentChecker
import app.builditem.BuildItem
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TestEnvironment

/**
 * Offers a group of toggles.
 *
 * Takes into account whether we should be fetching values from the server or local defaults.
 */
open class FeatureFlags(
    appContext: Context,
    countryHelper: RegionConfig,
    private val versionHelper: BuildEnvironmentChecker
) {
    private val resourcesHelper: ResourceFeatureFlags
    private val backendToggles: ReceiptConnectFlags
    private val toggleStore: LocalToggleDefaults
    private val intrepidFeatures: RemoteConfig
    private val qaOverrides: BackendQaOverrides
    private val toggleProvider: LocalToggleStore

    /**
     * Order matters here. qaOverrides reads toggle names from intrepidFeatures, and toggleProvider
     * takes its defaults from toggleStore, so both sources must be built first.
     */
    init {
        val resources = appContext.resources
        resourcesHelper = ResourceFeatureFlags(resources)
        backendToggles = ReceiptConnectFlags()
        toggleStore = LocalToggleDefaults()
        intrepidFeatures = RemoteConfig(countryHelper.isDanish(), countryHelper.shopFallbackValidationRegex)
        // QA overrides only cover the primary and secondary toggle names known at construction.
        qaOverrides = BackendQaOverrides(appContext, getIntrepidFeatures().primaryToggleNames, getIntrepidFeatures().secondaryToggleNames)
        toggleProvider = LocalToggleStore(appContext, toggleStore.toggles)
    }

    /**
     * Check against the local toggle store, using a stored value when there is one.
     */
    private fun isRemoteFlag(key: String): Boolean {
        // Reads only the local toggle store, never RemoteConfig or QA overrides. A stored value
        // wins over the store's default, e.g. a stored false beats a default of true.
        return if (toggleProvider.hasValue(key)) {
            val storedValue = toggleProvider.getStoredValue(key)
            storedValue
        } else {
            toggleProvider.isEnabled(key)
        }
    }

    /**
     * Check against the remote backend value, except if we are running a nonprod flavour, where QA can override a value set from the backend.
     *
     * If there is an override set from QA, return the override.
     */
    private fun isFlagEnabled(flag: String): Boolean {
        // Release builds ignore QA overrides. Other builds use a stored override when there is
        // one, and otherwise RemoteConfig. For example, with an override of true and a remote
        // value of false, release gives false and other builds give true.
        if (versionHelper.isReleaseBuild()) {
            return getIntrepidFeatures().isEnabled(flag)
        } else if (qaOverrides.hasOverride(flag)) {
            return qaOverrides.getFlag(flag)
        } else {
            return getIntrepidFeatures().isEnabled(flag)
        }
    }

    /**
     * Check against the backend configuration.
     *
     * @return True if the backend enabled receipts.
     */
    open val isLocalReceiptsEnabled: Boolean
        get() = backendToggles.getEnableReceipts

    /**
     * @return True if we are allowed to store transaction receipts.
     */
    open val isNativeFlag: Boolean
        get() = resourcesHelper.isStoreReceiptEnabled

    /**
     * Check if we must enforce raise id level.
     */
    open fun isRaiseIdLevelForced(): Boolean {
        return isRemoteFlag("ForceAllowRaiseIdLevel")
    }

    /**
     * Check if card pin reset flow is disabled.
     */
    open fun isForgotPinCardFlowDisabled(): Boolean {
        return isFlagEnabled("DisableForgotPinCardFlow")
    }

    open val isFreshInstallToggle: Boolean
        get() = isFlagEnabled("FreshInstallOnIntrepidToggle")

    /**
     * Enables gift code delivery method on redeem screen.
     */
    open fun isGiftsRedeemDeliveryEnabled(): Boolean {
        return isFlagEnabled("GiftsRedeemCodeDeliveryMethodEnabled")
    }

    /**
     * Enables gift code recipient contact on the redeem screen.
     */
    open fun isGiftsRedeemRecipientEnabled(): Boolean {
        return isFlagEnabled("GiftsRedeemCodeRecipientEnabled")
    }

    /**
     * Are we using the new home activity?
     */
    open fun isHomeActivityEnabled(): Boolean {
        return isRemoteFlag("IsHomeActivityEnabled")
    }

    open val isActionUriDeepLinkEnabled: Boolean
        get() = isFlagEnabled("ActionUriDeepLinkEnabled")

    open fun isHomeScreenFaceliftEnabled(): Boolean {
        return isFlagEnabled("HomeScreenFaceliftEnabled")
    }

    open fun isPrivatePaymentOnIntrepid(): Boolean {
        return isFlagEnabled("PrivatePaymentOnIntrepid")
    }

    open fun isMerchantPaymentFlowEnabled(): Boolean {
        // The key contains spaces and must match the stored toggle name exactly. The same holds
        // for the other spaced keys.
        return isRemoteFlag("Is merchant payment flow enabled")
    }

    open fun isMoneyGiftsShortcutEnabled(): Boolean {
        return isFlagEnabled("MoneyGiftsP2PShortcutEnabled")
    }

    open fun isGreetingCardForGiversEnabled(): Boolean {
        return isRemoteFlag("Is new greeting card enabled for givers")
    }

    open fun isGreetingCardForReceiversEnabled(): Boolean {
        return isRemoteFlag("Is new greeting card enabled for receivers or preview")
    }

    /**
     * See if we are allowed to run the request split flow on Intrepid APIs.
     */
    open fun isRequestSplitOnIntrepidEnabled(): Boolean {
        return isFlagEnabled("P2PRequestSplitOnIntrepid")
    }

    open fun isUnknownUserPaymentDisabled(): Boolean {
        return isFlagEnabled("DisableUnknownUserPayment")
    }

    /**
     * Only outside the test environment and on a non-prod server.
     */
    open fun isQaTestDataPrefillEnabled(): Boolean {
        // All three conditions must hold. The test environment check comes first and
        // short-circuits before the store is read.
        return !TestEnvironment.isTestEnvironment() && isRemoteFlag("PrefillQaTestDataValues") && versionHelper.isNonProdServer()
    }

    open fun isRedirectLoggingEnabled(): Boolean {
        return isRemoteFlag("Redirect logging enabled (Restart required)")
    }

    /**
     * Can we show availability statuses?
     */
    open fun isAndroidAvailabilityEnabled(): Boolean {
        return isFlagEnabled("AndroidAvailabilityEnabled")
    }

    open fun isSendingAccountsForPrivatePaymentsEnabled(): Boolean {
        return isFlagEnabled("SendingAccountsForPrivatePaymentsEnabled")
    }

    open val isSendingAccountsEnabled: Boolean
        get() = isFlagEnabled("SendingAccountsEnabled")

    open fun isSendingAccountsForGiftsEnabled(): Boolean {
        return isFlagEnabled("SendingAccountsForGiftsEnabled")
    }

    open val isCardPassthroughDeliveryOptionShown: Boolean
        get() = isFlagEnabled("CardPassthroughShowDeliveryOptionInSettingsOnIntrepid")

    /**
     * Are we using the new onboarding that requires signing?
     */
    open val isSignatureInOnboardingEnabled: Boolean
        get() = isFlagEnabled("UseSignatureInOnboardingEnabled")

    /**
     * Is SSL pinning enabled? Always true for release builds.
     */
    open val isSslPinningEnabled: Boolean
        get() = versionHelper.isReleaseBuild() || isRemoteFlag("IsSslPinningEnabled (Restart required)")

    open fun isSubsMigrationForceUpgrade(): Boolean {
        return isFlagEnabled("SubsIntrepidMigrationForceUpgrade")
    }

    /**
     * Returns RemoteConfig's activation code delay seconds unchanged.
     */
    open val intrepidVersion: Int
        get() {
            return getIntrepidFeatures().activationCodeDelaySeconds
        }

    /**
     * Do we support 3DS on the transactions APIs?
     */
    open val isThreeDSecureEnabled: Boolean
        get() = versionHelper.isProdServer() || isRemoteFlag("IsThreeDSecureEnabled")

    /**
     * The name is always added and the label only when the occasions flag is on, so the list holds
     * one or two items, label first.
     */
    fun buildItems(): List<BuildItem> {
        val items = ArrayList<BuildItem>()
        if (isOccasionsOnIntrepidEnabled()) {
            items.add(BuildItem.Label(getIntrepidLabel()))
        }
        items.add(BuildItem.Name(getIntrepidName()))
        return items
    }

    /**
     * Do we support 3DS 2.1 on the transactions APIs?
     */
    open fun isThreeDSecureTwoPointOneEnabled(): Boolean {
        return isFlagEnabled("ThreeDSecureTwoPointOne")
    }

    fun getQaOverrides(): BackendQaOverrides {
        return qaOverrides
    }

    open val isTipAFriendEnabled: Boolean
        get() = isFlagEnabled("TipAFriendEnabled")

    /**
     * Returns the owned instance that storeNames updates through BackendIntrepidFeatureManager.
     */
    val getBackendToggles: ReceiptConnectFlags
        get() = backendToggles

    open val isUserReactionsEnabled: Boolean
        get() = isFlagEnabled("UserReactionsEnabled")

    /**
     * Both getIntrepidLabel and getIntrepidName return regex strings from RemoteConfig.
     */
    open fun getIntrepidLabel(): String {
        return getIntrepidFeatures().occasionAliasRegex
    }

    open fun getIntrepidFeatures(): RemoteConfig {
        return intrepidFeatures
    }

    fun getToggleStore(): LocalToggleDefaults {
        return toggleStore
    }

    fun getToggleProvider(): LocalToggleStore {
        return toggleProvider
    }

    open fun getIntrepidName(): String {
        return getIntrepidFeatures().myShopAliasRegex
    }

    open fun isVisionOperationalOverridden(): Boolean {
        return isRemoteFlag("OverrideVisionOperationalToNotAvailable")
    }

    open fun isCardPassthroughAddressEnabled(): Boolean {
        return isFlagEnabled("CardPassthroughDeliveryAddressOnIntrepid")
    }

    open fun isActivityListExportEnabled(): Boolean {
        return isFlagEnabled("ActivityListExportEnabled")
    }

    open val isActivityListSearchEnabled: Boolean
        get() = isFlagEnabled("ActivityListSearchEnabled")

    open fun isInvoicesEnabled(): Boolean {
        return isFlagEnabled("InvoicesEnabled")
    }

    open fun isSubscriptionsEnabled(): Boolean {
        return isFlagEnabled("SubscriptionsEnabled")
    }

    open fun isLimitsFlowEnabled(): Boolean {
        return isFlagEnabled("NewLimitsOnIntrepid")
    }

    open fun isAutoLoginEnabled(): Boolean {
        return isRemoteFlag("AutoLogin")
    }

    open fun isOccasionsOnIntrepidEnabled(): Boolean {
        return isFlagEnabled("OccasionsOnIntrepid")
    }

    open fun isCompactLogsEnabled(): Boolean {
        return isRemoteFlag("Compact logs enabled (long symbols without separators are hidden)")
    }

    open val isCacheLoggingEnabled: Boolean
        get() = isRemoteFlag("Cache logging enabled (Restart required)")

    /**
     * False until storeNames has set the backend flags.
     */
    open fun isConnectEnabledLocal(): Boolean {
        return backendToggles.getConnectEnabled
    }

    open val isContactsSuggestionsEnabled: Boolean
        get() = isFlagEnabled("ContactsSuggestionsEnabled")

    open fun isActivationCodeDelayEnabled(): Boolean {
        return isFlagEnabled("ActivationCodeDelayForFreshAppLoginEnabled")
    }

    /**
     * These local properties read app resources only, never RemoteConfig or QA overrides.
     */
    open val isLocalPinEnabled: Boolean
        get() = resourcesHelper.isAddContactEnabled

    open val isLocalFaceEnabled: Boolean
        get() = resourcesHelper.isCprUpgradeEnabled

    open val isLocalDeviceBound: Boolean
        get() = resourcesHelper.isNearbyEnabled

    open val isLocalEnvironmentFlag: Boolean
        get() = resourcesHelper.isOnlineEnabled

    open val isLocalTestMode: Boolean
        get() = resourcesHelper.isReceiptDetailsEnabled
}
