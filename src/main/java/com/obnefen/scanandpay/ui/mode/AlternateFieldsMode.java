/*
 * Lays out a scan overlay with three labelled OCR boxes and a wide face-image area, and supplies
 * the title and label text for the screen. The constructor fixes the three OCR configurations, and
 * attachOverlay derives every box position from the single viewfinder rectangle through those
 * configurations. Each box is placed on the viewfinder before its label, because styleLabel reads
 * the box's layout parameters to position the label just left of it. The box views are stored in
 * the inherited fields firstBox, secondBox and thirdBox.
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
import com.obnefen.scanandpay.scan.face.configuration.WideFaceConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseSerialNumberConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberPre1997Configuration;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

/**
 * Scan mode with three labelled OCR boxes and a wide area for the face image.
 */
public class AlternateFieldsMode extends MultiCodeScanMode {

    /**
     * The three configurations are set right after the superclass constructor and before any
     * overlay call, because attachOverlay reads mainConfig, secondaryConfig and tertiaryConfig to
     * place the boxes.
     */
    public AlternateFieldsMode(Activity activity) {
        super(activity);
        mainConfig = new DriversLicenseDateConfiguration();
        secondaryConfig = new SocialSecurityNumberPre1997Configuration();
        tertiaryConfig = new DriversLicenseSerialNumberConfiguration();
    }
    
    @Override
    public Rect getViewfinderRect() {
    	// Checks the screen's aspect ratio: a 2340x1080 screen gives about 2.17, above 1.75, so 70
    	// is passed instead of 50; a 1920x1080 screen gives about 1.78 and also shifts, while
    	// 1280x800 gives 1.6 and keeps 50.
    	Point screenSize = DisplaySize.getScreenSize(activity);
    	int moveRectLeft = 0;
		if((float) screenSize.x / (float) screenSize.y > 1.75f) {
			//wide screens
			moveRectLeft = 20;
		}
        return LayoutUtils.computePreviewRect(activity, moveRectLeft + 50 , 86, 54);
    }

    @Override
    public void attachOverlay(ViewfinderView viewfinder) {
        // Every rectangle below is computed from this one viewfinder rectangle, so the boxes, the
        // labels and the face area stay aligned with each other.
        Rect rect = getViewfinderRect();

        {
            // Setup boxes
            firstBox = new View(activity);
            // placeView has to run before styleLabel, because styleLabel casts the box's layout
            // parameters to FrameLayout.LayoutParams and copies their margins and height.
            firstBox.setBackgroundResource(DrawableIds.scanBox);
    		LayoutUtils.placeView(viewfinder, firstBox, mainConfig.getPreviewRect(rect));

            // Setup labels
            TextView box1TextView = new TextView(activity);
            box1TextView.setText("7");
            styleLabel(viewfinder, box1TextView, firstBox);
        }

        {
            // This block places thirdBox with secondaryConfig, and the last block places secondBox
            // with tertiaryConfig. Anything that refers to these fields by name elsewhere gets
            // that pairing.
            thirdBox = new View(activity);
            thirdBox.setBackgroundResource(DrawableIds.scanBox);
    		LayoutUtils.placeView(viewfinder, thirdBox, secondaryConfig.getPreviewRect(rect));
            
    		TextView box2TextView = new TextView(activity);
            box2TextView.setText("3.");
            styleLabel(viewfinder, box2TextView, thirdBox);
        }

        {
            // Setup boxes
            secondBox = new View(activity);
            secondBox.setBackgroundResource(DrawableIds.scanBox);
    		LayoutUtils.placeView(viewfinder, secondBox, tertiaryConfig.getPreviewRect(rect));

    		// Setup labels
            TextView box3TextView = new TextView(activity);
            box3TextView.setText("8.");
            styleLabel(viewfinder, box3TextView, secondBox);
        }
        
        {
	        // Setup feedback image
        	ImageView feedbackImageView = new ImageView(activity);
    		// CENTER_INSIDE keeps the feedback image's aspect ratio and scales it down only when
    		// it is larger than the face area.
    		feedbackImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    		feedbackImageView.setImageResource(DrawableIds.feedbackImage);
            LayoutUtils.placeView(viewfinder, feedbackImageView, new WideFaceConfiguration().getPreviewRect(rect));
        }
    }
    
    @Override
    public void inflateLayout(ViewGroup layout, TextView titleTextView) {
        // inflate is given layout as its root, so the inflated views are attached to layout and
        // layout itself is returned. findViewById therefore searches the whole container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.alternateFieldsLabel, layout);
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
        // Centres the text vertically within the label, whose height is set to the box height
        // further down.
        labelTextView.setGravity(Gravity.CENTER_VERTICAL);

        // The size is given in dip, so Android scales it by screen density.
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelTextView.setTextColor(Color.WHITE);

        // Set text layout according to visual box
        FrameLayout.LayoutParams boxLayout = (FrameLayout.LayoutParams) box.getLayoutParams();
        // The label is horizontalOffset pixels wide and as tall as the box, and ends where the box
        // begins. For example, if dpToPx(20) gives 40 and the box's leftMargin is 300, the label
        // spans 260 to 300 at the box's top. A box closer than horizontalOffset to the left edge
        // gives a negative margin.
        int horizontalOffset = (int) LayoutUtils.dpToPx(20);
        FrameLayout.LayoutParams theLayout = new FrameLayout.LayoutParams(horizontalOffset, boxLayout.height);
        theLayout.leftMargin = boxLayout.leftMargin - horizontalOffset;
        theLayout.topMargin = boxLayout.topMargin;

        // The view is added to the container only after its layout parameters are set, so it is
        // measured with the computed size and margins.
        labelTextView.setLayoutParams(theLayout);
        
        // Add label
        layout.addView(labelTextView);
    }

}
