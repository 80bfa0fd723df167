/*
 * Pairs validated card data with the blocked-session state so both travel together as one value.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationData

data class EnterCardDigitsData(
    val data: RegainAccessWithCardValidationData,
    val sessionBlocked: SessionBlocked
)
