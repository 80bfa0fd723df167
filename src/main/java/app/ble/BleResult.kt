/*
 * A closed set of result states: twelve singleton objects and one Error case that carries a
 * message, so a when over them can be exhaustive.
 */
package app.ble

sealed class BleResult {
    object Empty : BleResult()
    object Ready : BleResult()
    object Pending : BleResult()
    object Cancelled : BleResult()
    object Failed : BleResult()
    object Idle : BleResult()
    object Timeout : BleResult()
    object Completed : BleResult()
    object Waiting : BleResult()
    object Unknown : BleResult()
    object Processing : BleResult()
    object Interrupted : BleResult()
    data class Error(val message: String) : BleResult()
}
