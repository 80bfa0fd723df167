package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

/**
 * Binding for an address list item, with five final view references and four bindable values.
 */
public abstract class ViewAddressDeliverySelectionItemHomeBinding extends ViewDataBinding {
  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final TextView labelText;

  public final View divider;

  public final ListItemView listItem;

  protected BorderStyle itemViewModel;

  protected Address.Home address;

  /**
   * Boxed, so null is possible and means not set. Unboxing it without a check throws
   * NullPointerException.
   */
  protected Boolean selected;

  /**
   * Null until assigned, since no listener is set in this class.
   */
  protected View.OnClickListener clickListener;

  protected ViewAddressDeliverySelectionItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ImageView trailingIcon, TextView labelText, View divider,
      ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.labelText = labelText;
    this.divider = divider;
    this.listItem = listItem;
  }
}
