/*
 * Abstract binding for a payment card row that is edited through a favourite switch. It keeps the
 * card image, switch, Lottie animation and name views given by a subclass constructor, and defines
 * setCard() for binding a FavouriteState from EditPaymentCardViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;

public abstract class ViewEditPaymentCardBinding extends ViewDataBinding {
  public final ImageView cardImage;

  public final SwitchCompat cardSwitch;

  /**
   * A Lottie view, so the row can play an animation alongside the static card image.
   */
  public final LottieAnimationView cardAnimation;

  public final TextView cardNameText;

  /**
   * Holds the state last given to setCard(). This class never writes it, so the concrete subclass
   * is the one that stores it.
   */
  protected EditPaymentCardViewModel.FavouriteState mCard;

  protected ViewEditPaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, SwitchCompat cardSwitch, LottieAnimationView cardAnimation,
      TextView cardNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.cardSwitch = cardSwitch;
    this.cardAnimation = cardAnimation;
    this.cardNameText = cardNameText;
  }

  /**
   * Implementations store the state and bind it into the image, switch, animation and name views.
   */
  public abstract void setCard(EditPaymentCardViewModel.FavouriteState card);
}
