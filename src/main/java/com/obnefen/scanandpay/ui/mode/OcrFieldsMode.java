/*
 * Collects three payment fields (reference, amount and recipient) from OCR results and delivers
 * them once the recipient's trailing code says the set is complete. Every result passed to
 * handleResult is parsed for all three fields by the shared SeCodeConfig. Each field is stored
 * only the first time it is found, then passed to sendMessage and shown in its BarSegment. When a
 * segment's content animation ends, or at once if no segment was inflated, isComplete is checked
 * and deliverResult receives the three values. inflateLayout must run first for the segments and
 * title to appear; before it, values are still collected without being displayed.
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
import com.obnefen.scanandpay.scan.ocr.configuration.OcrField;
import com.obnefen.scanandpay.scan.ocr.configuration.SeCodeConfig;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OcrFieldsMode extends ScanMode<Result> {
	
	private final SeCodeConfig parser = new SeCodeConfig();

	private BarSegment referenceSegment;
	private BarSegment amountSegment;
	private BarSegment recipientSegment;
	
	private TextView titleView;
	
	/**
	 * Each value stays null until its field is first parsed, and a later, different reading never
	 * replaces it.
	 */
	private String referenceValue;
	private String amountValue;
	private String recipientValue;

	private DecimalFormat amountFormat = createFormat(',', '.');


	public OcrFieldsMode(Activity activity) {
		super(activity);
	}
	
	@Override
	public Rect getViewfinderRect() {
		Point screenSize = DisplaySize.getScreenSize(activity);		
		int rectScaleFactorPercentage = 50;
		
		// Aspect ratio as width over height: a wide screen such as 1920x1080 (about 1.78) doubles
		// the percentage to 100, while 1280x800 (1.6) or any portrait size keeps 50.
		if ((float)screenSize.x / screenSize.y > 1.7f) {
			rectScaleFactorPercentage += 50;
		}
		
		return LayoutUtils.computePreviewRect(activity, rectScaleFactorPercentage, 7, 1);
	}


	@Override
	public void inflateLayout(ViewGroup container, TextView title) {
		View contentView = LayoutInflater.from(activity).inflate(LayoutIds.ocr_fields_mode, container);
		referenceSegment = (BarSegment) contentView.findViewById(ViewIds.reference_segment);
		amountSegment = (BarSegment) contentView.findViewById(ViewIds.amount_segment);
		recipientSegment = (BarSegment) contentView.findViewById(ViewIds.recipient_segment);
		
		titleView = title;
		titleView.setText(getTitle());
		
		referenceSegment.setLabel(getLabel(0));
		referenceSegment.setRightDividerVisibility(true);
		referenceSegment.setPrefix("#");
		referenceSegment.setFullScreenAnimationTime(getAnimationTime());
		referenceSegment.setAnimationEnabled(false);
		
		amountSegment.setLabel(getLabel(1));
		amountSegment.setRightDividerVisibility(true);
		amountSegment.setPrefix("#");
		amountSegment.setSuffix(">");
		amountSegment.setFullScreenAnimationTime(getAnimationTime());
		amountSegment.setAnimationEnabled(false);
		
		recipientSegment.setLabel(getLabel(2));
		recipientSegment.setSuffix("#  #");
		recipientSegment.setFullScreenAnimationTime(getAnimationTime());
		recipientSegment.setAnimationEnabled(false);
		
		referenceSegment.showFullScreen(null);
	}
	

	@Override
	public void handleResult(Result result, ArrayList<Long> timestamps) {
	   // All three handlers run on every result, so one frame can fill several fields; a field
	   // that is already held is left untouched.
	   handleReference(result, timestamps);
	   handleAmount(result, timestamps);
	   handleRecipient(result, timestamps);
	}
	
	
	private void showIfComplete(ArrayList<Long> timestamps) {
		if (isComplete()) {
			deliverResult(timestamps, referenceValue, amountValue, recipientValue);
		}
	}
	
	private String formatAmount(String amount) {
		// A missing or blank amount shows as empty text; any other value must parse as a double,
		// otherwise Double.parseDouble throws NumberFormatException.
		if (amount == null || amount.trim().equals("")) {
			return "";
		}
		return amountFormat.format(Double.parseDouble(amount)) + " ";
	}
	
	// Returns true if a new reference was taken from the result.
	private boolean handleReference(Result result, final ArrayList<Long> timestamps) {
		String decodedReference = parser.parse(result.getText(), OcrField.REFERENCE);
		// The null check on referenceValue makes capture one-time, so the first decoded reference
		// wins.
		if (decodedReference != null && referenceValue == null) {
			referenceValue = decodedReference;
			sendMessage(referenceValue, amountValue, recipientValue);
			
			
			// Without an inflated segment there is no animation to wait for, so completeness is
			// checked at once.
			if (referenceSegment != null) {
				referenceSegment.showValue(decodedReference.trim());
				referenceSegment.showContent(new BarSegment.AnimationListener() {
					@Override
					public void onAnimationEnd() {
						showIfComplete(timestamps);
					}
				});
			} else {
				showIfComplete(timestamps);
			}
			
			playSound();
			return true;
		} else {
			return false;
		}
	}
	
	// Returns true if a new amount was taken from the result.
	private boolean handleAmount(Result result, final ArrayList<Long> timestamps) {
		String decodedAmount = parser.parse(result.getText(), OcrField.AMOUNT);
		if (decodedAmount != null && amountValue == null) {
			amountValue = decodedAmount;
			sendMessage(referenceValue, amountValue, recipientValue);
			
			if (amountSegment != null) {
				amountSegment.showValue(formatAmount(decodedAmount));
				amountSegment.showContent(new BarSegment.AnimationListener() {
					@Override
					public void onAnimationEnd() {
						showIfComplete(timestamps);
					}
				});
			} else {
				showIfComplete(timestamps);
			}
			
			playSound();
			return true;
		} else {
			return false;
		}
	}
	
	
	// Returns true if a new recipient was taken from the result.
	private boolean handleRecipient(Result result, final ArrayList<Long> timestamps) {
		String decodedRecipient = parser.parse(result.getText(), OcrField.RECIPIENT);
		if (decodedRecipient != null && recipientValue == null) {
			recipientValue = decodedRecipient;
			sendMessage(referenceValue, amountValue, recipientValue);
			if (recipientSegment != null) {
				// The last four characters, the code that isComplete switches on, go into the
				// suffix and the rest into the value; for example 12345678#41# shows 12345678
				// followed by #41#. A recipient shorter than four characters makes substring throw
				// StringIndexOutOfBoundsException.
				recipientSegment.setSuffix(recipientValue.substring(recipientValue.length() - 4));
				recipientSegment.showValue(recipientValue.substring(0, recipientValue.length() - 4));
				recipientSegment.showContent(new BarSegment.AnimationListener() {
					@Override
					public void onAnimationEnd() {
						showIfComplete(timestamps);
					}
				});
			} else {
				showIfComplete(timestamps);
			}
			
			playSound();
			return true;
		} else {
			return false;
		}
	}
	
	
	private boolean isComplete() {
		boolean referenceComplete = referenceValue != null;
		boolean amountComplete = amountValue != null;
		boolean suffixComplete = false;
		
		// The last four characters of the recipient carry a code that decides which fields are required.
		if (recipientValue != null && recipientValue.length() >= 4) {
			String recipientSuffix = recipientValue.substring(recipientValue.length() - 4);
			// Required fields per code: #06# completes only while reference and amount are both
			// absent; #14# and #41# need a reference and a non-empty amount; #16# and #42# need a
			// reference and an absent or empty amount. Any other code leaves suffixComplete false,
			// so the method returns false.
			switch (recipientSuffix) {
			case "#06#":
				suffixComplete = true;
				referenceComplete = referenceValue == null;
				amountComplete = amountValue == null;
				break;
			case "#14#":
			case "#41#":
				amountComplete = !TextUtils.isEmpty(amountValue);
				suffixComplete = true;
				break;
			case "#16#":
			case "#42#":
				amountComplete = TextUtils.isEmpty(amountValue);
				suffixComplete = true;
				break;
			}
			// With a recipient of four or more characters the answer is always decided here, so
			// the checks below run only when the recipient is null or shorter than that.
			return referenceComplete && amountComplete && suffixComplete;
		}
		
		// If the reference and recipient have been scanned.
		if (referenceValue != null && recipientValue != null) {
			// If either the amount exist or the recipient ends with #42# or #16#.
			if (amountValue != null || (amountValue == null && (recipientValue.endsWith("#42#") || recipientValue.endsWith("#16#")))) {
				return true;
			}
		}
		
		return false;
	}
}
