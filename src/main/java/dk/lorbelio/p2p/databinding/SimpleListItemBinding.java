/*
 * Keeps direct references to a list item's icon, label text and enclosing ListItemView, plus a
 * protected selected flag. The flag is a primitive boolean, so it starts as false and can never be
 * null. This class never sets it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public abstract class SimpleListItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView labelText;

  public final ListItemView listItem;

  protected boolean selected;

  protected SimpleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView labelText, ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = labelText;
    this.listItem = listItem;
  }
}
