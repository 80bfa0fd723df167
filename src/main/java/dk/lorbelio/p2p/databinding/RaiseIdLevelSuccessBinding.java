/*
 * Holds the button, image, title and message of one layout and provides static methods that
 * inflate that layout through the data binding library.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class RaiseIdLevelSuccessBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView messageText;

  protected RaiseIdLevelSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public static RaiseIdLevelSuccessBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaiseIdLevelSuccessBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // Inflates fragment_raise_id_level_success with a null parent and attach set to false, so the
    // root view comes back detached and the caller must add it; the cast throws ClassCastException
    // if that layout binds to another class.
    return (RaiseIdLevelSuccessBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.fragment_raise_id_level_success, null, false, component);
  }
}
