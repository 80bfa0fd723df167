/*
 * Default face acceptance: the version is always "1", and a detection passes when viewToFill is
 * positive and percentageSkipped exceeds 0.3.
 */
package com.obnefen.scanandpay.scan.face.configuration;

import com.obnefen.scanandpay.scan.ScanRegion;

public abstract class BaseFaceConfiguration extends ScanRegion {

    public String getVersion() {
        return "1";
    }

    public boolean accepts(int viewToFill, float percentageSkipped) {
        return viewToFill > 0 && percentageSkipped > 0.3;
    }
}
