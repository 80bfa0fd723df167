/*
 * Exposes the views of a limit raise screen: a card with amount, fee, total, reference, status,
 * detail and title texts between top and bottom dividers, a button, and the scroll view and root
 * layout around them. It also carries the view model that the layout binds to.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseViewModel;

public abstract class RaiseLimitBinding extends ViewDataBinding {
  public final TextView amountText;

  public final Button button;

  public final CardView cardView;

  public final TextView detailText;

  /**
   * dividerBottom and dividerTop are both plain View, and the constructor takes dividerBottom
   * first, so callers must pass them in that order.
   */
  public final View dividerBottom;

  public final View dividerTop;

  public final TextView feeText;

  public final TextView referenceText;

  public final ConstraintLayout rootLayout;

  public final ScrollView scrollView;

  public final TextView statusText;

  public final TextView titleText;

  public final TextView totalText;

  protected LimitsRaiseViewModel viewModel;

  /**
   * Seven TextView parameters in a row give the compiler no way to spot a misordered argument.
   */
  protected RaiseLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout rootLayout, TextView amountText, TextView detailText,
      TextView feeText, TextView referenceText, TextView statusText, TextView titleText,
      TextView totalText, View dividerBottom, View dividerTop, CardView cardView,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.button = button;
    this.cardView = cardView;
    this.detailText = detailText;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.feeText = feeText;
    this.referenceText = referenceText;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.titleText = titleText;
    this.totalText = totalText;
  }
}
