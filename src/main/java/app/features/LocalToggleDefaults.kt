/*
 * Holds a fixed table of local toggle keys with their default on/off values. On construction it
 * copies each entry into the public toggles list as a LocalToggleModel whose name and key are both
 * the table key.
 */
package app.features

open class LocalToggleDefaults {
    private val defaultValues = mapOf(
        "AutoLogin" to false,
        "PrefillQaTestDataValues" to false,
        "MixpanelTrackingToasts" to false,
        "ForceAllowRaiseIdLevel" to false,
        "IsSslPinningEnabled (Restart required)" to true,
        "OverrideVisionOperationalToNotAvailable" to false,
        "IsThreeDSecureEnabled" to true,
        "IsHomeActivityEnabled" to true,
        "Redirect logging enabled (Restart required)" to true,
        "Compact logs enabled (long symbols without separators are hidden)" to true,
        "Cache logging enabled (Restart required)" to false,
        "Is new greeting card enabled for receivers or preview" to true,
        "Is new greeting card enabled for givers" to false,
        "Is merchant payment flow enabled" to false
    )

    /**
     * Filled once during construction; callers get the same model objects, so changing isEnabled
     * on an entry changes it for every holder of this list.
     */
    val toggles = ArrayList<LocalToggleModel>()

    init {
        populateToggles()
    }

    /**
     * mapOf keeps insertion order, so the list follows the table's order.
     */
    private fun populateToggles() =
        defaultValues.forEach {
            toggles.add(LocalToggleModel(it.key, it.key, it.value))
        }

    companion object
}
