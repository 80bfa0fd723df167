package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnefen.scanandpay.helper.DisplaySize;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import app.model.OcrScanCallback;
import app.model.OcrScanResult;
import app.model.StringResource;
import app.model.StringsCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

/**
 * Base class for the user interface shown while scanning a given document type.
 */
public abstract class ScanMode<RESULT extends Result> {
	protected final Activity activity;
	private MediaPlayer sound;
	private String title;
	private String[] labels;
	private long animationTime;
	private boolean soundEnabled = true;
	private OcrScanCallback resultListener;
	private StringsCallback messageListener;
	/**
	 * Set by deliverResult and never cleared in this class; subclasses check it so they deliver
	 * only once.
	 */
	protected boolean hasResult = false;

	/**
	 * Creates new ScanMode with {@link Activity} context
	 *
	 * @param activity The main activity used as the context
	 */
	public ScanMode(final Activity activity) {
		this.activity = activity;
		// One player per mode instance, freed in release().
		this.sound = MediaPlayer.create(activity, StringResource.RESOURCE_ID);
		this.soundEnabled = ScanAndPaySettings.isSoundEnabled();
		this.title = ScanAndPaySettings.getHeader();
		labels = ScanAndPaySettings.getLabels();
		this.animationTime = ScanAndPaySettings.getAnimationDuration();
		// This runs inside the base constructor, before subclass field initialisers and
		// constructor bodies. getViewfinderRect implementations therefore must not depend on
		// subclass fields.
		ScanAndPaySettings.setFrameRect(this.getViewfinderRect());
	}

	/**
	 * Plays a sound if "sound" option is enabled.
	 */
	protected void playSound() {
		if (soundEnabled)
			sound.start();
	}

	public void attachOverlay(ViewfinderView overlay) {
		; // Default implementation is nop
	}

	/**
	 * Gets the preview rectangle for the current {@link ScanMode}.
	 *
	 * This is specified in terms of screen pixels.
	 *
	 * @return A screen rectangle.
	 */
	public abstract Rect getViewfinderRect();

	public long getAnimationTime() {
		return animationTime;
	}

	/**
	 * A helper method which creates a decimal format parameterized by the decimal separator and grouping separator.
	 *
	 * @param dec The decimal character
	 * @param grp The grouping character used between 999s.
	 *
	 * @return A format.
	 */
	protected DecimalFormat createFormat(final char dec, final char grp) {
		// Always two fraction digits with groups of three. For example, createFormat(',', '.')
		// turns 1234567.5 into "1.234.567,50".
		DecimalFormat decf = new DecimalFormat();
		decf.setMaximumFractionDigits(2);
		decf.setMinimumFractionDigits(2);

		DecimalFormatSymbols dfs = decf.getDecimalFormatSymbols();
		dfs.setDecimalSeparator(dec);
		dfs.setGroupingSeparator(grp);

		decf.setDecimalFormatSymbols(dfs);
		decf.setGroupingUsed(true);
		decf.setGroupingSize(3);

		return decf;
	}

	/**
	 * Gets the user defined header value.
	 *
	 * @return The empty string if not set.
	 */
	public String getTitle() {
		return title != null? title : "";
	}

	/**
	 * No labels, or an index at or past the end, yields the empty string.
	 */
	public String getLabel(final int index) {
		if (labels == null)
			return "";
		if (index >= labels.length)
			return "";
		return labels[index];
	}

	/**
	 * Cleans up any lingering objects on destruction.
	 */
	public void release() {
		if (sound != null) {
			sound.release();
			sound = null;
		}
		// Also resets the shared display size, so the next mode measures the screen again.
		DisplaySize.resetScreenSize();
	}

	/**
	 * Inflates the custom layout part.
	 *
	 * @param container The container for the custom layout.
	 * @param titleView The Header title view.
	 */
	public abstract void inflateLayout(ViewGroup container, TextView titleView);

	/**
	 * Called whenever a result is emitted by the scanning framework.
	 *
	 * During processing, the method may call sendMessage() as many times as needed and then deliverResult once to
	 * signal completion.
	 *
	 * @param result The result being delivered.
	 *
	 * @see #sendMessage(String...)
	 * @see #deliverResult(ArrayList, String...)
	 */
	public abstract void handleResult(RESULT result, ArrayList<Long> points);

	/**
	 * Delivers a message to the message listener.
	 *
	 * @param messages A list of message parts.
	 *
	 * @see #deliverResult(ArrayList, String...)
	 */
	protected void sendMessage(final String... messages) {
		// Requires setMessageListener to have been called first, because there is no null check
		// here.
		messageListener.onStrings(messages);
	}

	/**
	 * Delivers a result to the result listener and marks this mode as having a result.
	 *
	 * @param timestamps		The list of timestamps delivered with the result
	 * @param results The strings carrying the result.
	 *
	 * @see #sendMessage(String...)
	 */
	protected void deliverResult(ArrayList<Long> timestamps, final String... results) {
		// The mode is marked as done even when no result listener is set.
		hasResult = true;
		if (resultListener != null) {
			OcrScanResult result = new OcrScanResult(results,timestamps);
			resultListener.onResult(result);
		}
	}

	/**
	 * Inform the listener of messages to be shown to the user during the process of using the current ScanMode.
	 *
	 * @param listener A listener
	 */
	public void setMessageListener(final StringsCallback listener) {
		messageListener = listener;
	}

	/**
	 * Inform the listener when processing of the current scan will be complete.
	 *
	 * @param listener A listener
	 */
	public void setResultListener(OcrScanCallback listener) {
		resultListener = listener;
	}
}
