/*
 * Builds an ML Kit barcode client limited to QR codes, and hands out the analyzer given at
 * construction or, if none was given, a new one wrapping the passed scanner.
 */
package dk.lorbelio.p2p.feature.qr

import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

class QrAnalyzerProvider(
    private val analyzer: QrCodeAnalyzer? = null
) {
    fun createScanner(): BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    )

    fun obtainAnalyzer(barcodeScanner: BarcodeScanner): QrCodeAnalyzer = analyzer
        ?: QrCodeAnalyzer(barcodeScanner)
}
