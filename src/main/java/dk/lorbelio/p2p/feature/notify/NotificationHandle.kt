/*
 * Handle to a built notification: confirm shows it and dismiss removes it.
 */
package dk.lorbelio.p2p.feature.notify

interface NotificationHandle {
    fun confirm()
    fun dismiss()
}
