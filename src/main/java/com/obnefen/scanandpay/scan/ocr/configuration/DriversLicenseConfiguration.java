/*
 * Shares one VoteTracker between license field scans. The tracker is built from the expected
 * number of equal scannings in the extras bundle (default 1) and a threshold of 3. Subclasses vote
 * by sending parse results through validate, and isScanComplete and getLastValue read the tracker,
 * which stays private to this class.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.os.Bundle;

import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import throttle.VoteTracker;

public abstract class DriversLicenseConfiguration extends MultiScanConfiguration {

	private VoteTracker validator;
	protected int scanThreshold = 3;
	/**
	 * This value is read from the shared bundle and may be null. Methods that take a Rect
	 * parameter named reference hide this field.
	 */
	protected String reference;
	
	public DriversLicenseConfiguration() {

		Bundle extras = ScanAndPaySettings.getExtras();
		Bundle shared = ScanAndPaySettings.getSharedBundle();

        reference = shared.getString("extra.drivers_license_reference_ssn", null);
		int expectedScannings = extras.getInt("extra.drivers_license_number_of_equal_scannings_expected", 1);

		validator = new VoteTracker(expectedScannings, scanThreshold);
	}
	
	@Override
	public boolean accepts(String candidate) {
		return parse(candidate, OcrField.ALL) != null;
	}

	@Override
	public boolean isScanComplete() {
		return validator.hasMajority();
	}

	protected String validate(String candidate) {

		if (!validator.addVote(candidate)) {
			return null;
		}
		else {
			return candidate;
		}
	}

	public String getLastValue() {
		return validator.getResult();
	}

}
