/*
 * Holds final references to a header layout made of an image, three nested bindings, a spacer,
 * three text views, two dividers, two constraint layouts and an outer linear layout. A protected
 * MyShopReceiptViewModel field is declared as the layout variable but has no setter or getter
 * here. The nested bindings are separate objects whose own views are reached through them, not
 * through this class's fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel;

public abstract class MyShopHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  /**
   * First of three nested bindings, each of a different type; to change a view inside one, go
   * through that binding rather than looking for a field here.
   */
  @NonNull
  public final TextPairBinding headerBinding;
  @NonNull
  public final TwoLineTextBinding bodyBinding;
  @NonNull
  public final SpaceDetailBinding detailBinding;
  /**
   * The androidx.legacy Space view only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space space;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final ConstraintLayout layoutA;
  @NonNull
  public final ConstraintLayout layoutB;
  @NonNull
  public final LinearLayout container;
  @Bindable
  protected MyShopReceiptViewModel mMyShopModel;

  protected MyShopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      TextPairBinding headerBinding, TwoLineTextBinding bodyBinding,
      SpaceDetailBinding detailBinding, Space space, TextView titleText, TextView subtitleText,
      TextView amountText, View dividerTop, View dividerBottom, ConstraintLayout layoutA,
      ConstraintLayout layoutB, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.detailBinding = detailBinding;
    this.space = space;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    // All thirteen references are final, so each one is set exactly once here and cannot be
    // swapped later.
    this.container = container;
  }
}
