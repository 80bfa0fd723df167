/*
 * Holds POS settings deserialized by Gson and resolves per-terminal values from them. Each lookup
 * tries calibrations first, then defaults, then built-in fallbacks, so a calibration entry
 * overrides a default for the same terminal.
 */
package dk.lorbelio.pos.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PosSettings(
    @SerializedName("IsPhoneWhitelisted") val isPhoneWhitelisted: Boolean = false,
    @SerializedName("IgnoreValuesAboveRSSI") val ignoreValuesAboveRSSI: Int = -20,
    @SerializedName("Defaults") private val defaults: List<Calibration> = emptyList(),
    @SerializedName("Calibrations") private val calibrations: List<Calibration> = emptyList()
) {

    // Fallback RSSI thresholds per service UUID, used when no calibration matches
    val serviceUuidThresholdMap: Map<String, Int> = mapOf(
        "00001800-0000-1000-8000-00805f9b34fb" to -72,
        "00431c4a-a7a4-428b-a96d-d92d43c8c7ce" to -71,
        "9c9606ce-8bbd-45f4-be52-291aab681edb" to -43,
        "7d230001-091a-3523-8029-86772e832e24" to -72,
        "0000feaa-0000-1000-8000-00805f9b34fb" to -55,
        "0000a7c3-0000-1000-8000-00805f9b34fb" to -55,
    )

    /**
     * UUIDs are compared case-insensitively, and if neither list has the UUID, the name is the
     * literal UNKNOWN.
     */
    fun getNameForUuid(uuid: String) = calibrations.find {
        it.terminalUUID.equals(uuid, true)
    }?.terminalName ?: defaults.find {
        it.terminalUUID.equals(uuid, true)
    }?.terminalName ?: "UNKNOWN"

    /**
     * A UUID with no matching calibration or default and no entry in serviceUuidThresholdMap
     * yields POS_DEFAULT_THRESHOLD, -72.
     */
    fun getRssi(uuid: String, major: Int? = null, minor: String? = null) =
        with(calibrations.find {
            it.matches(uuid, major, minor)
        } ?: defaults.find {
            it.matches(uuid, major, minor)
        }) {
            this?.RSSI
        } ?: serviceUuidThresholdMap[uuid] ?: POS_DEFAULT_THRESHOLD

    companion object {
        const val POS_DEFAULT_THRESHOLD = -72
    }
}
