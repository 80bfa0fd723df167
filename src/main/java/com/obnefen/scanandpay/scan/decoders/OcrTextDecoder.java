/*
 * Runs one fixed OCR configuration over the cropped camera region, with one static factory per
 * configuration type. The constructor connects an OcrRecognizer to a StringVoter post-processor
 * and preallocates a pixel buffer sized to the configuration's decode rectangle. decode crops the
 * frame through the camera manager, fills the buffer and recognizes the text, then validates and
 * normalizes it with the configuration. It returns a Result holding timing, segment lines, the
 * voter's last count as confidence and, when enabled, a copy of the segmenter's pixels.
 */
package com.obnefen.scanandpay.scan.decoders;

import android.graphics.Rect;

import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.ocr.StringVoter;
import com.obnefen.scanandpay.scan.ocr.configuration.DanishCodeConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DkPassportConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseSerialNumberConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.ExpirationDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.ExpiryDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.NorwegianGiroConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.PhotoConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SeCodeConfig;
import com.obnefen.scanandpay.scan.ocr.configuration.SerialNumberConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SerialNumberHelveticaConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberHelveticaConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberPre1997Configuration;
import com.obnefen.scanandpay.scan.ocr.recognizer.OcrRecognizer;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.util.Arrays;
import java.util.Map;

public class OcrTextDecoder extends DecoderHandler<OcrConfiguration> {

	private OcrRecognizer recognizer;
	/**
	 * Registered as the recognizer's post-processor; decode reads its last count as the result's
	 * confidence.
	 */
	private final StringVoter textCollector;

	/**
	 * Sized once from the decode rectangle at construction and reused every frame; frameWidth and
	 * frameHeight are the dimensions handed to the recognizer.
	 */
	private int[] pixelBuffer;
	private int frameWidth;
	private int frameHeight;
	private ScanHost scanSource;
	private OcrConfiguration ocrConfiguration;

	private OcrTextDecoder(OcrConfiguration ocrConfiguration, ScanHost scanSource,
			Map<DecodeHintType, Object> hints) {
		// ocrConfiguration keeps the constructor's configuration. accepts() and normalize() in
		// decode() use it, not the configuration passed to decode().
		super(scanSource, ocrConfiguration, hints);
		this.scanSource = scanSource;
		this.ocrConfiguration = ocrConfiguration;
		this.textCollector = new StringVoter();
		this.recognizer = new OcrRecognizer(scanSource.getContext(), ocrConfiguration);
		this.recognizer.setPostProcessor(textCollector);
		Rect decodeRect = ocrConfiguration.getDecodeRect(scanSource.getCameraManager().getFramingRect());
		frameWidth = decodeRect.width();
		frameHeight = decodeRect.height();
		pixelBuffer = new int[frameWidth * frameHeight];
	}

	/* Factory methods */

	public static OcrTextDecoder forDanishCode(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new DanishCodeConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forExpiryDate(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new ExpiryDateConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forSerialNumber(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new SerialNumberConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forPhoto(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new PhotoConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forExpirationDate(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new ExpirationDateConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forSerialNumberHelvetica(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new SerialNumberHelveticaConfiguration(), scanSource, hints);
	}

	public static OcrTextDecoder forSocialSecurityNumberHelvetica(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new SocialSecurityNumberHelveticaConfiguration(), scanSource,
				hints);
	}

	public static OcrTextDecoder forDriversLicenseDate(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new DriversLicenseDateConfiguration(), scanSource,
				hints);
	}

	public static OcrTextDecoder forDriversLicenseSerialNumber(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new DriversLicenseSerialNumberConfiguration(),
				scanSource, hints);
	}

	public static OcrTextDecoder forSocialSecurityNumberPre1997(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new SocialSecurityNumberPre1997Configuration(),
				scanSource, hints);
	}

	public static OcrTextDecoder forDkPassport(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new DkPassportConfiguration(),
				scanSource, hints);
	}

	public static OcrTextDecoder forNorwegianGiro(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new NorwegianGiroConfiguration(),
				scanSource, hints);
	}

	public static OcrTextDecoder forSeCode(ScanHost scanSource, Map<DecodeHintType, Object> hints) {
		return new OcrTextDecoder(new SeCodeConfig(),
				scanSource, hints);
	}

	/* Instance methods */

	@Override
	public Result decode(OcrConfiguration croppedRegionConfiguration, byte[] data, int width,
			int height, boolean autoFocusMoving) {

		Result result = Result.createOcrResult(croppedRegionConfiguration);
		// The crop comes from the configuration passed in, while the recognizer's dimensions come
		// from the decode rectangle fixed in the constructor.
		CroppedLuminanceSource source = scanSource.getCameraManager().buildCroppedSource(croppedRegionConfiguration, data, width,
				height);
		// Timing starts after cropping and covers pixel filling, recognition and accepts(); the
		// optional pixel copy falls outside it.
		long decodeStartTimestamp = System.currentTimeMillis();
		int[] pixels = source.fillPixels(pixelBuffer);

		String text = recognizer.recognizePixels(pixels, frameWidth, frameHeight);

		result.setValid(ocrConfiguration.accepts(text));

		long decodeEndTimestamp = System.currentTimeMillis();

		if(ScanAndPaySettings.isShowDecodedImage())	{
			// Copying gives the result its own array, independent of any later changes to the
			// segmenter's array.
			result.setPixels(Arrays.copyOf(recognizer.getSegmenter().getPixels(), recognizer.getSegmenter().getPixels().length));
		}

		if (autoFocusMoving) {
			// This class only ever sets the flag to true, and does so after this frame's
			// recognition has run.
			recognizer.getSegmenter().setFlag(true);
		}
		result.setText(ocrConfiguration.normalize(text));
		result.setTimestamp(decodeEndTimestamp - decodeStartTimestamp);
		result.setPoints(recognizer.getSegmentLines());
		// Confidence is taken from the voter's last count.
		result.setConfidence(textCollector.getLastCount());

		return result;
	}

}
