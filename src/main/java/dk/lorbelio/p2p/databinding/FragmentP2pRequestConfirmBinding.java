package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmViewModel;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;

/**
 * Typed view references for the payment receipt screen. Each is set once in the constructor and
 * never reassigned. The two protected fields hold the last bound payment and view model for the
 * subclass to read when it rebinds.
 */
public abstract class FragmentP2pRequestConfirmBinding extends ViewDataBinding {
  public final CardView cardView;

  public final Group group;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final View divider;

  public final RoundedImageView avatarImage;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final EmojiAppCompatTextView emojiText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout frameLayout;

  public final ConstraintLayout constraintLayout;

  /**
   * Null until a payment is bound.
   */
  protected PaymentWithDetails paymentWithDetails;

  protected RequestConfirmViewModel requestConfirmViewModel;

  /**
   * Arguments must arrive in the order the subclass casts them from the mapped views.
   * _localFieldCount is the number of observable fields the base class tracks for change
   * callbacks.
   */
  protected FragmentP2pRequestConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Group group, ImageView firstImage, ImageView secondImage, View divider,
      RoundedImageView avatarImage, ReceiptPrinter receiptPrinter, Slider slider,
      ScrollView scrollView, TextView titleText, EmojiAppCompatTextView emojiText,
      TextView subtitleText, TextView amountText, CoordinatorLayout coordinatorLayout,
      FrameLayout frameLayout, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.emojiText = emojiText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
  }
}
