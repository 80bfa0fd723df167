/*
 * Passes a scan result on only after the user taps a bound button, instead of on every frame.
 * bindButton installs a click listener that raises the clicked flag, and the next result reaching
 * handleResult clears that flag, marks the result valid and delivers it with a sound. The button
 * stays hidden until the first result arrives. bindButton must run before any result, because
 * handleResult reads the button without a null check.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;
import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import java.util.ArrayList;

public class ButtonScanMode extends ScanMode<Result> {

	private Button button;
	private boolean clicked = false;

	public ButtonScanMode(Activity activity) {
		super(activity);
	}

	@Override
	public Rect getViewfinderRect() {
		int displacementY;
		Point size = DisplaySize.getScreenSize(activity);
		// A width-to-height ratio above 1.75 counts as wide: 1920x1080 gives about 1.78 and passes
		// 70 as the first argument, while 1280x800 gives 1.6 and passes 50.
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
	}

	@Override
	public void inflateLayout(ViewGroup group, TextView title) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View root = inflater.inflate(LayoutIds.buttonScanLayout, group);
		TextView scanInstructionText = (TextView) root.findViewById(ViewIds.instructionText);
		scanInstructionText.setText(getLabel(0));
		title.setText(getTitle());
	}

	@Override
	public void handleResult(Result result, ArrayList<Long> timeStamps) {
		if (button.getVisibility() != View.VISIBLE) {
			button.setVisibility(View.VISIBLE);
		}
		// clicked is cleared on delivery, so each tap delivers once.
		if (clicked) {
			clicked = false;
			result.setValid(true);
			deliverResult(timeStamps, "0");
			playSound();
		}
	}

	public void bindButton(Button button) {
		this.button = button;
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ButtonScanMode.this.clicked = true;
			}
		});
	}
}
