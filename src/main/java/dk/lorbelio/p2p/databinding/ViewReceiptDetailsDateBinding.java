/*
 * Abstract binding for a receipt row that shows one date. Subclasses implement setDate(), and the
 * static inflate methods create the row from the view_receipt_details_date layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

import java.util.Date;

public abstract class ViewReceiptDetailsDateBinding extends ViewDataBinding {
  public final TextView dateView;

  /**
   * Holds the date last given to setDate(). Only subclasses assign it.
   */
  protected Date mDate;

  protected ViewReceiptDetailsDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
  }

  public abstract void setDate(Date date);

  public static ViewReceiptDetailsDateBinding inflate(LayoutInflater inflater) {
    // Uses the data-binding library's default component, set through DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReceiptDetailsDateBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return (ViewReceiptDetailsDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_details_date, null, false, component);
  }
}
