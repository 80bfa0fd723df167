/*
 * Holds a toggle row's SwitchCompat, title and subtitle texts, and divider. It also declares boxed
 * Boolean slots for the enabled and checked state, and this class never assigns either of them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleRowBinding extends ViewDataBinding {
  public final SwitchCompat toggle;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  /**
   * These boxed values can be null, which is distinct from false, until something sets them.
   */
  protected Boolean enabledValue;

  protected Boolean checkedValue;

  protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle, TextView titleText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }
}
