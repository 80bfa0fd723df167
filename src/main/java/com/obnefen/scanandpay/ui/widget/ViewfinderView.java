/*
 * Draws the camera overlay: a darkened mask around the viewfinder rectangle, a frame bitmap around
 * it, optional debug outlines and decoded images for the results set for debugging, and last any
 * OverlayDrawer callback on top. Nothing is drawn until setViewFinderFramingRectInGui supplies a
 * rectangle in view coordinates. The frame bitmap is built lazily on the first draw from the
 * viewfinder_frame drawable, tinted with the configured frame color when one is set, and then
 * reused. Debug drawing needs both setDebug(true) and a CameraManager, which maps each result's
 * region into preview coordinates.
 */
package com.obnefen.scanandpay.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.model.ColorIds;
import app.model.DrawableIds;
import app.model.DocumentType;

import com.obnefen.scanandpay.camera.CameraManager;
import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultType;
import com.obnefen.scanandpay.scan.ocr.configuration.OverlayDrawer;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.util.ArrayList;

/**
 * This view is overlaid on top of the camera preview. It darkens the area outside the viewfinder
 * rectangle and draws a frame around it.
 */
public final class ViewfinderView extends FrameLayout {

    private CameraManager cameraManager;

    private Rect framingRect;
    private boolean debugMode = false;
    /**
     * Results drawn in debug mode; setDecodeResultForDebug replaces the whole list each time.
     */
    private ArrayList<Result> decodeResults = new ArrayList<Result>(5);
    private Rect decodedBounds;
    private boolean debugShowDecodedImage;
    private OverlayDrawer drawCallback;

    private final Paint maskPaint;
    private final Paint redStrokePaint;
    private final Paint magentaStrokePaint;
    private final Paint bitmapPaint;
    private final Paint resultPaint;
    public Bitmap framingBitmap;
    private int maskColor;
    private Rect tempRect;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As a ViewGroup, FrameLayout skips onDraw by default; clearing this flag makes the
        // overlay draw.
        setWillNotDraw(false);

        // Initialize these once for performance rather than calling them every time in onDraw().
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(ColorIds.viewfinder_mask);

        redStrokePaint = new Paint();
        redStrokePaint.setAntiAlias(false);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setStrokeWidth(5f);

        magentaStrokePaint = new Paint();
        magentaStrokePaint.setAntiAlias(false);
        magentaStrokePaint.setColor(Color.MAGENTA);
        magentaStrokePaint.setStyle(Paint.Style.STROKE);
        magentaStrokePaint.setStrokeWidth(5f);

        bitmapPaint = new Paint();
        resultPaint = new Paint();

        tempRect = new Rect();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (framingRect == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The protected-address identification card mode draws no mask, only the frame and the
        // extras below.
        if (ScanAndPaySettings.getMode() != DocumentType.DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS) {
            // Draw the exterior (i.e. outside the framing rect) darkened
            maskPaint.setColor(maskColor);
            // Four bands cover the view: full width above the rectangle, left and right of it, and
            // full width below. The +1 offsets count right and bottom as inside, so a rect from
            // (100,200) to (500,400) leaves x 100 to 500 and y 200 to 400 uncovered.
            canvas.drawRect(0, 0, width, framingRect.top, maskPaint);
            canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, maskPaint);
            canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, maskPaint);
            canvas.drawRect(0, framingRect.bottom + 1, width, height, maskPaint);
        }

        if (framingBitmap == null) {
            // Built only while framingBitmap is null, so later draws reuse the same bitmap.
            loadBackground(framingRect);
        }

        // The bitmap is 4 pixels larger in each dimension, so the offset of 2 centres it with a
        // 2-pixel margin on every side of the rectangle.
        if (framingBitmap != null) {
            // Draw the frame bitmap around the framing rect
            canvas.drawBitmap(framingBitmap, framingRect.left - 2, framingRect.top - 2, bitmapPaint);
        }

        if(debugMode && cameraManager != null) {
            for(Result decodeResult : decodeResults) {
                // decodedBounds is the region within the camera framing rect, used as the source
                // size in drawDecodedImage; tempRect is the same region mapped to preview
                // coordinates for drawing.
                decodedBounds = decodeResult.getRegion().getDecodeRect(cameraManager.getFramingRect());
                tempRect = cameraManager.toPreviewRect(decodeResult.getRegion(), this.tempRect);
                drawFramingRect(canvas, tempRect);
                if(debugShowDecodedImage) {
                    drawDecodedImage(canvas, decodeResult, decodedBounds, tempRect);
                }
            }
        }

        if (drawCallback != null) {
            drawCallback.draw(canvas, framingRect);
        }
    }

    private void loadBackground(Rect framingRect) {
        Resources resources = getResources();
        Drawable background = resources.getDrawable(DrawableIds.viewfinder_frame);

        if (!TextUtils.isEmpty(ScanAndPaySettings.getFrameColor())) {
            try {
                background = tintDrawable(background, Color.parseColor(ScanAndPaySettings.getFrameColor()));
            } catch (IllegalArgumentException e) {
                // An invalid color leaves the frame untinted
            }
        }

        if (background instanceof BitmapDrawable) {
            framingBitmap = ((BitmapDrawable) background).getBitmap();
        }

        // Rendering the drawable into a fresh bitmap 4 pixels wider and taller than the rectangle
        // works for any drawable type and stretches it to that size.
        Bitmap bitmap = Bitmap.createBitmap(framingRect.width() + 4, framingRect.height() + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        background.draw(canvas);
        framingBitmap = bitmap;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the color filter does not change other
        // drawables loaded from the same resource; SRC_ATOP keeps the drawable's alpha and paints
        // the color over its opaque parts.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        return drawable;
    }

    public void drawDecodedImage(Canvas canvas, Result result, Rect src, Rect dest) {
        int[] pixels = result.getPixels();
        if(pixels != null) {
            // Each entry is read as a grey level from 0 to 255 and rewritten in place as an opaque
            // grey color, so the result's own array is changed.
            for (int i = 0; i < pixels.length; i++) {
                int value = pixels[i];
                pixels[i] = Color.rgb(value, value, value);
            }

            // The array must hold at least src.width() times src.height() entries; the whole
            // bitmap is then scaled into dest.
            Bitmap live = Bitmap.createBitmap(pixels, src.width(), src.height(), Bitmap.Config.RGB_565);
            canvas.drawBitmap(live, new Rect(0, 0, src.width(), src.height()), dest, resultPaint);
        }
    }

    public void drawFramingRect(Canvas canvas, Rect frame) {
        canvas.drawRect(frame, redStrokePaint);
    }

    public OverlayDrawer getDrawCallback() {
        return drawCallback;
    }

    public void setDrawCallback(OverlayDrawer drawCallback) {
        this.drawCallback = drawCallback;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    /**
     * Set the view finder given the rectangle in GUI coordinates.
     */
    public void setViewFinderFramingRectInGui(Rect rect) {
        framingRect = rect;
    }

    public void setDebug(boolean val) {
        debugMode = val;
    }

    public void setDecodeResultForDebug(Result result) {
        // A null result only clears the list; a linked result is expanded into its component
        // results, so each gets its own outline.
        decodeResults.clear();
        if(result != null) {
            if (result.getType() == ResultType.LINKED) {
                decodeResults.addAll(((LinkedResult) result).getResults());
            } else {
                decodeResults.add(result);
            }
        }

        // invalidate schedules onDraw so the new debug results appear.
        invalidate();
    }

    public void setDebugShowDecodedImage(boolean val) {
        debugShowDecodedImage = val;
    }

}
