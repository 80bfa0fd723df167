package com.obnefen.scanandpay.scan;

import android.content.Context;
import android.os.Handler;

import com.google.zxing.ResultPointCallback;
import com.obnefen.scanandpay.camera.CameraManager;

import app.model.DocumentType;

import java.util.ArrayList;

/**
 * The methods required by a {@link ScanHost scan host} for scan initialization and communication with other classes.
 */

public interface ScanHost extends ResultPointCallback {

    /**
     * Get current camera manager.
     *
     * @return Camera manager instance.
     */
	public CameraManager getCameraManager();

    /**
     * Get the document type being scanned.
     *
     * @return current document type
     */
	public DocumentType getScanMode();

    /**
     * When a result has been found.
     *
     * @param result scan result
     * @param timestamps list of timestamps
     */
	public void onResultFound(Result result, ArrayList<Long> timestamps);

    /**
     * When text has been decoded.
     *
     * @param text decoded text
     */
	public void onTextDecoded(String text);

    /**
     * When a part of a scan has been read
     *
     * @param result decoded partial result
     */
    public void onPartialResult(Result result);

    /**
     * Retrieve the context
     * 
     * @return context
     */
	public Context getContext();

    /**
     * Get the message handler of the scan host.
     *
     * @return handler of the calling view
     */
	public Handler getHandler();

}
