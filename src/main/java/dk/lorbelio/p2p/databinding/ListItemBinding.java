/*
 * Holds final references to the parts of a list row: two icons, a title, a subtitle, a divider and
 * the enclosing ListItemView. It also keeps a protected BorderStyle field, mItemModel, for which
 * no setter or getter is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public abstract class ListItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final View divider;
  @NonNull
  public final ListItemView listItem;
  /**
   * Protected with no setter here, so only subclasses and code in this package can assign it.
   */
  @Bindable
  protected BorderStyle mItemModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon,
      ImageView rightIcon, TextView titleText, TextView subtitleText, View divider,
      ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.listItem = listItem;
  }
}
