/*
 * Mapper result: a handled flag and an optional message string resource.
 */
package dk.lorbelio.p2p.feature.regainaccess

import androidx.annotation.StringRes

data class RegainAccessLegacyErrorData(
    val isHandled: Boolean,
    @StringRes val errorMessageResource: Int?
)
