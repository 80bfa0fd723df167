package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds no views beyond the root and no variables.
 */
public abstract class ViewActivitiesLoadErrorBinding extends ViewDataBinding {
  protected ViewActivitiesLoadErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
