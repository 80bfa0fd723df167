/*
 * Abstract binding that holds the views of a receipt line: a button, an icon and title,
 * description and value texts. It declares no variables.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptItemBinding extends ViewDataBinding {

  public final Button button;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView valueText;

  /**
   * Stores the views in the order given; the three TextViews share a type, so swapped arguments
   * would compile without error.
   */
  protected ReceiptItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, ImageView icon, TextView titleText,
      TextView descriptionText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
  }

}
