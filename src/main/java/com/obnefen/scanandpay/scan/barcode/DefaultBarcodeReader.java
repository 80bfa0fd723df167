/*
 * Decodes a binarized image by trying the base class's readers in order and returning the first
 * success.
 */
package com.obnefen.scanandpay.scan.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Tries each configured {@link Reader} in turn.
 *
 */
public class DefaultBarcodeReader extends BarcodeReaderBase {

	public DefaultBarcodeReader() {
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
		// Hints passed here replace the stored ones and rebuild the readers on every call.
		setHints(hints);
		return tryReaders(image);
	}

	@Override
	public Result decodeRaw(BinaryBitmap image) throws NotFoundException {
		// Readers are built only when absent, so hints stored earlier stay in use.
		if (readers == null) {
			setHints(null);
		}
		return tryReaders(image);
	}

	private Result tryReaders(BinaryBitmap image) throws NotFoundException {
		if (readers != null) {
			for (Reader reader : readers) {
				try {
					return reader.decode(image, hints);
				} catch (ReaderException re) {
					// continue
				}
			}
		}
		// Reached when there are no readers or every one threw a ReaderException.
		throw NotFoundException.getNotFoundInstance();
	}

}
