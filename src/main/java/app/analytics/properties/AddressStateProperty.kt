/*
 * Reports the address state by turning each CountryScope into the label "Abroad" or "Protected"
 * whenever value is read.
 */
package app.analytics.properties

import app.action.CountryScope
import app.core.base.Property

public class AddressStateProperty(
    private val addressState: CountryScope
) : Property<String>(name = "Address State") {
    override val value: String
        get() = when (addressState) {
            CountryScope.Abroad -> "Abroad"
            CountryScope.Protected -> "Protected"
        }
}
