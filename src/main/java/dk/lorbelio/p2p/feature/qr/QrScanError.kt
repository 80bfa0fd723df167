/*
 * Errors the QR screen reports: a failed scan or an unusable code.
 */
package dk.lorbelio.p2p.feature.qr

sealed class QrScanError {

    object ScanError : QrScanError()

    object  InvalidCode : QrScanError()
}
