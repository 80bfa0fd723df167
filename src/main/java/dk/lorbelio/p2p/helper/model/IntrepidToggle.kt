/*
 * Enabled flag for a key, mapped by Gson from JSON fields Enabled and Key.
 */
package dk.lorbelio.p2p.helper.model

import com.google.gson.annotations.SerializedName

class IntrepidToggle {
    @SerializedName("Enabled")
    var isEnabled = false

    @SerializedName("Key")
    var key = ""
}
