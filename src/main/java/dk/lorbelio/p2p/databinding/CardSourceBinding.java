/*
 * Keeps typed references to the views of a payment card row: an icon, five text fields, three row
 * layouts and an enclosing frame. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding first, then copies each view into a final field, so the
 * references cannot change after construction.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

public abstract class CardSourceBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView nameText;

  public final TextView numberText;

  public final TextView expiryText;

  public final TextView typeText;

  public final TextView statusText;

  public final RelativeLayout topRow;

  public final LinearLayout middleRow;

  public final RelativeLayout bottomRow;

  public final FrameLayout frame;

  /**
   * The bound card value. This class declares no setter or getter for it, so only subclasses or
   * code in the same package can read or assign it.
   */
  protected PaymentSource.Card card;

  protected CardSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText, TextView numberText, TextView expiryText,
      TextView typeText, TextView statusText, RelativeLayout topRow, LinearLayout middleRow,
      RelativeLayout bottomRow, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.numberText = numberText;
    this.expiryText = expiryText;
    this.typeText = typeText;
    this.statusText = statusText;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.frame = frame;
  }
}
