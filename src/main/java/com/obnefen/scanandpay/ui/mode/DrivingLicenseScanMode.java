/*
 * Lays out a driving licence scan: three labelled outline boxes and a photo icon are placed on the
 * viewfinder overlay, each at the region its configuration derives from the viewfinder rectangle.
 * Switching the boxes between their normal and highlighted drawables, and delivering the linked
 * result, are inherited from MultiCodeScanMode.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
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

import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.face.configuration.PortraitFaceConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.ExpiryDateConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.PhotoConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SerialNumberConfiguration;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import app.model.DrawableIds;
import app.model.LayoutIds;
import app.model.ViewIds;

/**
 * A concrete Scan Mode for driving licenses.
 *
 * Shows a labelled box for each field to scan and an icon marking the photo area.
 */
public class DrivingLicenseScanMode extends MultiCodeScanMode {
    /**
     * Construct.
     *
     * @param activity The main activity used as the context
     */
    public DrivingLicenseScanMode(Activity activity) {
        super(activity);
        // These are assigned after super(), so they are still null while the ScanMode constructor
        // runs; getViewfinderRect, which that constructor calls, does not use them.
        tertiaryConfig = new SerialNumberConfiguration();
        mainConfig = new ExpiryDateConfiguration();
        // secondaryConfig is declared as SocialSecurityNumberConfiguration, so PhotoConfiguration
        // must be of that type to compile.
        secondaryConfig = new PhotoConfiguration();
    }

    private void styleLabel(ViewGroup parent, TextView label, View view) {
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setTextColor(0xFFFFFFFF);
        // The cast requires the box to already carry FrameLayout params, so this must follow
        // placeView. The label takes the box's height and top and sits in a 20 dp column just left
        // of it. For example, a box at left margin 100 px with 20 dp = 40 px puts the label at 60
        // px; a box closer to the edge than 40 px gives a negative margin.
        FrameLayout.LayoutParams p = (android.widget.FrameLayout.LayoutParams) view.getLayoutParams();
        int width = (int) LayoutUtils.dpToPx(20);
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, p.height);
        lp.leftMargin = p.leftMargin - width;
        lp.topMargin = p.topMargin;
        label.setLayoutParams(lp);
        parent.addView(label);
    }

    @Override
    public Rect getViewfinderRect() {
        Point size = DisplaySize.getScreenSize(activity);
        // Screens wider than 1.75:1 add 20 to the first argument. For example, 2160x1080 (2.0)
        // passes 70, while 1280x800 (1.6) passes 50.
        int widthFactor = (float) size.x / size.y > 1.75F ? 20 : 0;
        return LayoutUtils.computePreviewRect(activity, 50 + widthFactor, 86,
                54);
    }

	@Override
	public void attachOverlay(ViewfinderView overlay) {
		// Every box is positioned inside the same viewfinder frame: firstBox uses mainConfig,
		// thirdBox uses secondaryConfig and secondBox uses tertiaryConfig. Their labels are fixed
		// strings, not taken from the settings.
		Rect frame = getViewfinderRect();
		firstBox = new View(activity);
		firstBox.setBackgroundResource(DrawableIds.BOX_NORMAL);
		LayoutUtils.placeView(overlay, firstBox, mainConfig.getPreviewRect(frame));

		// Label placed to the left of the box
		TextView title = new TextView(activity);
		title.setText("4b.");
		styleLabel(overlay, title, firstBox);

		thirdBox = new View(activity);
		thirdBox.setBackgroundResource(DrawableIds.BOX_NORMAL);
		LayoutUtils.placeView(overlay, thirdBox,secondaryConfig.getPreviewRect(frame));
		title = new TextView(activity);
		title.setText("4d.");
		styleLabel(overlay, title,thirdBox);

		secondBox = new View(activity);
		secondBox.setBackgroundResource(DrawableIds.BOX_NORMAL);
		LayoutUtils.placeView(overlay, secondBox,tertiaryConfig.getPreviewRect(frame));
		title = new TextView(activity);
		title.setText("5.");
		styleLabel(overlay, title,secondBox);

		ImageView flag = new ImageView(activity);
		flag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		flag.setImageResource(DrawableIds.PHOTO_ICON);
		// The photo icon's region comes from a new PortraitFaceConfiguration, and it is never
		// highlighted because no field keeps it.
		LayoutUtils.placeView(overlay, flag,new PortraitFaceConfiguration().getPreviewRect(frame));
	}

    /**
     * Inflates the custom layout part.
     *
     * @param container The container for the custom layout.
     * @param titleView The Header title view.
     *
     * @see #attachOverlay(ViewfinderView)
     */
    @Override
    public void inflateLayout(ViewGroup container, TextView titleView) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The label gets the first configured label, or the empty string when no labels were set.
        View layout = inflater.inflate(LayoutIds.LABEL_LAYOUT, container);

        TextView label = (TextView) layout.findViewById(ViewIds.LABEL);
        label.setText(getLabel(0));
        titleView.setText(getTitle());

    }
}
