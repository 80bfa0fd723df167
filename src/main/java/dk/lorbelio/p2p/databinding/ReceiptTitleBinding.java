/*
 * Binds a title to one text view from either a string resource id (titleRes) or a plain string
 * (title). It also offers static inflate methods for R.layout.view_receipt_title.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class ReceiptTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  @Bindable
  protected Integer titleRes;

  @Bindable
  protected String title;

  protected ReceiptTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public static ReceiptTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptTitleBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToParent set to false, the returned root is in no view group
    // until the caller adds it.
    return ViewDataBinding.<ReceiptTitleBinding>inflateInternal(inflater, R.layout.view_receipt_title, null, false, component);
  }

  /**
   * Integer, so null is allowed in addition to a string resource id.
   */
  public abstract void setTitleRes(Integer titleRes);

  /**
   * Separate from setTitleRes. Both setters are abstract, and this class sets no rule for which
   * variable takes effect when both are given.
   */
  public abstract void setTitle(String title);
}
