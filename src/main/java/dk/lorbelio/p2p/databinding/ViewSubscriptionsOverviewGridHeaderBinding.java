package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Layout with a single bound TextView and no binding variables.
 */
public abstract class ViewSubscriptionsOverviewGridHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ViewSubscriptionsOverviewGridHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
