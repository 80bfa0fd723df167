/*
 * Decides whether on-device text recognition can run and, when it cannot, which failure reason
 * applies. checkAvailability builds a recognizer first and returns AVAILABLE as soon as it reports
 * operational. Only then does it run the diagnostics in order: Play Services present, installed
 * version, then free storage. It returns the status of the first diagnostic that fails. If every
 * diagnostic passes, FAILURE_GENERIC is returned.
 */
package com.obnefen.scanandpay.helper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextRecognizer;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import app.model.DocumentType;

import java.io.File;

/**
 * Availability utils for checking memory and Google Play Services
 * availability
 */
public class AvailabilityUtils {

	/**
	 * Only the protected-address identification card type yields true; every other document type
	 * reaches default.
	 */
	public static boolean isProtectedAddressCard(DocumentType documentType) {
		switch (documentType) {
		case DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS:
			return true;
		default:
			return false;
		}
	}

	public static enum AvailabilityStatus {
		AVAILABLE, FAILURE_NO_GOOGLE_PLAY_SERVICES, FAILURE_TOO_OLD_GOOGLE_PLAY_SERVICES_VERSION, FAILURE_NOT_ENOUGH_MEMORY, FAILURE_GENERIC
	};

	private static void logDebug(String message) {
		if (ScanAndPaySettings.isLogEnabled()) {
			Log.d("AvailabilityUtils", message);
		}
	}

	/**
	 * Ratio of free to total bytes on the volume holding the app's files directory, e.g. 8e9 free
	 * of 32e9 total gives 0.25. The float casts keep the division from truncating to 0.
	 */
	private static float getFreeMemoryRatio(Context context) {
		long totalStorage = getTotalStorage(context);
		return (float) getFreeStorage(context) / (float) totalStorage;
	}

	static private long getTotalStorage(Context ctx) {
		File file = new File(ctx.getFilesDir().getAbsoluteFile().toString());

		return file.getTotalSpace();
	}

	static private long getFreeStorage(Context ctx) {
		File file = new File(ctx.getFilesDir().getAbsoluteFile().toString());

		return file.getFreeSpace();
	}

	/**
	 * Passes if either test passes, so it fails only when the ratio is at most 0.1 and free bytes
	 * are at most 500000000. Example: 4e9 free of 64e9 is a ratio of 0.0625, below 0.1, but 4e9
	 * exceeds the byte floor, so the result is true.
	 */
	private static boolean hasEnoughMemory(Context context) {

		final float minFreeMemoryRatio = 0.1f;// More than 10% free is enough
		final long minUnusedMemory = 500000000; // More than 500 megabytes free
												// is enough

		float percentFree = getFreeMemoryRatio(context);
		long unusedMemory = getFreeStorage(context);

		logDebug("percentFree: " + percentFree);
		logDebug("unusedMemory: " + unusedMemory);

		if (percentFree > minFreeMemoryRatio) {
			return true;
		} else if (unusedMemory > minUnusedMemory) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Compares the version code of the installed Play Services package; the library constant is
	 * only logged. A missing package makes getPackageInfo throw, which is caught here and reported
	 * as false.
	 */
	private static boolean hasMinimumPlayServicesVersion(Context context) {

		// Requires at least version 9.2
		final int requiredVersion = 9200000;

		try {

			int gpsVersionCode = context.getPackageManager()
					.getPackageInfo("com.google.android.gms", 0).versionCode;

			logDebug("gpsVersionCode: " + gpsVersionCode);
			logDebug("Packaged GPS version code: "
					+ GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);

			if (gpsVersionCode >= requiredVersion) {
				return true;
			}

		} catch (Exception exception) {
			if (ScanAndPaySettings.isLogEnabled()) {
				Log.d("AvailabilityUtils", "exception",
						exception);
			}
			return false;
		}

		return false;
	}

	private static boolean isPlayServicesAvailable(Context context) {
		GoogleApiAvailability availability = GoogleApiAvailability
				.getInstance();

		final int result = availability.isGooglePlayServicesAvailable(context);
		// Any code other than SUCCESS counts as unavailable and is logged as an error whatever the
		// log setting.
		if (result != ConnectionResult.SUCCESS) {
			Log.e("ScanAndPay", "GPS Avail: " + result);
			return false;
		}

		return true;
	}

	private static boolean isTextRecognizerOperational(Context context) {
		// The recognizer is built only to ask whether its dependencies are ready, and is released
		// at once.
		TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
		boolean operational = textRecognizer.isOperational();
		textRecognizer.release();
		return operational;
	}

	public static AvailabilityStatus checkAvailability(Context context) {
		boolean isTextRecognizerOperational = isTextRecognizerOperational(context);
		logDebug("isTextRecognizerOperational: "
				+ isTextRecognizerOperational);
		if (isTextRecognizerOperational) {
			AvailabilityStatus status = AvailabilityStatus.AVAILABLE;
			logDebug("isVisionOperational: " + status);
			return status;
		}

		// The order of these checks decides which status is reported when several conditions fail
		// at once.
		boolean isPlayServicesAvailable = isPlayServicesAvailable(context);
		logDebug("isGooglePlayServicesAvailable: "
				+ isPlayServicesAvailable);
		if (!isPlayServicesAvailable) {
			AvailabilityStatus status = AvailabilityStatus.FAILURE_NO_GOOGLE_PLAY_SERVICES;
			logDebug("isVisionOperational: " + status);
			return status;
		}

		boolean hasMinimumVersion = hasMinimumPlayServicesVersion(context);
		logDebug("hasMinimumGooglePlayServicesVersion: "
				+ hasMinimumVersion);
		if (!hasMinimumVersion) {
			AvailabilityStatus status = AvailabilityStatus.FAILURE_TOO_OLD_GOOGLE_PLAY_SERVICES_VERSION;
			logDebug("isVisionOperational: " + status);
			return status;
		}

		boolean hasEnoughMemoryForVision = hasEnoughMemory(context);
		logDebug("hasEnoughMemoryForVision: " + hasEnoughMemoryForVision);
		if (!hasEnoughMemoryForVision) {
			AvailabilityStatus status = AvailabilityStatus.FAILURE_NOT_ENOUGH_MEMORY;
			logDebug("isVisionOperational: " + status);
			return status;
		}

		// Reached only when the recognizer is not operational yet every diagnostic passed, so no
		// specific cause is known.
		AvailabilityStatus status = AvailabilityStatus.FAILURE_GENERIC;
		logDebug("isVisionOperational: " + status);

		return status;
	}

}
