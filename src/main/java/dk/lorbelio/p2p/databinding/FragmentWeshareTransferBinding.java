package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.weshare.WeShareViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;

/**
 * WeShare screen: an action button, a user image, an icon, an animation, a slider, a card inside a
 * scroll view and eight text fields.
 */
public abstract class FragmentWeshareTransferBinding extends ViewDataBinding {
  public final Button actionButton;

  public final UserImageView userImage;

  public final ImageView iconImage;

  public final LottieAnimationView animationView;

  public final ConstraintLayout layout;

  public final Slider slider;

  /**
   * Eight consecutive TextView fields follow. The constructor assigns them purely by argument
   * position, so reordering parameters mis-wires them without any compile error.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView messageText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView nameText;

  public final TextView noteText;

  public final TextView statusText;

  public final CardView cardView;

  public final ScrollView scrollView;

  /**
   * Null until a subclass assigns it; no setter is declared in this class.
   */
  protected WeShareViewModel viewModel;

  protected FragmentWeshareTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, UserImageView userImage, ImageView iconImage,
      LottieAnimationView animationView, ConstraintLayout layout, Slider slider, TextView titleText,
      TextView subtitleText, TextView messageText, TextView amountText, TextView dateText,
      TextView nameText, TextView noteText, TextView statusText, CardView cardView,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.userImage = userImage;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.layout = layout;
    this.slider = slider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.cardView = cardView;
    this.scrollView = scrollView;
  }
}
