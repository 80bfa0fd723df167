/*
 * Reads the reference, amount and recipient of a payment slip from successive OCR results and
 * delivers them once all three are held. handleResult offers each result to the amount, reference
 * and recipient handlers in that order. It stops at the first handler that stores a new value, so
 * one frame fills at most one field. Each handler records its field, reports the current values
 * through sendMessage and reveals the value in its bar segment. It then calls submitIfComplete
 * when the reveal ends, or straight away when no segments were inflated.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;
import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ocr.configuration.NorwegianGiroConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrField;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * <p>
 * This scan mode parses a payment slip. It is configured with the {@link NorwegianGiroConfiguration}
 * .
 */
public class PaymentScanMode extends ScanMode<Result> {
	private final OcrConfiguration configuration = new NorwegianGiroConfiguration();

	private BarSegment referenceSegment;
	private BarSegment amountSegment;
	private BarSegment recipientSegment;
	private TextView titleView;

	private String reference;
	private String amount;
	private String recipient;

	private DecimalFormat amountFormat;

	public PaymentScanMode(Activity activity) {
		super(activity);
		amountFormat = createFormat(',', '.');
	}

	/**
	 * Runs after each field's reveal, so delivery happens once the last of the three fields has
	 * been shown. A field parsed as an empty string never counts as complete.
	 */
	private void submitIfComplete(ArrayList<Long> timeStamps) {
		if (isComplete()) {
			deliverResult(timeStamps, reference, amount, recipient);
		}
	}

	/**
	 * Null or blank input returns an empty string. Other text must parse as a double, or
	 * Double.parseDouble throws NumberFormatException. The formatted value ends with a trailing
	 * space.
	 */
	private String formatAmount(String amountString) {
		if (amountString == null || amountString.trim().equals("")) {
			return "";
		}

		double f = Double.parseDouble(amountString);
		return amountFormat.format(f) + " ";
	}

	private boolean handleReference(Result scanResult, final ArrayList<Long> timeStamps) {
		String ref = configuration.parse(scanResult.getText(), OcrField.REFERENCE);

		// Each field is taken only once. A repeated reference returns false, which lets
		// handleResult try the next field.
		if (ref == null || reference != null) {
			return false;
		}

		reference = ref;
		sendMessage(ref, amount, recipient);
		if (referenceSegment != null) {
			// Only the displayed text is trimmed; the stored and delivered reference keeps any
			// surrounding whitespace.
			referenceSegment.showValue(ref.trim());
			referenceSegment.showContent(new BarSegment.AnimationListener() {
				@Override
				public void onAnimationEnd() {
					submitIfComplete(timeStamps);
				}
			});
		} else {
			submitIfComplete(timeStamps);
		}
		playSound();
		return true;
	}

	private boolean handleAmount(Result scanResult, final ArrayList<Long> timeStamps) {
		String a = configuration.parse(scanResult.getText(), OcrField.AMOUNT);

		if (a == null || amount != null) {
			return false;
		}

		amount = a;
		sendMessage(reference, a, recipient);
		if (amountSegment != null) {
			// Clears the "< >" suffix that inflateLayout set, before the formatted amount is
			// shown.
			amountSegment.setSuffix(null);
			amountSegment.showValue(formatAmount(a));
			amountSegment.showContent(new BarSegment.AnimationListener() {
				@Override
				public void onAnimationEnd() {
					submitIfComplete(timeStamps);
				}
			});
		} else {
			submitIfComplete(timeStamps);
		}
		playSound();
		return true;
	}

	private boolean handleRecipient(Result scanResult, final ArrayList<Long> timeStamps) {
		String r = configuration.parse(scanResult.getText(), OcrField.RECIPIENT);

		if (r == null || recipient != null) {
			return false;
		}

		recipient = r;
		sendMessage(reference, amount, r);
		if (recipientSegment != null) {
			recipientSegment.showValue(r);
			recipientSegment.showContent(new BarSegment.AnimationListener() {

				@Override
				public void onAnimationEnd() {
					submitIfComplete(timeStamps);
				}

			});
		} else {
			submitIfComplete(timeStamps);
		}
		playSound();
		return true;
	}

	private boolean isComplete() {
		return !TextUtils.isEmpty(reference) && !TextUtils.isEmpty(amount)
				&& !TextUtils.isEmpty(recipient);
	}

	@Override
	public Rect getViewfinderRect() {
		int displacementY;
		Point size = DisplaySize.getScreenSize(activity);
		// A width-to-height ratio above 1.7 counts as wide: 1920x1080 gives about 1.78 and passes
		// 100 as the first argument, while 1280x800 gives 1.6 and passes 50.
		if (size.x / (float) size.y > 1.7f) {
			// wide screen
			displacementY = 50;
		} else {
			displacementY = 0;
		}
		return LayoutUtils.computePreviewRect(activity, displacementY + 50, 7, 1);
	}

	@Override
	public void inflateLayout(ViewGroup group, TextView title) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View root = inflater.inflate(LayoutIds.paymentScanLayout, group);

		// Until these segments are inflated, the handlers skip the display and check completeness
		// at once.
		referenceSegment = (BarSegment) root.findViewById(ViewIds.segment1);
		amountSegment = (BarSegment) root.findViewById(ViewIds.segment2);
		recipientSegment = (BarSegment) root.findViewById(ViewIds.segment3);
		titleView = title;
		titleView.setText(getTitle());

		referenceSegment.setLabel(getLabel(0));
		referenceSegment.setPrefix("H");
		referenceSegment.setAnimationEnabled(false);
		referenceSegment.setFullScreenAnimationTime(getAnimationTime());
		referenceSegment.setRightDividerVisibility(true);

		amountSegment.setLabel(getLabel(1));
		amountSegment.setSuffix("< >");
		amountSegment.setAnimationEnabled(false);
		amountSegment.setRightDividerVisibility(true);
		amountSegment.setFullScreenAnimationTime(getAnimationTime());

		recipientSegment.setLabel(getLabel(2));
		recipientSegment.setAnimationEnabled(false);
		recipientSegment.setFullScreenAnimationTime(getAnimationTime());
	}

	@Override
	public void handleResult(Result result, final ArrayList<Long> timeStamps) {
		if (handleAmount(result, timeStamps)) {
			return;
		}

		if (handleReference(result, timeStamps)) {
			return;
		}

		if (handleRecipient(result, timeStamps)) {
			return;
		}
	}
}
