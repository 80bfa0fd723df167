/*
 * Holds settings received from remote configuration: two sets of named boolean toggles, two key
 * identifiers, an activation code delay and two alias regex patterns. Each update method takes a
 * list of toggles or key/value configurations and replaces the matching fields. Alias patterns
 * keep their previous value when a key is missing. isEnabled checks the primary map, then the
 * secondary map, and otherwise returns false.
 */
package app.features

import dk.lorbelio.p2p.helper.model.Configuration
import dk.lorbelio.p2p.helper.model.IntrepidToggle
import io.reactivex.subjects.BehaviorSubject

open class RemoteConfig(aliasEnabled: Boolean, myShopFallbackRegex: String) {

    var jweKid: String? = null
        private set
    var giftsJweKid: String? = null
        private set

    /**
     * Empty until updatePrimaryToggles runs, so isEnabled returns false for these names before
     * then.
     */
    open var primaryToggles: Map<String, Boolean> = HashMap()
        protected set

    open var secondaryToggles: Map<String, Boolean> = HashMap()
        protected set

    val primaryToggleNames = arrayOf(
        "ActivationCodeDelayForFreshAppLoginEnabled",
        "UseSignatureInOnboardingEnabled",
        "ThreeDSecureTwoPointOne",
        "SubsIntrepidMigrationForceUpgrade",
        "AndroidAvailabilityEnabled",
        "DisableForgotPinCardFlow",
        "FreshInstallOnIntrepidToggle"
    )

    /**
     * Open, so a subclass can change which names updateSecondaryToggles looks up.
     */
    open val secondaryToggleNames: Array<String> = arrayOf(
        "PrivatePaymentOnIntrepid",
        "CardPassthroughDeliveryAddressOnIntrepid",
        "NewLimitsOnIntrepid",
        "SendingAccountsEnabled",
        "GiftsRedeemCodeDeliveryMethodEnabled",
        "CardPassthroughShowDeliveryOptionInSettingsOnIntrepid",
        "TipAFriendEnabled",
        "GiftsRedeemCodeRecipientEnabled",
        "DisableUnknownUserPayment",
        "P2PRequestSplitOnIntrepid",
        "ActivityListExportEnabled",
        "ActivityListSearchEnabled",
        "SendingAccountsForPrivatePaymentsEnabled",
        "UserReactionsEnabled",
        "MoneyGiftsP2PShortcutEnabled",
        "HomeScreenFaceliftEnabled",
        "ContactsSuggestionsEnabled",
        "OccasionsOnIntrepid",
        "SendingAccountsForGiftsEnabled",
        "SendingAccountsForBoxEnabled"
    )

    /**
     * Stays at 1800 unless a configuration supplies a non-empty value.
     */
    var activationCodeDelaySeconds = ACTIVATION_CODE_DELAY
        private set

    private val configUpdates = BehaviorSubject.create<Boolean>()

    // "a^" never matches anything, so occasion aliases are disabled
    var occasionAliasRegex =
        if (aliasEnabled) "^((((?i)box)\\d+)|(\\d{4}[a-zA-Z]{2}))\$" else "a^"
        private set

    var myShopAliasRegex: String = myShopFallbackRegex
        private set

    private fun findConfigValue(patternMap: List<Configuration>, key: String): String? {
        // Returns the value of the first matching entry, so a later duplicate key is ignored;
        // returns null when the key is absent.
        return patternMap.firstOrNull { it.key == key }?.value
    }

    private fun isToggleEnabled(list: List<IntrepidToggle>, toggleKey: String): Boolean {
        // A toggle counts as on if any entry with its key is enabled, so duplicates with mixed
        // states read as enabled.
        return list.isNotEmpty() && list.any { matchesToggle(it, toggleKey) }
    }

    private fun matchesToggle(it: IntrepidToggle, toggleKey: String) =
        it.key == toggleKey && it.isEnabled

    fun isEnabled(key: String): Boolean {
        // When a name is in both maps, the primary value wins; unknown names give false.
        return primaryToggles[key] ?: secondaryToggles[key] ?: false
    }

    fun updateSecondaryToggles(toggles: List<IntrepidToggle>) {
        // Every configured secondary name gets an entry, and names missing from the list map to
        // false; an empty list turns every name off.
        secondaryToggles = secondaryToggleNames.map {
            it to isToggleEnabled(toggles, it)
        }.toMap()
    }

    fun applyConfigurations(configurations: List<Configuration>) {
        // Overwritten on every call, so these become null when the key is missing from this list.
        jweKid = findConfigValue(configurations, "JweKid")
        giftsJweKid = findConfigValue(configurations, "GiftsJweKid")
        findConfigValue(configurations, "ActivationCodeDelayForFreshAppLoginInSeconds")
            ?.let { value ->
                if (value.isNotEmpty()) {
                    // toInt throws NumberFormatException for a non-numeric value such as "30s";
                    // "45" sets the delay to 45.
                    activationCodeDelaySeconds = value.toInt()
                }
            }
    }

    fun updatePrimaryToggles(toggles: List<IntrepidToggle>) {
        // All seven primary names get an entry, and names absent from the list map to false.
        primaryToggles = primaryToggleNames.map {
            it to isToggleEnabled(toggles, it)
        }.toMap()
    }

    fun applyAliasConfigurations(configurations: List<Configuration>) {
        // Unlike applyConfigurations, a missing key keeps the current pattern instead of clearing
        // it.
        occasionAliasRegex = findConfigValue(configurations, "OccasionAliasRegex") ?: occasionAliasRegex
        myShopAliasRegex = findConfigValue(configurations, "MyShopAliasRegex") ?: myShopAliasRegex
        configUpdates.onNext(true)
    }

    companion object {
        /**
         * Default delay used until a configuration value replaces it.
         */
        private const val ACTIVATION_CODE_DELAY = 1800
    }
}
