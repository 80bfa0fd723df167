package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The only view reference is a RecyclerView, and no data variable is declared.
 */
public abstract class ViewGiftsMarketplaceSmallItemsBinding extends ViewDataBinding {
  public final RecyclerView listView;

  protected ViewGiftsMarketplaceSmallItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
