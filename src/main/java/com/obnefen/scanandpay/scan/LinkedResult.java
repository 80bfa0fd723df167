/*
 * Combines a list of partial scan results into one LINKED result whose region is the ScanHandler
 * that produced them. combineResults picks the validity rule by handler kind, sums the timestamps
 * of the parts and keeps every part in order. getResultStrings then hands those parts back to the
 * same handler for formatting.
 */
package com.obnefen.scanandpay.scan;

import com.obnefen.scanandpay.scan.ocr.configuration.CountedScanConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseConfiguration;
import com.obnefen.scanandpay.scan.face.configuration.ErrorLimitedFaceConfiguration;

import scan.ScanHandler;
import scan.OcrScanHandler;

import java.util.ArrayList;

public class LinkedResult extends Result {

    private ArrayList<Result> results;

    private LinkedResult(ScanHandler scanHandler) {
        super(ResultType.LINKED, scanHandler);

        this.results = new ArrayList<Result>();

    }

    /**
     * For an OcrScanHandler, validity comes from each part's region. Three configuration kinds
     * contribute isScanComplete, face parts contribute their own validity, and other regions do
     * not count, so an empty list stays valid. For any other handler, a single invalid part or an
     * empty list makes the result invalid. Timestamps add up, e.g. parts at 120 and 80 give 200.
     */
    public static LinkedResult combineResults(ScanHandler scanHandler, ArrayList<Result> results) {

        LinkedResult combined = null;
        boolean valid = true;
        long timestamp = 0;

        if (scanHandler instanceof OcrScanHandler) {
            combined = new LinkedResult(scanHandler);
            combined.setValid(true);

            for (Result result : results) {
                ScanRegion r = result.getRegion();
                if (r instanceof DriversLicenseConfiguration) {
                        DriversLicenseConfiguration cfg = (DriversLicenseConfiguration) r;
                        valid &= cfg.isScanComplete();
                } else if (r instanceof SocialSecurityNumberConfiguration) {
                        SocialSecurityNumberConfiguration cfg = (SocialSecurityNumberConfiguration) r;
                        valid &= cfg.isScanComplete();
                } else if (r instanceof CountedScanConfiguration) {
                        CountedScanConfiguration cfg = (CountedScanConfiguration) r;
                        valid &= cfg.isScanComplete();
                } else if (r instanceof ErrorLimitedFaceConfiguration) {
                        valid &= result.isValid();
                }

                timestamp += result.getTimestamp();
                combined.addResult(result);
            }

            // if any of the intermediate results are not valid, the full result should not be considered to be valid either
            combined.setValid(valid);
            combined.setTimestamp(timestamp);
        } else  {
            combined = new LinkedResult(scanHandler);
            combined.setValid(true);
            if(results.size() > 0) {
                for (Result result : results) {
                    if(!result.isValid()) combined.setValid(false);

                    timestamp += result.getTimestamp();

                    combined.addResult(result);
                }

                combined.setTimestamp(timestamp);

            } else {
                combined.setValid(false);
            }
        }

        return combined;
    }

    public void addResult(Result result) {
        this.results.add(result);
    }

	/**
	 * Returns the live list, so changes made by callers alter this result.
	 */
	public ArrayList<Result> getResults() {
		return this.results;
	}

	/**
	 * Gives the first match in insertion order and skips null entries; returns null if no part has
	 * that type.
	 */
	public Result getResultOfType(ResultType type) {
		for (Result result : results) {
			if (result != null && result.getType() == type) {
				return result;
			}
		}

		return null;
	}

    public String[] getResultStrings() {
        // The cast holds because the only constructor passes a ScanHandler as the region.
        return ((ScanHandler) region).formatResults(this.results);
    }

}
