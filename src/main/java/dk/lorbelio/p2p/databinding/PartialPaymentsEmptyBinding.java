package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * No view fields: the label and value strings are the only state, and both start null.
 */
public abstract class PartialPaymentsEmptyBinding extends ViewDataBinding {

  protected String labelText;

  protected String valueText;

  protected PartialPaymentsEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
