/*
 * Maps the JSON keys MaskedSsn, Name, Address and InfoFromRegistry into nullable fields, with
 * Address parsed into the nested Address class.
 */
package dk.lorbelio.p2p.service.model.userretail

import com.google.gson.annotations.SerializedName

data class PersonalDataResponse(
        @SerializedName("MaskedSsn")
        val maskedSsn: String?,

        @SerializedName("Name")
        val name: String?,

        @SerializedName("Address")
        val address: Address?,

        @SerializedName("InfoFromRegistry")
        val infoFromRegistry: Boolean?)
