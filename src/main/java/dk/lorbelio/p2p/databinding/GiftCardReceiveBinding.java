/*
 * Holds the views of a received-gift screen: a button, the gift card component, an image, a scroll
 * view, message and amount texts, and the card. It also holds two bindable variables of different
 * types, giftCardActions as a ReceiveGiftAnimationViewModel and giftCardViewModel as a
 * GiftCardViewModel, so the layout draws on two separate objects that can each be set on its own.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.giftcard.GiftCardComponent;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel;
import dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel;

public abstract class GiftCardReceiveBinding extends ViewDataBinding {
  public final Button button;

  public final GiftCardComponent giftCardComponent;

  public final ImageView imageView;

  public final ScrollView scrollView;

  public final TextView messageText;

  public final TextView amountText;

  public final CardView cardView;

  @Bindable
  protected ReceiveGiftAnimationViewModel giftCardActions;

  @Bindable
  protected GiftCardViewModel giftCardViewModel;

  /**
   * Views arrive already resolved and are stored once. The constructor does no lookup or check, so
   * a null argument stays null.
   */
  protected GiftCardReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, GiftCardComponent giftCardComponent, ImageView imageView,
      ScrollView scrollView, TextView messageText, TextView amountText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.giftCardComponent = giftCardComponent;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.amountText = amountText;
    this.cardView = cardView;
  }
}
