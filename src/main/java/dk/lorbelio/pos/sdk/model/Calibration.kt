/*
 * Holds a terminal calibration entry that Gson maps from the named JSON fields, and tells whether
 * the entry belongs to a given terminal.
 */
package dk.lorbelio.pos.sdk.model

import com.google.gson.annotations.SerializedName

data class Calibration(
    @SerializedName("TerminalUUID")
    val terminalUUID: String? = null,

    @SerializedName("RSSI")
    val RSSI: Int = 0,

    @SerializedName("TerminalName")
    val terminalName: String? = null,

    @SerializedName("TerminalType")
    val terminalType: Int? = null,

    @SerializedName("IsDefault")
    private val isDefault: Boolean = false
) {
    // A null name is treated as matching any terminal name
    fun matches(uuid: String, terminalId: Int?, name: String?): Boolean {
        // A null terminalUUID never matches, and a null terminalId matches only a null
        // terminalType.
        return uuid.equals(terminalUUID, ignoreCase = true)
                && terminalId == terminalType
                && (name == terminalName || name == null)
    }
}
