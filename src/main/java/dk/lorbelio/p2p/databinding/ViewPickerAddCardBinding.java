package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Icon plus title with no bindable variables. Callers set both views directly.
 */
public abstract class ViewPickerAddCardBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  protected ViewPickerAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
  }
}
