/*
 * Holds the protocol, signal reading, threshold, category and terminal type of a Bluetooth LE
 * check-in.
 */
package com.galbeto.pos.model

internal data class BleCheckinInfo(
    val protocol: String,
    val rssi: Int,
    val rssiThreshold: Int,
    val calibrationCategory: Int,
    val terminalType: String
)
