package dk.lorbelio.p2p.feature.qr

/**
 * Failure outcomes only. A successful scan is delivered as a Uri through scannedUri.
 */
sealed class ScanResult2 {

    object ScanError : ScanResult2()

    object  InvalidCode : ScanResult2()
}
