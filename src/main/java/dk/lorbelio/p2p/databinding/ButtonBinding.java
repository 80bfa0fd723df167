/*
 * Binds a layout whose only referenced view is a button and which declares no bindable variables;
 * the constructor hands the binding component, root and local field count to ViewDataBinding and
 * stores the button.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
