/*
 * Collects repeated OCR reads into a shared VoteTracker, so a multi-read scan completes only once
 * its votes agree. Subclass parse results go through validate, which returns the candidate only
 * when addVote accepts it and otherwise returns null. accepts calls parse, so every accepts call
 * also casts a vote, and getLastValue reads the tracker's result.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.os.Bundle;

import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import throttle.VoteTracker;

public abstract class CountedScanConfiguration extends MultiScanConfiguration {

	protected VoteTracker validator;
	protected int scanThreshold = 3;
	
	public CountedScanConfiguration() {

		Bundle extras = ScanAndPaySettings.getExtras();

		int expectedScannings = extras.getInt("extra.drivers_license_number_of_equal_scannings_expected", 1);

		// The scanThreshold initializer has already run by this point, so the tracker gets 3. A
		// subclass that changes scanThreshold later leaves this tracker unchanged.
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
