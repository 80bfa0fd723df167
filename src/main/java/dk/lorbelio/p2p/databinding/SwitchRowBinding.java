/*
 * Gives a row direct access to its framework Switch, its label text and its ConstraintLayout
 * container. The constructor forwards the binding component, root view and field count to
 * ViewDataBinding, then stores the three views in final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
  public final Switch toggle;

  public final TextView labelText;

  public final ConstraintLayout container;

  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch toggle, TextView labelText, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.labelText = labelText;
    this.container = container;
  }
}
