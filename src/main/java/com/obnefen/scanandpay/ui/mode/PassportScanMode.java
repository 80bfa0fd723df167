/*
 * Collects OCR text and a face-detector result from linked passport scans and delivers them
 * together. handleResult splits each LINKED result into its OCR and face parts. storeOcrResult and
 * storeFaceResult each keep the first acceptable value. submitResult then delivers both with a
 * sound. When the "extra.passport_detect_face" setting is off, the OCR part alone is enough.
 * attachOverlay draws two bars around the top edge of the expected text area and a photo
 * placeholder on the preview.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.DrawableIds;
import app.model.LayoutIds;
import app.model.ViewIds;
import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultType;
import com.obnefen.scanandpay.scan.ocr.configuration.DkPassportConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import java.util.ArrayList;

public class PassportScanMode extends ScanMode<LinkedResult> {

	private String ocrResult;
	private String faceResult;

	private final OcrConfiguration configuration = new DkPassportConfiguration();;

	public PassportScanMode(Activity activity) {
		super(activity);
	}

	/**
	 * Returns true when a face result is held, whether from an earlier frame or from this call.
	 * Null or empty text returns false and leaves the field null.
	 */
	private boolean storeFaceResult(String face) {
		// Don't overwrite an existing face result.
		if (faceResult != null) {
			return true;
		}
		if (face == null || face.length() == 0) {
			return false;
		} else {
			faceResult = face;
		}
		return true;
	}

	/**
	 * Returns true when OCR text is held. Text shorter than 10 characters is rejected, so a
	 * 9-character read returns false and a later frame can still supply the value.
	 */
	private boolean storeOcrResult(String ocr) {
		// Don't overwrite an existing OCR result.
		if (ocrResult != null) {
			return true;
		}
		if (ocr == null) {
			return false;
		} else if (ocr.length() < 10) { // Minimum accepted OCR length.
			return false;
		} else {
			ocrResult = ocr;
		}
		return true;
	}

	private void submitResult(ArrayList<Long> timeStamps) {
		deliverResult(timeStamps, ocrResult, faceResult);
		playSound();
	}

	@Override
	public Rect getViewfinderRect() {
		int displacementY;
		Point size = DisplaySize.getScreenSize(activity);
		if (size.x / (float) size.y > 1.75f) {
			// wide screen
			displacementY = 20;
		} else {
			displacementY = 0;
		}
		return LayoutUtils.computePreviewRect(activity, displacementY + 50, 10, 7);
	}

	@Override
	public void attachOverlay(ViewfinderView parent) {
		Rect textArea = configuration.getPreviewRect(getViewfinderRect());

		View segment1 = new View(activity);
		segment1.setBackgroundResource(DrawableIds.segmentBackground);
		// The two bars leave a gap around the text area's top line. With top 300, height 60 and
		// 1dp equal to 3px, the first bar spans 240 to 297 and the second 303 to 360.
		FrameLayout.LayoutParams segmentLp = new FrameLayout.LayoutParams(textArea.width(), textArea.height()
				- (int) LayoutUtils.dpToPx(1));
		segmentLp.leftMargin = textArea.left;
		segmentLp.topMargin = textArea.top - textArea.height();
		segment1.setLayoutParams(segmentLp);
		parent.addView(segment1);

		View segment2 = new View(activity);
		segment2.setBackgroundResource(DrawableIds.segmentBackground);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(textArea.width(), textArea.height()
				- (int) LayoutUtils.dpToPx(1));
		lp.leftMargin = textArea.left;
		lp.topMargin = textArea.top + (int) LayoutUtils.dpToPx(1);
		segment2.setLayoutParams(lp);
		parent.addView(segment2);

		Rect previewArea = getViewfinderRect();

		// The photo placeholder sits one fourteenth of the preview width in from its left and one
		// fifth of its height down. It is sized to a fifth of the width and half the height.
		int left = previewArea.left + previewArea.width() / 14;
		int top = previewArea.top + previewArea.height() / 5;

		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		image.setImageResource(DrawableIds.passportPhoto);
		FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(previewArea.width() / 5,
				previewArea.height() / 2);
		imageLp.leftMargin = left;
		imageLp.topMargin = top;
		image.setLayoutParams(imageLp);
		parent.addView(image);
	}

	@Override
	public void inflateLayout(ViewGroup group, TextView title) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View root = inflater.inflate(LayoutIds.passportScanLayout, group);
		TextView scanInstructionText = (TextView) root.findViewById(ViewIds.instructionText);
		scanInstructionText.setText(getLabel(0));
		title.setText(getTitle());
	}

	@Override
	public void handleResult(LinkedResult result, ArrayList<Long> timeStamps) {
		if (result.getType() != ResultType.LINKED) {
			return;
		}

		// Defaults to true, so both parts are required unless the extras turn face detection off.
		boolean detectFace = ScanAndPaySettings.getExtras().getBoolean(
				"extra.passport_detect_face", true);

		Result ocr = result.getResultOfType(ResultType.OCR);
		if (ocr != null && !detectFace) {
			if (storeOcrResult(ocr.getText())) {
				sendMessage(ocrResult, faceResult);
				submitResult(timeStamps);
			}
			return;
		}

		Result face = result.getResultOfType(ResultType.FACE_DETECTOR);

		// A frame whose OCR is stored but whose face text is empty keeps the OCR, so a later frame
		// only needs to supply the face. Once both values are held, both store methods return
		// true, so each later frame carrying both parts reaches delivery again.
		if (ocr == null || face == null) {
			return;
		}

		if (storeOcrResult(ocr.getText()) && storeFaceResult(face.getText())) {
			sendMessage(ocrResult, faceResult);
			submitResult(timeStamps);
		}
	}
}
