/*
 * Wraps one nullable Boolean taken from the JSON key CanChangeName.
 */
package dk.lorbelio.p2p.service.model.userretail

import com.google.gson.annotations.SerializedName

data class CanChangeNameResponse(
        @SerializedName("CanChangeName")
        val canChangeName: Boolean?)
