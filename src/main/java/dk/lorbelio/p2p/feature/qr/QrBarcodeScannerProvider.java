/*
 * Supplies an ML Kit BarcodeScanner by unwrapping what QrAnalyzerProvider.createScanner returns.
 */
package dk.lorbelio.p2p.feature.qr;

import checks.ResultUnwrapper;

public final class QrBarcodeScannerProvider {
	public static com.google.mlkit.vision.barcode.BarcodeScanner provideBarcodeScanner(
			QrAnalyzerProvider instance
	) {
		return ResultUnwrapper.unwrap(instance.createScanner());
	}
}
