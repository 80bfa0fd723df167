/*
 * Holds one non-null name; @Keep stops code shrinking from removing it.
 */
package dk.lorbelio.p2p.service.model.userretail

import androidx.annotation.Keep

@Keep
data class NameResponse(val name: String)
