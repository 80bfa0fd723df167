/*
 * Holds the zxing readers and hints that subclasses try when decoding. The one-argument decode
 * forwards to the two-argument form with null hints, and reset resets each held reader once the
 * array exists.
 */
package com.obnefen.scanandpay.scan.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class BarcodeReaderBase implements Reader {

	protected Reader[] readers;
	protected Map<DecodeHintType, ?> hints;

	public abstract Result decodeRaw(BinaryBitmap image) throws NotFoundException;

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
		return decode(image, null);
	}

	@Override
	public void reset() {
		if (readers != null) {
			for (Reader reader : readers) {
				reader.reset();
			}
		}
	}

	public void setHints(Map<DecodeHintType, ?> hints) {
		this.hints = hints;

		// Each call rebuilds the array from scratch, so it always holds exactly one Code 128
		// reader whatever the hints say.
		Collection<Reader> readers = new ArrayList<Reader>();
		readers.add(new com.google.zxing.oned.Code128Reader());
		this.readers = readers.toArray(new Reader[readers.size()]);
	}

}
