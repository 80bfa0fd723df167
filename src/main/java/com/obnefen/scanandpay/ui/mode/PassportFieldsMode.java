/*
 * Lays out a scan overlay with three labelled OCR boxes and a compact face-image area, and fills
 * in the screen's title and label. The three OCR configurations are fixed in the constructor.
 * attachOverlay then maps the one viewfinder rectangle through each configuration to place a box,
 * and labels each box immediately to its left. Labels depend on their box's layout parameters, so
 * every box is placed before styleLabel runs for it. The box views go into the inherited fields
 * firstBox, secondBox and thirdBox.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.obnefen.scanandpay.scan.face.configuration.CompactFaceConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.ExpirationDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SerialNumberHelveticaConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberHelveticaConfiguration;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

/**
 * Scan mode with three labelled OCR boxes and an area for the face image.
 */
public class PassportFieldsMode extends MultiCodeScanMode {

    /**
     * The configurations must be set here, before attachOverlay, which reads all three to place
     * the boxes.
     */
    public PassportFieldsMode(Activity activity) {
        super(activity);
        mainConfig = new ExpirationDateConfiguration();
        secondaryConfig = new SocialSecurityNumberHelveticaConfiguration();
        tertiaryConfig = new SerialNumberHelveticaConfiguration();
    }
    
    @Override
    public Rect getViewfinderRect() {
    	// A screen with an aspect ratio above 1.75 adds 20 to the value passed on. A 2400x1080
    	// screen, with a ratio of about 2.22, passes 70, and a 1280x800 screen, with a ratio of
    	// 1.6, passes 50.
    	Point screenSize = DisplaySize.getScreenSize(activity);
    	int moveRectLeft = 0;
		if((float) screenSize.x / (float) screenSize.y > 1.75f) {
			//wide screens
			moveRectLeft = 20;
		}
        return LayoutUtils.computePreviewRect(activity, moveRectLeft + 50, 86, 54);
    }

    @Override
    public void attachOverlay(ViewfinderView viewfinder) {
        // The boxes and the face area all derive from this one rectangle, so they move together
        // when the viewfinder rectangle changes.
        Rect rect = getViewfinderRect();
        
        {
            // Setup boxes
            firstBox = new View(activity);
            firstBox.setBackgroundResource(DrawableIds.scanBox);
            // Placing the box first gives it the FrameLayout parameters that styleLabel casts and
            // reads.
            LayoutUtils.placeView(viewfinder, firstBox, mainConfig.getPreviewRect(rect));
            
            // Setup labels
            TextView box1TextView = new TextView(activity);
            box1TextView.setText("4b.");
            styleLabel(viewfinder, box1TextView, firstBox);
        }

        {
            // This block uses secondaryConfig for thirdBox, and the next block uses tertiaryConfig
            // for secondBox. Code that refers to these fields elsewhere sees that pairing.
            thirdBox = new View(activity);
            thirdBox.setBackgroundResource(DrawableIds.scanBox);
            LayoutUtils.placeView(viewfinder, thirdBox, secondaryConfig.getPreviewRect(rect));
            
            TextView box2TextView = new TextView(activity);
            box2TextView.setText("4d.");
            styleLabel(viewfinder, box2TextView, thirdBox);
        }

        {
            // Setup boxes
            secondBox = new View(activity);
            secondBox.setBackgroundResource(DrawableIds.scanBox);
            LayoutUtils.placeView(viewfinder, secondBox, tertiaryConfig.getPreviewRect(rect));

            // Setup labels
            TextView box3TextView = new TextView(activity);
            box3TextView.setText("5.");
            styleLabel(viewfinder, box3TextView, secondBox);
        }
        
        {
            // Setup feedbackImageView
        	ImageView feedbackImageView = new ImageView(activity);
    		// CENTER_INSIDE keeps the image's aspect ratio and only ever shrinks it to fit the
    		// compact face area.
    		feedbackImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    		feedbackImageView.setImageResource(DrawableIds.feedbackImage);
	        LayoutUtils.placeView(viewfinder, feedbackImageView, new CompactFaceConfiguration().getPreviewRect(rect));
        }
    }

    @Override
    public void inflateLayout(ViewGroup layout, TextView titleTextView) {
        // Passing layout as the root attaches the inflated label to it and returns layout, so the
        // label is looked up across the whole container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.passportFieldsLabel, layout);
        TextView labelTextView = (TextView) view.findViewById(ViewIds.label);
        labelTextView.setText(getLabel(0));
        titleTextView.setText(getTitle());
    }

    /**
     * Style the given label and add it to layout.
     * 
     * @param layout The layout for the label.
     * @param labelTextView
     * @param box Box to be labelled.
     */
    private void styleLabel(ViewGroup layout, TextView labelTextView, View box) {
        labelTextView.setGravity(Gravity.CENTER_VERTICAL);

        // The text size is converted to pixels with dpToPx and set with COMPLEX_UNIT_PX, rather
        // than passing dip to setTextSize.
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.dpToPx(10));
        labelTextView.setTextColor(Color.WHITE);

        // Set text layout according to visual box
        FrameLayout.LayoutParams boxLayout = (FrameLayout.LayoutParams) box.getLayoutParams();
        // The label is horizontalOffset pixels wide, as tall as the box, and ends at the box's
        // left edge. If dpToPx(14) gives 28 and the box's leftMargin is 200, the label covers 172
        // to 200 at the box's top.
        int horizontalOffset = (int) LayoutUtils.dpToPx(14);
        FrameLayout.LayoutParams theLayout = new FrameLayout.LayoutParams(horizontalOffset, boxLayout.height);
        theLayout.leftMargin = boxLayout.leftMargin - horizontalOffset;
        theLayout.topMargin = boxLayout.topMargin;

        // The layout parameters are set before the view is added, so it is laid out with the label
        // geometry from the start.
        labelTextView.setLayoutParams(theLayout);
        
        // Add label
        layout.addView(labelTextView);
    }

}
