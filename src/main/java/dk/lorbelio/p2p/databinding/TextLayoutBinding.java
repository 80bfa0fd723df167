/*
 * Abstract binding for a single TextView inside a ConstraintLayout root; both references are final
 * and assigned once in the constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBinding extends ViewDataBinding {
  public final TextView textView;

  public final ConstraintLayout rootLayout;

  /**
   * The text view comes before the root layout in the argument order.
   */
  protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.rootLayout = rootLayout;
  }
}
