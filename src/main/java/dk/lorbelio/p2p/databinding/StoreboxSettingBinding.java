/*
 * Abstract binding for a card setting row: an icon, a Switch, a Lottie animation view, three
 * texts, and a view model variable typed as EditPaymentCardViewModel.CardState with an abstract
 * setter.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;

public abstract class StoreboxSettingBinding extends ViewDataBinding {

  public final ImageView icon;

  public final Switch toggle;

  /**
   * LottieAnimationView plays Lottie animations, so this row can animate alongside the toggle.
   */
  public final LottieAnimationView animation;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView noteText;

  /**
   * Named viewModel but holds the nested CardState type, so implementations work with per-card
   * state rather than the enclosing view model.
   */
  protected EditPaymentCardViewModel.CardState viewModel;

  protected StoreboxSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, Switch toggle, LottieAnimationView animation,
      TextView titleText, TextView subtitleText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.toggle = toggle;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
  }

  /**
   * The concrete subclass must store the state and apply it to the views; null is not rejected
   * here.
   */
  public abstract void setViewModel(EditPaymentCardViewModel.CardState viewModel);
}
