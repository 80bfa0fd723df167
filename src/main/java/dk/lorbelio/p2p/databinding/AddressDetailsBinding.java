/*
 * Holds direct references to the views of an address details layout, so callers reach each text,
 * icon, divider and container without looking views up by id. The constructor first hands the
 * binding component, root view and local field count to ViewDataBinding, then stores each view it
 * is given in a final field. The Address and click listener are set only through abstract setters
 * that a subclass implements. getAddress returns whatever the address field holds at the time,
 * which is null until a subclass assigns it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.service.model.Address;

public abstract class AddressDetailsBinding extends ViewDataBinding {
  public final TextView nameText;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView lineOneText;

  public final TextView lineTwoText;

  public final TextView lineThreeText;

  public final TextView lineFourText;

  public final TextView lineFiveText;

  public final TextView lineSixText;

  public final TextView lineSevenText;

  public final View divider;

  public final LinearLayout container;

  /**
   * Read by getAddress. Nothing in this class assigns it, so its value depends entirely on the
   * subclass setter.
   */
  protected Address address;

  protected View.OnClickListener clickListener;

  protected AddressDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView firstIcon, ImageView secondIcon, TextView lineOneText,
      TextView lineTwoText, TextView lineThreeText, TextView lineFourText, TextView lineFiveText,
      TextView lineSixText, TextView lineSevenText, View divider, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.lineOneText = lineOneText;
    this.lineTwoText = lineTwoText;
    this.lineThreeText = lineThreeText;
    this.lineFourText = lineFourText;
    this.lineFiveText = lineFiveText;
    this.lineSixText = lineSixText;
    this.lineSevenText = lineSevenText;
    this.divider = divider;
    this.container = container;
  }

  public abstract void setAddress(Address address);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public Address getAddress() {
    return address;
  }
}
