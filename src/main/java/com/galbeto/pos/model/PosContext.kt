/*
 * Pairs a check-in source with optional BLE details, which default to null.
 */
package com.galbeto.pos.model

internal data class PosContext(
    val checkinSource: String,
    val bleCheckinInfo: BleCheckinInfo? = null
)
