/*
 * Abstract binding for a received-gift screen with accept and decline buttons, two images, a
 * scrollable block of text views and a card. All views are final and assigned once in the
 * constructor. Two view model slots, one for the gift data and one for the receive animation, are
 * left for a subclass to fill.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel;
import dk.lorbelio.p2p.feature.gifts.receive.moneygift.MoneyGiftViewModel;

public abstract class MoneyGiftBinding extends ViewDataBinding {
  public final Button acceptButton;

  public final Button declineButton;

  /**
   * A ConstraintLayout helper that aligns to the farthest edge of the views it references; it
   * draws nothing itself.
   */
  public final Barrier barrier;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * An empty view that only takes up layout space.
   */
  public final Space spacer;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView amountText;

  public final TextView senderText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView detailText1;

  public final TextView detailText2;

  public final TextView detailText3;

  /**
   * The card is the last constructor argument, so callers must pass it after the three detail
   * texts.
   */
  public final CardView cardView;

  /**
   * Both view model fields start null and have no setters here, so a subclass decides when each
   * one is bound.
   */
  protected MoneyGiftViewModel moneyGiftViewModel;

  protected ReceiveGiftAnimationViewModel giftViewModel;

  protected MoneyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, Button declineButton, Barrier barrier, ImageView firstImage,
      ImageView secondImage, Space spacer, ScrollView scrollView, TextView titleText,
      TextView messageText, TextView amountText, TextView senderText, TextView dateText,
      TextView statusText, TextView detailText1, TextView detailText2, TextView detailText3,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.barrier = barrier;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.spacer = spacer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.senderText = senderText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.cardView = cardView;
  }
}
