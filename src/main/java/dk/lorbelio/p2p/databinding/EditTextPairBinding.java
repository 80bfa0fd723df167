/*
 * Gives typed access to two EditText fields and their FrameLayout container. The constructor
 * passes the root view and field count to ViewDataBinding, then stores each view reference once in
 * a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextPairBinding extends ViewDataBinding {
  public final EditText firstEditText;

  public final EditText secondEditText;

  public final FrameLayout container;

  protected EditTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstEditText, EditText secondEditText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.container = container;
  }
}
