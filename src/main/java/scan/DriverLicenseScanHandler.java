/*
 * Driver license handler that inherits OcrScanHandler behavior unchanged.
 */
package scan;

public class DriverLicenseScanHandler extends OcrScanHandler {

}
