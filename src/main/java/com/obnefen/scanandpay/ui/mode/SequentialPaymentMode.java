/*
 * Reads a slip's reference, amount and recipient one at a time, moving on only after each value
 * has been shown. The step field tracks progress. Step 1 accepts only the reference, and the end
 * of its reveal moves to step 2 and opens the amount segment full screen; the amount's reveal in
 * the same way moves to step 3 and opens the recipient segment. In step 2 a recipient can also be
 * accepted before any amount. All three values are delivered when the recipient's reveal ends.
 * inflateLayout starts the sequence and must run before any result.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;
import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrField;
import com.obnefen.scanandpay.scan.ocr.configuration.SeCodeConfig;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Payment scan mode in which the OCR zones are scanned interactively, i.e. the next zone is not
 * shown before the previous has been scanned.
 */
public class SequentialPaymentMode extends ScanMode<Result> {

	private BarSegment referenceSegment;
	private BarSegment amountSegment;
	private BarSegment recipientSegment;
	private TextView titleView;

	private String reference;
	private String amount;
	private String recipient;

	private DecimalFormat amountFormat;

	/**
	 * Runs from 1 to 3 and changes only in animation callbacks. Results arriving during a reveal
	 * are still routed by the earlier step, where the already stored field makes the handler
	 * return false.
	 */
	private int step = 1;

	private final SeCodeConfig configuration = new SeCodeConfig();;

	public SequentialPaymentMode(Activity activity) {
		super(activity);
		amountFormat = createFormat(',', '.');
	}

	private String formatAmount(String amountString) {
		if (amountString == null || amountString.trim().equals("")) {
			return "";
		}

		double f = Double.parseDouble(amountString);
		return amountFormat.format(f) + " ";
	}

	private boolean handleReference(Result scanResult) {
		String ref = configuration.parse(scanResult.getText(), OcrField.REFERENCE);

		if (ref == null || reference != null) {
			return false;
		}

		reference = ref;
		// The last character of the parsed reference is left off the display, so "123456" shows as
		// "12345"; the full value is delivered.
		referenceSegment.showValue(ref.substring(0, ref.length() - 1));
		referenceSegment.showContent(new BarSegment.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				step++;
				amountSegment.showFullScreen(null);
			}
		});
		playSound();
		return true;
	}

	private boolean handleAmount(Result scanResult) {
		String a = configuration.parse(scanResult.getText(), OcrField.AMOUNT);

		if (a == null || amount != null) {
			return false;
		}

		amount = a;
		amountSegment.showValue(formatAmount(a));
		amountSegment.showContent(new BarSegment.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				step++;
				recipientSegment.showFullScreen(null);
			}
		});
		playSound();
		return true;
	}

	private boolean handleRecipient(Result scanResult, final ArrayList<Long> timeStamps) {
		String r = configuration.parse(scanResult.getText(), OcrField.RECIPIENT);

		if (r == null || recipient != null) {
			return false;
		}

		// A recipient read while the amount segment is still hidden is accepted only if it ends
		// with "#42#". The amount segment is then revealed empty, and the amount stays null in the
		// delivered result.
		if (!amountSegment.isContentVisible()) {
			if (!r.endsWith("#42#")) {
				return false;
			} else {
				amountSegment.showValue("");
				amountSegment.showContent(null);
			}
		}

		recipient = r;
		// The last four characters replace the "#  #" suffix set in inflateLayout. A 12-character
		// recipient shows characters 0 to 7 as the value and 8 to 11 as the suffix.
		recipientSegment.setSuffix(r.substring(r.length() - 4));
		recipientSegment.showValue(r.substring(0, r.length() - 4));
		recipientSegment.showContent(new BarSegment.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				deliverResult(timeStamps, reference, amount, recipient);
			}
		});
		playSound();
		return true;
	}

	@Override
	public Rect getViewfinderRect() {
		int displacementY;
		Point size = DisplaySize.getScreenSize(activity);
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
		View root = inflater.inflate(LayoutIds.sequentialPaymentLayout, group);

		referenceSegment = (BarSegment) root.findViewById(ViewIds.segment1);
		amountSegment = (BarSegment) root.findViewById(ViewIds.segment2);
		recipientSegment = (BarSegment) root.findViewById(ViewIds.segment3);
		titleView = title;
		titleView.setText(getTitle());

		referenceSegment.setLabel(getLabel(0));
		referenceSegment.setRightDividerVisibility(true);
		referenceSegment.setPrefix("#");
		referenceSegment.setFullScreenAnimationTime(getAnimationTime());

		amountSegment.setLabel(getLabel(1));
		amountSegment.setRightDividerVisibility(true);
		amountSegment.setPrefix("#");
		amountSegment.setSuffix(">");
		amountSegment.setFullScreenAnimationTime(getAnimationTime());

		recipientSegment.setLabel(getLabel(2));
		recipientSegment.setSuffix("#  #");
		recipientSegment.setFullScreenAnimationTime(getAnimationTime());

		referenceSegment.showFullScreen(null);
	}

	@Override
	public void handleResult(Result result, ArrayList<Long> timeStamps) {
		if (step == 1) {
			handleReference(result);
		} else if (step == 2) {
			// In step 2, a result that yields no new amount falls through to the recipient check.
			if (!handleAmount(result)) {
				handleRecipient(result, timeStamps);
			}
		} else if (step == 3) {
			handleRecipient(result, timeStamps);
		}
	}
}
