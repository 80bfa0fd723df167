/*
 * Pairs a session token with one of four Flow values; @Keep protects it from code shrinking.
 */
package dk.lorbelio.p2p.feature.generalbeginning.models

import androidx.annotation.Keep

@Keep
data class GeneralBeginningResponse(val sessionToken: String, val flow: Flow) {
    enum class Flow {
        Onboard,

        RegainAccess,

        FreshInstall,

        FreshInstallWithEid
    }
}
