/*
 * Holds an image, a loading view, a receipt printer view, a slider, two scroll views, title and
 * subtitle texts, a nested value-item binding and a root constraint layout, along with a protected
 * view-model field. The constructor initialises ViewDataBinding first and then stores every
 * reference in a final field, so none can be reassigned later.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptSliderBinding extends ViewDataBinding {

  public final android.widget.ImageView imageView;
  public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter receiptPrinter;
  public final dk.lorbelio.p2p.feature.component.slider.Slider slider;
  public final android.widget.ScrollView scrollView;
  /**
   * scrollView and secondScrollView share the ScrollView type and arrive as adjacent constructor
   * arguments, so their order at the call site alone decides which is which.
   */
  public final android.widget.ScrollView secondScrollView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final dk.lorbelio.p2p.databinding.ValueItemBinding valueItem;
  protected dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel mViewModel;

  protected ReceiptSliderBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.ImageView imageView,
      dk.lorbelio.p2p.widget.progress.LoadingView loadingView,
      androidx.constraintlayout.widget.ConstraintLayout container,
      dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter receiptPrinter,
      dk.lorbelio.p2p.feature.component.slider.Slider slider, android.widget.ScrollView scrollView,
      android.widget.ScrollView secondScrollView, android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      dk.lorbelio.p2p.databinding.ValueItemBinding valueItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.container = container;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.scrollView = scrollView;
    this.secondScrollView = secondScrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueItem = valueItem;
  }

}
