/*
 * Scans a code line and splits it into three parts, then reveals them segment by segment, or
 * delivers them at once when no segment views exist. Only the first text the parser validates is
 * handled, since lastText is set once and never cleared here. The parts are first sent as a
 * message; then the first segment is shown, and its listener chain reveals the second and third
 * segments before calling deliverResult with all three parts. The second and third segments are
 * package-visible so that chain can reach them.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ocr.configuration.DanishCodeConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrField;
import com.obnefen.scanandpay.ui.widget.BarSegment;

import app.model.LayoutIds;
import app.model.ViewIds;

import java.util.ArrayList;

/**
 * A scan mode that shows the three parts of a scanned code line in bar segments.
 */
public class BarSegmentScanMode extends ScanMode<Result> {
	private final OcrConfiguration ocrParser = new DanishCodeConfiguration();
	private BarSegment firstSegment;
	BarSegment secondSegment;
	BarSegment thirdSegment;
	private TextView titleView;
	private String lastText;

	/**
	 * Construct.
	 *
	 * @param activity The main activity used as the context
	 */
	public BarSegmentScanMode(final Activity activity) {
		super(activity);
	}

	private void processOcr(final Result result,final ArrayList<Long> timestamps) {
		String valid = ocrParser.parse(result.getText(), OcrField.ALL);
		// The lastText check makes the first valid parse the only one processed; later valid
		// frames are ignored.
		if (valid != null && lastText == null) {
			lastText = valid;
			// Assumes splitCode returns at least three parts, because indexes 0 to 2 are read.
			String[] parts = DanishCodeConfiguration.splitCode(valid);
			sendMessage(parts);
			// The segments exist only after inflateLayout, which ScanView skips when the container
			// or title is missing; in that case the three parts are delivered without animation.
			if (firstSegment != null && secondSegment != null && thirdSegment != null) {
				firstSegment.showValueWithGravity(parts[0], 1);
				firstSegment.showContent(new FirstSegmentListener(this, parts, timestamps));
			} else {
				deliverResult(timestamps,parts[0],parts[1],parts[2]);
			}
			playSound();
		}
	}

	@Override
	public Rect getViewfinderRect() {
		return LayoutUtils.computePreviewRect(activity, 20, 8, 1);
	}

	@Override
	public void inflateLayout(final ViewGroup container, final TextView titleView) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflates the layout directly into the container, so the segments are then found inside
		// it.
		View layout = inflater.inflate(LayoutIds.BAR_SEGMENTS, container);

		this.firstSegment = (BarSegment)layout.findViewById(ViewIds.FIRST_SEGMENT);
		this.secondSegment = (BarSegment)layout.findViewById(ViewIds.SECOND_SEGMENT);
		this.thirdSegment = (BarSegment)layout.findViewById(ViewIds.THIRD_SEGMENT);

		this.titleView = titleView;
		titleView.setText(getTitle());

		firstSegment.setLabel(getLabel(0));
		firstSegment.setRightDividerVisibility(true);
		firstSegment.setPrefix("+");
		firstSegment.setSuffix("<");
		firstSegment.setFullScreenAnimationTime(getAnimationTime());
		firstSegment.setAnimationEnabled(false);

		secondSegment.setLabel(getLabel(1));
		secondSegment.setRightDividerVisibility(true);
		secondSegment.setFullScreenAnimationTime(getAnimationTime());
		secondSegment.setAnimationEnabled(false);

		thirdSegment.setLabel(getLabel(2));
		thirdSegment.setPrefix("+");
		thirdSegment.setSuffix("<");
		thirdSegment.setFullScreenAnimationTime(getAnimationTime());
		thirdSegment.setAnimationEnabled(false);

		// Each segment starts full-screen with animation disabled, and no listener is attached to
		// this step.
		firstSegment.showFullScreen(null);
		secondSegment.showFullScreen(null);
		thirdSegment.showFullScreen(null);
	}

	@Override
	public void handleResult(final Result result,final ArrayList<Long> timestamps) {
		processOcr(result,timestamps);
	}

}
