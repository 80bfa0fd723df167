/*
 * Holds a phone number and person id; @Keep protects it from code shrinking.
 */
package dk.lorbelio.p2p.feature.generalbeginning.models

import androidx.annotation.Keep

@Keep
data class GeneralBeginningRequest(val phoneNumber: String, val personId: String)
