/*
 * Reads a whole payment slip in one scan and shows its four fields in bar segments before
 * delivering them. handleScan accepts only the first result that has text and a confidence of at
 * least 1.0 and splits it with FinnishPaymentSlipConfiguration.parseFields. It reports the fields
 * at once through sendMessage, then reveals the segments one after another and delivers when the
 * fourth reveal ends. The fourth field is a yyMMdd date. toDateMillisString turns it into a
 * "/Date(millis)/" string for messages and results, while formatAmount and formatDate produce the
 * displayed text.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ocr.configuration.FinnishPaymentSlipConfiguration;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SlipOcrMode extends ScanMode<Result> {
	/**
	 * Passed to every segment as its full-screen animation time.
	 */
	private long animationTime = 1000;

	private BarSegment firstSegment;
	BarSegment secondSegment;
	BarSegment thirdSegment;
	BarSegment fourthSegment;
	private TextView titleView;

	private DecimalFormat amountFormat;
	private String lastScanned;

	public SlipOcrMode(Activity activity) {
		super(activity);
		amountFormat = createFormat(',', ' ');
	}

	/**
	 * Any parse failure, including null input, yields "-" instead of an exception.
	 */
	final String formatAmount(String unformattedAmount) {
		try {
			double amount = Double.parseDouble(unformattedAmount);
			return amountFormat.format(amount);
		} catch (Exception ex) {
			return "-";
		}
	}

	/**
	 * Null, empty or all-zero input gives "/Date(0)/". Any other text must be digits, or
	 * Integer.parseInt throws NumberFormatException. The year is read as 2000 plus the two-digit
	 * prefix. Calendar.getInstance uses the default time zone, so the millis mark local midnight.
	 */
	final String toDateMillisString(String unformattedDate) {
		if ((unformattedDate == null) || unformattedDate.equals("")
				|| (Integer.parseInt(unformattedDate) == 0)) {
			return "/Date(0)/";
		}

		// input is yyMMdd
		int day = Integer.parseInt(unformattedDate.substring(4));
		int month = Integer.parseInt(unformattedDate.substring(2, 4));
		int year = 2000 + Integer.parseInt(unformattedDate.substring(0, 2));

		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day, 0, 0, 0); // Set to midnight.
		cal.set(Calendar.MILLISECOND, 0);
		long millis = cal.getTimeInMillis();

		String dateMillisString = "/Date(" + millis + ")/";
		return dateMillisString;
	}

	/**
	 * Reorders yyMMdd into day.month.four-digit year. Empty and zero input get the same handling
	 * as in toDateMillisString but return "-".
	 */
	final String formatDate(String unformattedDate) {
		if ((unformattedDate == null) || unformattedDate.equals("")
				|| (Integer.parseInt(unformattedDate) == 0)) {
			return "-";
		}
		return unformattedDate.substring(4) + "." + unformattedDate.substring(2, 4) + "."
				+ (2000 + Integer.parseInt(unformattedDate.substring(0, 2)));
	}

	private void handleScan(Result scanResult, final ArrayList<Long> timeStamps) {
		final String result = scanResult.getText();
		// Writing the check as !(confidence >= 1.0f) also rejects a NaN confidence. lastScanned is
		// set only here and never cleared in this class, so each result after the first accepted
		// one is ignored.
		if (result == null || lastScanned != null || !(scanResult.getConfidence() >= 1.0f)) {
			return;
		}

		lastScanned = result;

		final String[] fields = FinnishPaymentSlipConfiguration.parseFields(result);

		// Listeners get the raw amount text and the date as a millis string at once, before any
		// segment shows them.
		sendMessage(fields[0], fields[1], fields[2], toDateMillisString(fields[3]));

		// When any segment is missing, for instance before inflateLayout, the fields are delivered
		// at once without animation.
		if (firstSegment != null && secondSegment != null && thirdSegment != null
				&& fourthSegment != null) {
			// Reveal the segments one after another.
			firstSegment.showValue(fields[0]);
			firstSegment.showContent(new BarSegment.AnimationListener() {

				@Override
				public void onAnimationEnd() {
					secondSegment.showValue(formatAmount(fields[1]));
					secondSegment.showContent(new BarSegment.AnimationListener() {

						@Override
						public void onAnimationEnd() {
							thirdSegment.showValue(fields[2]);
							thirdSegment.showContent(new BarSegment.AnimationListener() {

								@Override
								public void onAnimationEnd() {
									fourthSegment.showValue(formatDate(fields[3]));
									fourthSegment
											.showContent(new BarSegment.AnimationListener() {

												@Override
												public void onAnimationEnd() {
													deliverResult(timeStamps, fields[0], fields[1],
															fields[2],
															toDateMillisString(fields[3]));
												}

											});
								}

							});
						}

					});
				}

			});
		} else {
			deliverResult(timeStamps, fields[0], fields[1], fields[2],
					toDateMillisString(fields[3]));
		}

		playSound();
	}

	@Override
	public Rect getViewfinderRect() {
		// The first argument is fixed at 20 whatever the screen's shape.
		return LayoutUtils.computePreviewRect(activity, 20, 7, 1);
	}

	@Override
	public void inflateLayout(ViewGroup group, TextView title) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View root = inflater.inflate(LayoutIds.slipScanLayout, group);

		firstSegment = (BarSegment) root.findViewById(ViewIds.segment1);
		secondSegment = (BarSegment) root.findViewById(ViewIds.segment2);
		thirdSegment = (BarSegment) root.findViewById(ViewIds.segment3);
		fourthSegment = (BarSegment) root.findViewById(ViewIds.segment4);
		titleView = title;
		titleView.setText(getTitle());

		// Setup bars
		firstSegment.setLabel(getLabel(0));
		firstSegment.setLeftDividerVisibility(false);
		firstSegment.setRightDividerVisibility(true);
		firstSegment.setFullScreenAnimationTime(animationTime);
		firstSegment.setAnimationEnabled(false);

		secondSegment.setLabel(getLabel(1));
		secondSegment.setLeftDividerVisibility(false);
		secondSegment.setRightDividerVisibility(true);
		secondSegment.setFullScreenAnimationTime(animationTime);
		secondSegment.setAnimationEnabled(false);

		thirdSegment.setLabel(getLabel(2));
		thirdSegment.setLeftDividerVisibility(false);
		thirdSegment.setRightDividerVisibility(true);
		thirdSegment.setFullScreenAnimationTime(animationTime);
		thirdSegment.setAnimationEnabled(false);

		fourthSegment.setLabel(getLabel(3));
		fourthSegment.setLeftDividerVisibility(false);
		fourthSegment.setRightDividerVisibility(false);
		fourthSegment.setFullScreenAnimationTime(animationTime);
		fourthSegment.setAnimationEnabled(false);

		// show empty bars
		firstSegment.showFullScreen(null);
		secondSegment.showFullScreen(null);
		thirdSegment.showFullScreen(null);
		fourthSegment.showFullScreen(null);
	}

	@Override
	public void handleResult(Result result, ArrayList<Long> timeStamps) {
		handleScan(result, timeStamps);
	}
}
