package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes exactly one view of its layout as a field.
 */
public abstract class ItemSubscriptionsAgreementInformationHeaderBinding extends ViewDataBinding {
  public final TextView textView;

  protected ItemSubscriptionsAgreementInformationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
