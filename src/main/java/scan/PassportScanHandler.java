/*
 * Passport handler that inherits OcrScanHandler behavior unchanged.
 */
package scan;

public class PassportScanHandler extends OcrScanHandler {

}
