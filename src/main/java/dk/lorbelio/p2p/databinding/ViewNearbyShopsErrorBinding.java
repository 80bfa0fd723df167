package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * No view fields and no variables; only what is passed to super is kept.
 */
public abstract class ViewNearbyShopsErrorBinding extends ViewDataBinding {
  protected ViewNearbyShopsErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
