/*
 * Returns the injected availability provider, or a new default one on each access when none was
 * given.
 */
package app.playservices

class ApiAvailabilityProviderHolder(
    private val providerOrNull: ApiAvailabilityProvider? = null
) {
    val provider: ApiAvailabilityProvider
        get() = providerOrNull ?: DefaultApiAvailabilityProvider()
}
