/*
 * Key/value pair mapped by Gson from the JSON fields Key and Value.
 */
package dk.lorbelio.p2p.helper.model

import com.google.gson.annotations.SerializedName

class Configuration {
    @SerializedName("Key")
    var key = ""

    @SerializedName("Value")
    var value: String? = ""
}
