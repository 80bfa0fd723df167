/*
 * Holds the two backend booleans, which stay false until setFlags replaces them together. The
 * read-only getters expose the current pair.
 */
package app.features

/**
 * Receipt and connect toggles received from the backend.
 */
open class ReceiptConnectFlags(
    private var enableReceipts: Boolean = false,
    private var connectEnabled: Boolean = false
) {

    val getEnableReceipts: Boolean
        get() = enableReceipts

    val getConnectEnabled: Boolean
        get() = connectEnabled

    fun setFlags(enableReceipts: Boolean, connectEnabled: Boolean) {
        this.enableReceipts = enableReceipts
        this.connectEnabled = connectEnabled
    }
}
