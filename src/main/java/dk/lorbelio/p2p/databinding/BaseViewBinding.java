/*
 * Abstract binding with no view fields or variables; its constructor only forwards the root and
 * local field count to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
  protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
