package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Confirmation screen for paying a gift out to a shop. group is a ConstraintLayout Group, so
 * visibility set on it applies to all the views it references. container and contentLayout are
 * both ConstraintLayouts and must not be swapped.
 */
public abstract class FragmentGiftPayOutToMyShopConfirmBinding extends ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final androidx.constraintlayout.widget.Group group;
  public final com.makeramen.roundedimageview.RoundedImageView merchantLogo;
  public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter receiptPrinter;
  public final dk.lorbelio.p2p.feature.component.slider.Slider slider;
  public final android.widget.ScrollView scrollView;
  public final android.widget.ScrollView secondScrollView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView amountText;
  public final android.widget.TextView footerText;
  protected dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmViewModel mViewModel;

  /**
   * The paired ScrollViews and the four TextViews share types, so their order is the only thing
   * tying each argument to its field.
   */
  protected FragmentGiftPayOutToMyShopConfirmBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container,
      androidx.constraintlayout.widget.Group group,
      com.makeramen.roundedimageview.RoundedImageView merchantLogo,
      dk.lorbelio.p2p.widget.progress.LoadingView loadingView,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter receiptPrinter,
      dk.lorbelio.p2p.feature.component.slider.Slider slider, android.widget.ScrollView scrollView,
      android.widget.ScrollView secondScrollView, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView amountText,
      android.widget.TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.group = group;
    this.merchantLogo = merchantLogo;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.scrollView = scrollView;
    this.secondScrollView = secondScrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.footerText = footerText;
  }

}
