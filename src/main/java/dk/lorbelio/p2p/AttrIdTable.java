package dk.lorbelio.p2p;

/**
 * The attribute sets of the p2p custom views, read like R.styleable (res/values/attrs_p02.xml).
 */
public final class AttrIdTable {

    public static final int[] receiptAttrs = R.styleable.Receipt;
    public static final int[] receiptPrinterAttrs = R.styleable.ReceiptPrinter;
    public static final int[] SectionDividerView = R.styleable.SectionDividerView;
    public static final int[] SwitchSettingView = R.styleable.SwitchSettingView;
    public static final int[] AnimatedCheckMarkImageView = R.styleable.AnimatedCheckMarkImageView;
    public static final int[] CheckMarkView = R.styleable.CheckMarkView;
    public static final int[] loadingImageLayoutAttrs = R.styleable.LoadingImageLayout;
    public static final int[] printerReceiptViewAttrs = R.styleable.PrinterReceiptView;
    public static final int[] newSliderViewAttrs = R.styleable.NewSliderView;
    public static final int[] circleIndicatorAttrs = R.styleable.CircleIndicator;

    private AttrIdTable() {
    }
}
