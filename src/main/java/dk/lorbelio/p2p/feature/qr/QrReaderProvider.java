/*
 * Builds the QrCodeAnalyzer by giving the scanner to QrAnalyzerProvider.obtainAnalyzer and
 * unwrapping the result.
 */
package dk.lorbelio.p2p.feature.qr;

import checks.ResultUnwrapper;

public final class QrReaderProvider {
	public static QrCodeAnalyzer provideQrReader(
			QrAnalyzerProvider qrAnalyzerProvider,
			com.google.mlkit.vision.barcode.BarcodeScanner scanner
	) {
		return ResultUnwrapper.unwrap(qrAnalyzerProvider.obtainAnalyzer(scanner));
	}
}
