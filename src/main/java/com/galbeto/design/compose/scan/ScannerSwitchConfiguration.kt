package com.galbeto.design.compose.scan

/**
 * Data class with necessary information to show a switch button to toggle between the qr reader
 * and the bluetooth scanner.
 *
 * @property qrReaderText the text to read when showing the qr code text
 * @property qrReaderImageResId the image resource to use as visual aid for the user
 * @property onQrReaderClicked the callback to call when the qr reader button is pressed
 * @property bluetoothText the text to read when showing the bluetooth text
 * @property bluetoothImageResId the image resource to use as visual aid for the user
 * @property onBluetoothClicked the callback to call when the bluetooth button is pressed
 */
data class ScannerSwitchConfiguration(
    val qrReaderText: String,
    val qrReaderImageResId: Int,
    val onQrReaderClicked: () -> Unit,
    val bluetoothText: String,
    val bluetoothImageResId: Int,
    val onBluetoothClicked: () -> Unit
)
