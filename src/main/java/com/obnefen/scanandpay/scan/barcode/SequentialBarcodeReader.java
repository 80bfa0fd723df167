/*
 * Tries the base class's readers one after another on a binarized image and returns the first
 * decoded result.
 */
package com.obnefen.scanandpay.scan.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.Map;

public class SequentialBarcodeReader extends BarcodeReaderBase {

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
		setHints(hints);
		return tryReaders(image);
	}

	@Override
	public Result decodeRaw(BinaryBitmap image) throws NotFoundException {
		// Builds the readers with null hints only on first use; otherwise keeps those set before.
		if (readers == null) {
			setHints(null);
		}
		return tryReaders(image);
	}

	private Result tryReaders(BinaryBitmap image) throws NotFoundException {
		if (readers != null) {
			for (Reader reader : readers) {
				try {
					// A reader's ReaderException is swallowed so the next reader gets a turn; with
					// none left a NotFoundException is thrown.
					return reader.decode(image, hints);
				} catch (ReaderException re) {
					// continue
				}
			}
		}
		throw NotFoundException.getNotFoundInstance();
	}

}
