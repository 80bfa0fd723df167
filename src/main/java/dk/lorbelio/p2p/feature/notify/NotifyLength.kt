/*
 * Display duration choices, turned into Snackbar constants by the notifier.
 */
package dk.lorbelio.p2p.feature.notify

sealed class NotifyLength {
    object Short : NotifyLength()
    object Long : NotifyLength()
    object Indefinite : NotifyLength()
}
