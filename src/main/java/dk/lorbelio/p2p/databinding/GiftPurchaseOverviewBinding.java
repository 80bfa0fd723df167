/*
 * Holds typed references to an overview screen: confirm and rounded primary buttons, top and
 * bottom images, a loading view, and eight text views for title, subtitle, amount, currency,
 * message, recipient, footer and note. It also holds a summary card, a divider, a nested list
 * binding and a fading scroll view. Unlike the other bindings here, it carries two protected
 * view-model fields of different types. The constructor initialises ViewDataBinding and then
 * assigns each reference once.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class GiftPurchaseOverviewBinding extends ViewDataBinding {

  public final android.widget.Button confirmButton;
  public final dk.lorbelio.p2p.feature.component.RoundedDrawableButton primaryButton;
  public final android.widget.ImageView topImage;
  public final android.widget.ImageView bottomImage;
  public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView amountText;
  public final android.widget.TextView currencyText;
  public final android.widget.TextView messageText;
  public final android.widget.TextView recipientText;
  public final android.widget.TextView footerText;
  public final android.widget.TextView noteText;
  public final androidx.cardview.widget.CardView summaryCard;
  public final android.view.View divider;
  /**
   * Unlike the other fields, this one is typed as RecyclerListBinding rather than a View subclass,
   * so its members are reached through this object and not directly on this binding.
   */
  public final dk.lorbelio.p2p.databinding.RecyclerListBinding recyclerList;
  public final dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView;
  /**
   * The two view-model fields are independent slots, and neither is assigned in this class.
   */
  protected dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewViewModel mGiftsPurchaseOverviewViewModel;
  protected giftcard.GiftCardViewModel mViewModel;

  /**
   * The eight TextView parameters share one type and are matched only by order. Reordering them at
   * a call site still compiles, but it would, for example, put the amount view into currencyText.
   */
  protected GiftPurchaseOverviewBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button confirmButton,
      dk.lorbelio.p2p.feature.component.RoundedDrawableButton primaryButton,
      android.widget.ImageView topImage, android.widget.ImageView bottomImage,
      dk.lorbelio.p2p.widget.progress.LoadingView loadingView, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView amountText,
      android.widget.TextView currencyText, android.widget.TextView messageText,
      android.widget.TextView recipientText, android.widget.TextView footerText,
      android.widget.TextView noteText, androidx.cardview.widget.CardView summaryCard,
      android.view.View divider,
      dk.lorbelio.p2p.databinding.RecyclerListBinding recyclerList,
      dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.primaryButton = primaryButton;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.messageText = messageText;
    this.recipientText = recipientText;
    this.footerText = footerText;
    this.noteText = noteText;
    this.summaryCard = summaryCard;
    this.divider = divider;
    this.recyclerList = recyclerList;
    this.scrollView = scrollView;
  }

}
