/*
 * Marks OCR configurations that need several reads and report completion through isScanComplete.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

public abstract class MultiScanConfiguration extends OcrConfiguration {
	public abstract boolean isScanComplete();
}
