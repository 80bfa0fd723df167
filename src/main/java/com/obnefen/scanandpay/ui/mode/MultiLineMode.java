/*
 * Shows a multi-line OCR region and a bottom frame together, and delivers one combined result once
 * both read valid text. attachOverlay creates the mask, the outline, four initially hidden line
 * progress views stacked in rows, the bottom box and a canvas callback that shades the frame
 * outside the free area. It also sets lineMaxWidth and the view fields that handleResult uses
 * later, so it must run first. handleResult walks every result in a LinkedResult. Detection states
 * recolour and resize the line views and reschedule their hiding on the shared Handler, and the
 * valid texts are kept. When both regions give valid text in the same call, the bottom text
 * followed by the line text's rows is delivered, either directly or after an OK dialog when
 * logging is enabled.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.ColorIds;
import app.model.DrawableIds;
import app.model.LayoutIds;
import app.model.MutablePair;
import app.model.ViewIds;
import app.scan.config.BottomScanFrame;

import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ocr.configuration.CroppedRegionConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DetectionState;
import com.obnefen.scanandpay.scan.ocr.configuration.OverlayDrawer;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Results arrive as a LinkedResult that holds one Result per scan region; handleResult tells them
 * apart by the runtime type of each result's region.
 */
public class MultiLineMode extends ScanMode<LinkedResult> {

    /**
     * Selects which of the four hide tasks scheduleLineHide cancels and reposts.
     */
    private enum LineId {
        LINE_1, LINE_2, LINE_3, LINE_4,
    }

    /**
     * Line views within OCR frame.
     */
    private View line1View;

    /**
     * The line views are null until attachOverlay creates them, and the hide tasks check for null
     * before touching them.
     */
    private View line2View;

    private View line3View;

    private View line4View;

    /**
     * The outline of the bottom scan frame. handleResult switches its background between the found
     * and default drawables.
     */
    private View bottomView;

	/**
     * The result has already been sent once.
     */
    private boolean resultShown = false;

    /**
     * Each hide task hides one line view. Because scheduleLineHide removes a task before reposting
     * it, a line disappears only after a full delay passes without another update for that line.
     */
    private Runnable hideLine1Task = new Runnable() {

        @Override
        public void run() {
        	if(line1View != null) line1View.setVisibility(View.GONE);
        }
    };
    private Runnable hideLine2Task = new Runnable() {

        @Override
        public void run() {
        	if(line2View != null) line2View.setVisibility(View.GONE);
        }
    };
    private Runnable hideLine3Task = new Runnable() {

        @Override
        public void run() {
        	if(line3View != null) line3View.setVisibility(View.GONE);
        }
    };
    private Runnable hideLine4Task = new Runnable() {

        @Override
        public void run() {
        	if(line4View != null) line4View.setVisibility(View.GONE);
        }
    };

    /**
     * Configuration of line based region for OCR.
     */
    private ScanRegion lineScanConfig = new CroppedRegionConfiguration();

    /**
     * Configuration of the bottom box and data scan area.
     */
    private ScanRegion noScanConfig = new BottomScanFrame();

    /**
     * Largest width in pixels of a line view; set when the overlay is attached.
     */
    private int lineMaxWidth;

    /**
     * Longest dimension of the screen. Used for scaling the line widths.
     */
    private int screenMaxSide;

    /**
     * Handler for scheduling hiding lines.
     */
    private Handler handler;

    /**
     * Paint for the mask around the cropped region.
     */
    private final Paint paint;

    /**
     * new Handler() binds to the Looper of the thread that runs the constructor, so the hide tasks
     * run on that thread.
     */
    public MultiLineMode(Activity activity) {
        super(activity);
        handler = new Handler();

        Point displaySize = DisplaySize.getScreenSize(activity);

        // Keeps the longer of the two screen sides, whatever the orientation. A 1080x1920 portrait
        // screen and a 1920x1080 landscape screen both give 1920.
        screenMaxSide = displaySize.y > displaySize.x ? displaySize.y : displaySize.x;

        // Setup paint for cropping region
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask colour is read once here, and the draw callback registered in attachOverlay
        // reuses this paint on every draw.
        int maskColor = activity.getResources().getColor(ColorIds.overlayMask);
        paint.setColor(maskColor);
    }

    /**
     * timestamps is declared final so that the dialog's click listener below can capture it.
     */
    @Override
    public void handleResult(LinkedResult linkedResult, final ArrayList<Long> timestamps) {
        List<Result> results = linkedResult.getResults();
        
        // Both strings stay empty until a valid result of their region appears. If one region has
        // several valid results in a single call, the last one wins.
        String bottomString = "";
        String lineString = "";
        
        // These flags are local, so both regions must be valid within the same call for a result
        // to be delivered. A valid result in an earlier call does not count.
        boolean foundScanAndPayBarCode = false;
        boolean foundDrivingPermitLine = false;

        for (Result result : results) {
            // A valid line result takes the text and cancels all pending hides. Otherwise,
            // DetectionState data drives the line feedback, and results with any other data are
            // ignored.
            if (result.getRegion() instanceof CroppedRegionConfiguration) {
                if (result.isValid()) {
                	foundDrivingPermitLine = true;
                    lineString = result.getText();
                    // Cancels the pending hides and returns all four lines to the default colour,
                    // so no success colours from the detection feedback remain once the text is
                    // valid.
                    resetLineColors();
                }
                else if (result.getData() != null && result.getData() instanceof DetectionState) {
                    // getPairs() is indexed 0 to 3 below, so it must hold at least four pairs.
                    DetectionState state = (DetectionState) result.getData();
                    
	                // The count is used as the hide delay in milliseconds, while getScore() feeds
	                // the width scaling in animateLine.
	                int score = state.getCount();
	                    
	                line2View.setVisibility(View.VISIBLE);
	                line3View.setVisibility(View.VISIBLE);
	                line4View.setVisibility(View.VISIBLE);
	                    
	                if(state.isValid()) {
		                animateLine(line2View, state.isComplete(), state.getPairs().get(1), state.getScore());
		                scheduleLineHide(LineId.LINE_2, score);
	
		                animateLine(line3View, state.isReadable(), state.getPairs().get(2), state.getScore());
		                scheduleLineHide(LineId.LINE_3, score);
	
		                animateLine(line4View, state.isAligned(), state.getPairs().get(3), state.getScore());
		                scheduleLineHide(LineId.LINE_4, score);
	                } else {
		                line1View.setVisibility(View.VISIBLE);
		                animateLine(line1View, state.isComplete(), state.getPairs().get(0), state.getScore());
		                scheduleLineHide(LineId.LINE_1, score);
		                    
		                animateLine(line2View, state.isReadable(), state.getPairs().get(1), state.getScore());
		                scheduleLineHide(LineId.LINE_2, score);
	
		                animateLine(line3View, state.isMirrored(), state.getPairs().get(2), state.getScore());
		                scheduleLineHide(LineId.LINE_3, score);
	
		                animateLine(line4View, state.isAligned(), state.getPairs().get(3), state.getScore());
		                scheduleLineHide(LineId.LINE_4, score);
	                }
                }
            }

            // Extract the last known box value
            if (result.getRegion() instanceof BottomScanFrame) {
	            // foundScanAndPayBarCode is tested again below within the same iteration, so the
	            // bottom box turns to the found drawable only when this result is valid.
	            if(result.isValid()) {
	            	foundScanAndPayBarCode = true;
	            	bottomString = result.getText();
	            }
                
	            // Update OCR box indicator
	            if (!resultShown) {
                    // Once a result has been delivered, resultShown stays true, and from then on
                    // the bottom box always shows the default drawable.
                    bottomView.setBackgroundResource(foundScanAndPayBarCode ? DrawableIds.scanBoxFound : DrawableIds.scanBox);
	            } else {
	                bottomView.setBackgroundResource(DrawableIds.scanBox);
	            }
            }
        }
        
        // Both regions must have produced valid text in this call. resultShown is set, but it is
        // not checked before delivering, so later calls in which both regions are valid deliver
        // again.
        if (foundScanAndPayBarCode && foundDrivingPermitLine) {
            resultShown = true;

            if (!ScanAndPaySettings.isLogEnabled()) {
        		// The array starts with the bottom text, followed by each row of the line text.
        		// For example, "AB" and "X\nY" give ["AB", "X", "Y"].
        		final List<String> list = new ArrayList<String>();
        		list.add(bottomString);
        		list.addAll(Arrays.asList(lineString.split("\n")));
            	
                deliverResult(timestamps, list.toArray(new String[list.size()]));
                playSound();
            }
            else {
                // With logging enabled, nothing is delivered and no sound plays until the dialog's
                // OK button is pressed. Dismissing the dialog any other way delivers nothing.
                String scanResultString = "Success scan data:\n\n" + lineString;
                
                // The anonymous listener can only capture final locals, so the two strings are
                // copied into final variables.
                final String finalBottomString = bottomString;
                final String finalLineString = lineString;
                
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(scanResultString).setTitle("Success")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                        		final List<String> list = new ArrayList<String>();
                        		list.add(finalBottomString);
                        		list.addAll(Arrays.asList(finalLineString.split("\n")));
                            	
                                deliverResult(timestamps, list.toArray(new String[list.size()]));
                                playSound();
                            }
                        });
                builder.show();
            }
        }
    }


    /**
     * Cancels every pending hide before recolouring, so no line is hidden after the valid text has
     * been taken.
     */
    private void resetLineColors() {
        handler.removeCallbacks(hideLine1Task);
        handler.removeCallbacks(hideLine2Task);
        handler.removeCallbacks(hideLine3Task);
        handler.removeCallbacks(hideLine4Task);

        setViewColor(line1View, ColorIds.lineDefault);
        setViewColor(line2View, ColorIds.lineDefault);
        setViewColor(line3View, ColorIds.lineDefault);
        setViewColor(line4View, ColorIds.lineDefault);
    }

    /**
     * Set background color of view.
     * 
     * @param view
     * @param colorId
     */
    private void setViewColor(View view, int colorId) {
        // Only gradient, shape and plain colour backgrounds are recoloured. Any other drawable
        // type is left unchanged without any error.
        Drawable background = view.getBackground();

        // Recolouring changes the drawable itself. The drawables are mutated in attachOverlay, so
        // each line changes only its own colour.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(activity.getResources().getColor(colorId));
        }
        else if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(activity.getResources().getColor(colorId));
        }
        else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(activity.getResources().getColor(colorId));
        }
    }

    /**
     * Animate line view.
     * 
     * @param lineView Line view to animate.
     * @param success When true the line is displayed in opaque version of line color, otherwise in dimmed color.
     * @param boundingBox Bounding box of line, where the left x-coordinate determines the start offset of the line and
     *            the right x-coordinate determines the end offset.
     * @param score Size the line width is scaled against the longest screen side.
     */
    private void animateLine(View lineView, boolean success, MutablePair<Integer,Integer> boundingBox, int score) {
    	// The colour is set before the width, and both changes apply to the same view in one call.
    	setViewColor(lineView, success ? ColorIds.lineSuccess : ColorIds.lineDefault);
        updateLineWidth(lineView, boundingBox, score);
    }

    /**
     * Update the width of a line view.
     * 
     * @param line2TextView
     * @param boundingBox
     */
    private void updateLineWidth(View line2TextView, MutablePair<Integer,Integer> boundingBox, int score) {
        // The view must already have FrameLayout parameters, which placeView gives it in
        // attachOverlay.
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) line2TextView.getLayoutParams();
        // The ratio of the larger to the smaller of screenMaxSide and score is always at least 1,
        // so the width only grows. For example, with screenMaxSide 1920 and score 960 the ratio is
        // 2, and a span from 100 to 250 becomes 300 before clamping. A score of 0 makes the ratio
        // infinite in float arithmetic: a positive span then casts to Integer.MAX_VALUE and is
        // clamped, and a zero span gives NaN, which casts to 0.
        float ratio = Math.max((float) screenMaxSide, (float) score) / Math.min((float) screenMaxSide, (float) score);
        int progressWidth = (int) ((boundingBox.second - boundingBox.first) * ratio);
        // After scaling, a result of exactly -1 becomes 0, and any value above lineMaxWidth is
        // clamped to it. Other negative values pass through unchanged.
        if (progressWidth == -1) {
            // Hide line - no result for row
            progressWidth = 0;
        }
        else if (progressWidth > lineMaxWidth) {
            // Restrict line width to accommodate layout
            progressWidth = lineMaxWidth;
        }
        // Writing the parameters back makes Android lay the view out again with the new width.
        layout.width = progressWidth;
        line2TextView.setLayoutParams(layout);
        line2TextView.invalidate();
    }

    /**
     * Schedule next hiding of line after the given delay.
     * 
     * @param line
     * @param score Delay in milliseconds before the line is hidden.
     */
    private void scheduleLineHide(LineId line, int score) {
        // Removing before posting keeps at most one pending hide per line, so each update pushes
        // that line's hide back by the full delay.
        switch (line) {
            case LINE_1:
                handler.removeCallbacks(hideLine1Task);
                handler.postDelayed(hideLine1Task, score);
                break;
            case LINE_2:
                handler.removeCallbacks(hideLine2Task);
                handler.postDelayed(hideLine2Task, score);
                break;
            case LINE_3:
                handler.removeCallbacks(hideLine3Task);
                handler.postDelayed(hideLine3Task, score);
                break;
            case LINE_4:
                handler.removeCallbacks(hideLine4Task);
                handler.postDelayed(hideLine4Task, score);
                break;
        }
    }

    @Override
    public Rect getViewfinderRect() {
    	// The same aspect-ratio test as the other modes: wider than 1.75 adds 20, so 70 is passed
    	// instead of 50.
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
        // All line geometry below is derived from the cropped region's rectangle inside the
        // viewfinder rectangle.
        Rect rect = lineScanConfig.getPreviewRect(getViewfinderRect());
        
        View box = new View(activity);
        box.setBackgroundResource(DrawableIds.scanBox);

        View free = new View(activity);
        free.setBackgroundResource(DrawableIds.scanBox);

        // freeRect starts as a copy of rect, with its top scaled by 0.71 and truncated to an
        // integer by the compound assignment. For example, a top of 200 becomes 142 while the
        // other edges stay the same. It extends rect upwards, so the outline box sits at its
        // bottom.
        Rect freeRect = new Rect(rect);
        freeRect.top *= 0.71;
        // maskRect is a copy of freeRect taken after the change, so the mask view covers exactly
        // the free area.
        Rect maskRect = new Rect(freeRect);
        
        // Later children of the viewfinder draw on top of earlier ones. Adding the mask, then the
        // free area, then the outline stacks them in that order.
        View mask = new View(activity);
        mask.setBackgroundColor(activity.getResources().getColor(ColorIds.frameMask));

        // Add mask
        LayoutUtils.placeView(viewfinder, mask, maskRect);

        // Add a free area for the label
        LayoutUtils.placeView(viewfinder, free, freeRect);

        // Add outline
        LayoutUtils.placeView(viewfinder, box, rect);

        int height = rect.height();
        int deltaRow = height / 6;

        // Prepare line bounds
        int lineOffset = (int) (deltaRow * 1.7);

        // The four bounds are kept outside their blocks so that the debug views below can reuse
        // them.
        Rect line1Bounds;
        Rect line2Bounds;
        Rect line3Bounds;
        Rect line4Bounds;
        
        {
            // This value is passed as the right edge of the Rect, not as its width. All four lines
            // share the same left and right edges, and so the same width.
            int lineWidth = (int) ((rect.right - 8) * 0.82);
            int lineTopMargin = rect.top;

            line1Bounds = new Rect(rect.left + 8 + LayoutUtils.dpToPxInt(1.5f), lineTopMargin + lineOffset + 2,
                    lineWidth, lineTopMargin + deltaRow + lineOffset - 2);
    
            lineMaxWidth = line1Bounds.width();

            // Setup line progress bar
            line1View = new View(activity);
            // mutate() gives each line its own drawable state, so recolouring one line in
            // setViewColor does not recolour the others that come from the same resource.
            line1View.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.lineProgress).mutate());
            // Lines start hidden, and handleResult shows them when a detection state arrives.
            line1View.setVisibility(View.GONE);
            
            // Add line progress
            LayoutUtils.placeView(viewfinder, line1View, line1Bounds);
        }

        {
            int lineWidth = (int) ((rect.right - 8) * 0.82);
            // Each following row starts one deltaRow lower, which stacks the four lines evenly.
            int lineTopMargin = rect.top + deltaRow;

            line2Bounds = new Rect(rect.left + 8 + LayoutUtils.dpToPxInt(1.5f), lineTopMargin + lineOffset + 2,
                    lineWidth, lineTopMargin + deltaRow + lineOffset - 2);
    
            // Setup line progress bar
            line2View = new View(activity);
            line2View.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.lineProgress).mutate());
            line2View.setVisibility(View.GONE);
            
            // Add line progress
            LayoutUtils.placeView(viewfinder, line2View, line2Bounds);
        }
        
        {
            int lineWidth = (int) ((rect.right - 8) * 0.82);
            int lineTopMargin = rect.top + 2 * deltaRow;

            line3Bounds = new Rect(rect.left + 8 + LayoutUtils.dpToPxInt(1.5f), lineTopMargin + lineOffset + 2,
                    lineWidth, lineTopMargin + deltaRow + lineOffset - 2);

            // Setup line progress bar
            line3View = new View(activity);
            line3View.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.lineProgress).mutate());
            line3View.setVisibility(View.GONE);
            
            // Add line progress
            LayoutUtils.placeView(viewfinder, line3View, line3Bounds);
        }

        {
            int lineWidth = (int) ((rect.right - 8) * 0.82);
            int lineTopMargin = rect.top + 3 * deltaRow;

            line4Bounds = new Rect(rect.left + 8 + LayoutUtils.dpToPxInt(1.5f), lineTopMargin + lineOffset + 2,
                    lineWidth, lineTopMargin + deltaRow + lineOffset - 2);

            // Setup line progress bar
            line4View = new View(activity);
            line4View.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.lineProgress).mutate());
            line4View.setVisibility(View.GONE);
            
            // Add line progress
            LayoutUtils.placeView(viewfinder, line4View, line4Bounds);
        }

        // Debug
        if (ScanAndPaySettings.isDebugMode()) {
            // Debug mode places a view over each line's full bounds, showing where the lines can
            // extend.
            View debugRect = new View(activity);
            debugRect.setBackgroundResource(ColorIds.overlayMask);
            LayoutUtils.placeView(viewfinder, debugRect, line1Bounds);
            
            View debugRect2 = new View(activity);
            debugRect2.setBackgroundResource(ColorIds.overlayMask);
            LayoutUtils.placeView(viewfinder, debugRect2, line2Bounds);

            View debugRect3 = new View(activity);
            debugRect3.setBackgroundResource(ColorIds.overlayMask);
            LayoutUtils.placeView(viewfinder, debugRect3, line3Bounds);

            View debugRect4 = new View(activity);
            debugRect4.setBackgroundResource(ColorIds.overlayMask);
            LayoutUtils.placeView(viewfinder, debugRect4, line4Bounds);
        }

        // Box for the bottom scan frame
        bottomView = new View(activity);
        // The bottom box is placed from the full viewfinder rectangle, not the cropped one, and
        // handleResult recolours it.
        bottomView.setBackgroundResource(DrawableIds.scanBox);
        
        Rect bottomRect = noScanConfig.getPreviewRect(getViewfinderRect());
        
        LayoutUtils.placeView(viewfinder, bottomView, bottomRect);
        
        // The callback is registered only when the viewfinder has none. A later call to
        // attachOverlay keeps the first callback, together with the freeRect it captured.
        if(viewfinder.getDrawCallback() == null) {
	        viewfinder.setDrawCallback(new OverlayDrawer() {
				@Override
				public void draw(Canvas canvas, Rect scannerFrame) {
					// The four rectangles cover the scanner frame outside freeRect without
					// overlapping, arranged like a pinwheel: one above (from the frame's left to
					// freeRect's right), one on the right (down to freeRect's bottom), one below
					// (from freeRect's left), and one on the left (from freeRect's top).
					Rect leftRect = new Rect(scannerFrame.left, scannerFrame.top, freeRect.right, freeRect.top);
					Rect topRect = new Rect(freeRect.right, scannerFrame.top, scannerFrame.right, freeRect.bottom);
					Rect rightRect = new Rect(freeRect.left, freeRect.bottom, scannerFrame.right, scannerFrame.bottom);
					Rect bottomRect = new Rect(scannerFrame.left, freeRect.top, freeRect.left, scannerFrame.bottom);
	
					canvas.drawRect(leftRect, paint);
					canvas.drawRect(topRect, paint);
					canvas.drawRect(rightRect, paint);
					canvas.drawRect(bottomRect, paint);
				}
			});
        }
    }

    @Override
    public void inflateLayout(ViewGroup layout, TextView titleTextView) {
        // inflate is given layout as its root, so the label layout is attached to it and the
        // lookup runs over the whole container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.lineScanLabel, layout);
        TextView labelTextView = (TextView) view.findViewById(ViewIds.label);
        labelTextView.setText(getLabel(0));
        titleTextView.setText(getTitle());
    }
}
