/*
 * Abstract binding for a payout receipt layout: a barrier, two avatar views, seven text views, two
 * plain views, two constraint containers and a footer. The constructor stores each view passed in
 * from the subclass, and the GiftPayOutSelfReceiptPresenter variable stays unset until a subclass
 * or a same-package class writes it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptPresenter;

public abstract class PayoutSelfBinding extends ViewDataBinding {

  /**
   * ConstraintLayout Barrier helper that positions views against a group of referenced views
   * rather than showing content itself.
   */
  public final Barrier barrier;

  public final ImageView avatar;

  /**
   * Held next to the plain avatar ImageView; nothing in this class chooses which of the two is
   * shown.
   */
  public final RoundedImageView roundedAvatar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView noteText;

  public final TextView referenceText;

  public final TextView feeText;

  public final View divider;

  public final View separator;

  public final ConstraintLayout containerOne;

  public final ConstraintLayout containerTwo;

  public final LinearLayout footer;

  /**
   * Named viewModel but typed as the presenter class; no setter is declared here.
   */
  protected GiftPayOutSelfReceiptPresenter viewModel;

  /**
   * Parameter order matches the assignments below one for one; a subclass must pass the views in
   * this exact order, because same-typed arguments such as the TextViews or the two
   * ConstraintLayouts would be accepted in the wrong slots without error.
   */
  protected PayoutSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView avatar, RoundedImageView roundedAvatar, TextView titleText,
      TextView subtitleText, TextView amountText, TextView dateText, TextView statusText,
      TextView noteText, TextView referenceText, TextView feeText, View divider, View separator,
      ConstraintLayout containerOne, ConstraintLayout containerTwo, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.avatar = avatar;
    this.roundedAvatar = roundedAvatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.referenceText = referenceText;
    this.feeText = feeText;
    this.divider = divider;
    this.separator = separator;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.footer = footer;
  }

}
