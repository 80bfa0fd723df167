/*
 * States that the lock-screen scanner notification can show; each maps to one title.
 */
package dk.lorbelio.p2p.service.background

sealed class ScanState {
    object BluetoothOff : ScanState()
    object Connecting : ScanState()
    object BleUnavailable : ScanState()
    object ReadyToPay : ScanState()
    object ScreenOff : ScanState()
}
