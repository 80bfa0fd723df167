package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNearbyShopBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleText;

  protected String mLabel;

  /**
   * Boxed Integer, so the badge count can be null as well as any int; unboxing a null throws.
   */
  protected Integer mBadgeCount;

  /**
   * leftIcon and rightIcon share a type, so swapping them still compiles.
   */
  protected ItemNearbyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView leftIcon, ImageView rightIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }
}
