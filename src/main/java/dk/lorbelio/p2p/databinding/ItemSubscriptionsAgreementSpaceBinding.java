package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no views or variables, so only the root from the base class is reachable.
 */
public abstract class ItemSubscriptionsAgreementSpaceBinding extends ViewDataBinding {
  protected ItemSubscriptionsAgreementSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
