/*
 * Holds a close button, a Lottie animation view, and title, subtitle, amount, date and reference
 * texts, along with a protected view-model field. The constructor sets up ViewDataBinding, then
 * stores each view.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class RecurringSuccessBinding extends ViewDataBinding {

  public final android.widget.Button closeButton;
  public final com.airbnb.lottie.LottieAnimationView animationView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView amountText;
  public final android.widget.TextView dateText;
  public final android.widget.TextView referenceText;
  protected dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessViewModel mViewModel;

  /**
   * The five TextViews are matched only by argument order. Swapping amountText and dateText, say,
   * still compiles but stores each view in the other's field.
   */
  protected RecurringSuccessBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button closeButton,
      com.airbnb.lottie.LottieAnimationView animationView, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView amountText,
      android.widget.TextView dateText, android.widget.TextView referenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.referenceText = referenceText;
  }

}
