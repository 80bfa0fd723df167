/*
 * Binds a delivery-address list item. Final fields point at an icon, a menu button, an avatar, six
 * text views for the name, address parts and phone, a divider, and the ListItemView that frames
 * them. Five bindable values go with them: a BorderStyle, a selected flag, an Address.Company and
 * two click listeners.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public abstract class DeliveryAddressBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ImageButton menuButton;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView streetText;

  public final TextView cityText;

  public final TextView postalCodeText;

  public final TextView countryText;

  public final TextView phoneText;

  public final View dividerView;

  public final ListItemView listItem;

  protected BorderStyle mViewModel;

  /**
   * A boxed Boolean, so selection can be null as well as true or false; unboxing it without a null
   * check throws NullPointerException.
   */
  protected Boolean mSelected;

  /**
   * Company part of the address shown in this row.
   */
  protected Address.Company mCompany;

  /**
   * The primary and secondary listeners are stored apart so that two separate actions can be
   * bound; both start as null.
   */
  protected View.OnClickListener mPrimaryClickListener;

  protected View.OnClickListener mSecondaryClickListener;

  /**
   * Views are stored in the order they are passed; several are TextViews, so a swapped pair still
   * compiles but lands in the wrong field.
   */
  protected DeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageButton menuButton, ImageView avatarImage, TextView nameText,
      TextView streetText, TextView cityText, TextView postalCodeText, TextView countryText,
      TextView phoneText, View dividerView, ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.menuButton = menuButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.streetText = streetText;
    this.cityText = cityText;
    this.postalCodeText = postalCodeText;
    this.countryText = countryText;
    this.phoneText = phoneText;
    this.dividerView = dividerView;
    this.listItem = listItem;
  }
}
