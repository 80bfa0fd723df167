/*
 * Reads only the reference field of a payment slip and delivers it after showing it in a single
 * bar segment. handleResult passes each result to handleReference. That method keeps the first
 * reference the configuration parses, reveals it in the segment and delivers it when the reveal
 * animation ends. inflateLayout must run first, since handleReference uses the segment without a
 * null check.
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
import com.obnefen.scanandpay.scan.ocr.configuration.NorwegianGiroConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrField;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.util.ArrayList;

/**
 * <p>
 * This scan mode parses a reference from a payment slip. It is configured with the
 * {@link NorwegianGiroConfiguration}.
 */
public class ReferenceScanMode extends ScanMode<Result> {
	private final OcrConfiguration configuration = new NorwegianGiroConfiguration();

	private BarSegment referenceSegment;
	private TextView titleView;

	private String reference;

	public ReferenceScanMode(Activity activity) {
		super(activity);
	}

	private void handleReference(Result scanResult, final ArrayList<Long> timeStamps) {
		String ref = configuration.parse(scanResult.getText(), OcrField.REFERENCE);

		// Results that yield no reference, or that arrive after one is stored, are ignored. Only
		// the first parsed reference is shown and delivered.
		if (ref == null || reference != null) {
			return;
		}

		reference = ref;

		referenceSegment.showValueWithGravity(ref, 3);
		referenceSegment.showContent(new BarSegment.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				deliverResult(timeStamps, reference);
			}
		});
		playSound();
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
		View root = inflater.inflate(LayoutIds.referenceScanLayout, group);

		referenceSegment = (BarSegment) root.findViewById(ViewIds.segment1);
		titleView = title;
		titleView.setText(getTitle());

		referenceSegment.setLabel(getLabel(0));
		referenceSegment.setPrefix("H | ");
		referenceSegment.setSuffix(" |");

		referenceSegment.setFullScreenAnimationTime(getAnimationTime());
		referenceSegment.setAnimationEnabled(false);
	}

	@Override
	public void handleResult(Result result, final ArrayList<Long> timeStamps) {
		handleReference(result, timeStamps);
	}
}
