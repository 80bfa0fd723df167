package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps one Button with no bound variables.
 */
public abstract class ItemSubscriptionsAgreementEditButtonBinding extends ViewDataBinding {

  public final Button button;

  protected ItemSubscriptionsAgreementEditButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

}
