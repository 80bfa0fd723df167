/*
 * Holds the details of one looked-up alias; the JSON key productType fills aliasType, and Keep
 * preserves the class from shrinking.
 */
package dk.lorbelio.p2p.service.alias.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import com.google.gson.annotations.SerializedName

@Keep
data class LookUpAliasDetailsResponse(
    val id: String?,
    @SerializedName("productType")
    val aliasType: AliasType?,
    val isKnown: Boolean
)
