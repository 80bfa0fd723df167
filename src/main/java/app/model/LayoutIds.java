package app.model;

import dk.lorbelio.mobilepay.R;

/**
 * Layouts of the scan screens, read like R.layout.
 */
public final class LayoutIds {

    public static final int alternateFieldsLabel = R.layout.alternate_fields_label;
    public static final int bar_segment = R.layout.bar_segment;
    public static final int BAR_SEGMENTS = R.layout.bar_segments;
    public static final int buttonScanLayout = R.layout.button_scan_layout;
    public static final int LABEL_LAYOUT = R.layout.label_layout;
    public static final int lineScanLabel = R.layout.line_scan_label;
    public static final int ocr_fields_mode = R.layout.ocr_fields_mode;
    public static final int passportFieldsLabel = R.layout.passport_fields_label;
    public static final int passportScanLayout = R.layout.passport_scan_layout;
    public static final int paymentScanLayout = R.layout.payment_scan_layout;
    public static final int referenceScanLayout = R.layout.reference_scan_layout;
    public static final int SCAN_LAYOUT = R.layout.scan_layout;
    public static final int sequentialPaymentLayout = R.layout.sequential_payment_layout;
    public static final int SETTING_ITEM_LAYOUT = R.layout.setting_item_layout;
    public static final int slipScanLayout = R.layout.slip_scan_layout;
    public static final int TEST_LAYOUT = R.layout.test_layout;
}
