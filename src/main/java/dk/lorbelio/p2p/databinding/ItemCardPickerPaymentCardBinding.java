package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

/**
 * Holds the card layout's views, fixed once constructed. No setters for the two variables below
 * are declared in this class.
 */
public abstract class ItemCardPickerPaymentCardBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Boxed Boolean, so null is a state distinct from false. Unboxing it without a null check would
   * throw.
   */
  protected Boolean mSelected;

  protected PaymentSource.Card mCard;

  /**
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ItemCardPickerPaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, CardView cardView, TextView titleView, TextView subtitleView,
      ConstraintLayout contentLayout, RelativeLayout rootLayout, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
  }

}
