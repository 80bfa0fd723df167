package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewNewPaymentSourcePickerBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ConstraintLayout container;

  public final RecyclerView sourceList;

  public final TextView titleText;

  protected ViewNewPaymentSourcePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout container, RecyclerView sourceList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.sourceList = sourceList;
    this.titleText = titleText;
  }

  /**
   * Inflates with the default binding component and no parent, so the caller must attach the
   * returned root itself.
   */
  public static ViewNewPaymentSourcePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false means the root's layout parameters are not resolved
   * against any parent during inflation.
   */
  @Deprecated
  public static ViewNewPaymentSourcePickerBinding inflate(LayoutInflater inflater,
      Object component) {
    // The cast holds only while this layout maps to this binding type. Any other mapping throws
    // ClassCastException.
    return ((ViewNewPaymentSourcePickerBinding)ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_new_payment_source_picker, null, false, component));
  }
}
