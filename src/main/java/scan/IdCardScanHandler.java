/*
 * ID card handler that inherits OcrScanHandler behavior unchanged.
 */
package scan;

public class IdCardScanHandler extends OcrScanHandler {

}
