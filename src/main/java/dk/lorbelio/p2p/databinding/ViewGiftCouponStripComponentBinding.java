package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a single RecyclerView with no bound variables.
 */
public abstract class ViewGiftCouponStripComponentBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected ViewGiftCouponStripComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
