/*
 * Holds three nullable address lines, which Gson fills from the JSON keys Line1, Line2 and Line3.
 */
package dk.lorbelio.p2p.service.model.userretail

import com.google.gson.annotations.SerializedName

data class Address(
        @SerializedName("Line1")
        val line1: String?,

        @SerializedName("Line2")
        val line2: String?,

        @SerializedName("Line3")
        val line3: String?)
