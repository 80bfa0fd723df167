package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Icon and text views only; no bound variables, so nothing here triggers a rebind.
 */
public abstract class ItemActivityListRecentSearchesOptionsMenuItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView text;

  protected ItemActivityListRecentSearchesOptionsMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

}
