/*
 * Abstract binding for a date row: one TextView and a Date variable that the subclass sets through
 * setDate. Static inflate methods create the binding from the view_receipt_date layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

import java.util.Date;

public abstract class ReceiptDateBinding extends ViewDataBinding {

  public final TextView dateText;

  protected Date date;

  protected ReceiptDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  /**
   * The Date variable may be null; how a null date is shown is left to the implementation.
   */
  public abstract void setDate(Date date);

  /**
   * Convenience overload that uses the library's default binding component.
   */
  public static ReceiptDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptDateBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // view to a container. The cast relies on the layout resolving to a ReceiptDateBinding
    // subclass.
    return (ReceiptDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_date, null, false, _bindingComponent);
  }
}
