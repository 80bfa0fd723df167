/*
 * Holds the views of one delivery option row and the DeliveryOptionsViewModel bound to it. The
 * constructor stores each view once, and callers hand the model in through setDeliveryOption,
 * which a subclass implements.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;

public abstract class DeliveryOptionItemBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group shows or hides all the views it references at once, so the primary
   * and secondary groups switch whole sets of views in the row together.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView labelView;

  protected DeliveryOptionsViewModel mDeliveryOption;

  protected DeliveryOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group primaryGroup, Group secondaryGroup, ImageView icon, ImageView badgeIcon,
      RadioButton radioButton, TextView titleView, TextView subtitleView, TextView priceView,
      TextView dateView, TextView noteView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.icon = icon;
    this.badgeIcon = badgeIcon;
    this.radioButton = radioButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.noteView = noteView;
    this.labelView = labelView;
  }

  /**
   * Marked nullable, so callers may pass null and the implementation must cope with it.
   */
  public abstract void setDeliveryOption(@Nullable DeliveryOptionsViewModel deliveryOption);

}
