package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.service.model.Address;

/**
 * Address row with a check box, a delete button and contact texts. The click listeners and the
 * Address are binding variables rather than views.
 */
public abstract class ViewAddressPickItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ImageButton deleteButton;

  public final TextView nameText;

  public final TextView streetText;

  public final TextView zipText;

  public final TextView cityText;

  public final TextView countryText;

  public final TextView phoneText;

  public final TextView emailText;

  public final View divider;

  public final LinearLayout layout;

  protected View.OnClickListener primaryClickListener;

  protected View.OnClickListener secondaryClickListener;

  protected View.OnClickListener tertiaryClickListener;

  protected Address address;

  protected ViewAddressPickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageButton deleteButton, TextView nameText, TextView streetText,
      TextView zipText, TextView cityText, TextView countryText, TextView phoneText,
      TextView emailText, View divider, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.deleteButton = deleteButton;
    this.nameText = nameText;
    this.streetText = streetText;
    this.zipText = zipText;
    this.cityText = cityText;
    this.countryText = countryText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.divider = divider;
    this.layout = layout;
  }

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(
      View.OnClickListener secondaryClickListener);

  /**
   * Abstract, so the implementing subclass decides how the given address is stored and shown in
   * the text views.
   */
  public abstract void setAddress(Address address);

  /**
   * Returns the protected field exactly as held, with no copy made here. It is null until a
   * subclass assigns it.
   */
  public Address getAddress() {
    return address;
  }
}
