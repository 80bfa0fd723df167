/*
 * Holds the card, icon and title views of an image-and-text card, plus two bindable variables,
 * text and selected, which no method in this class sets.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageTextBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView icon;

  public final TextView titleText;

  @Bindable
  protected String text;

  /**
   * Boxed Boolean, so unlike a primitive it can be left null.
   */
  @Bindable
  protected Boolean selected;

  protected CardImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView icon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.icon = icon;
    this.titleText = titleText;
  }
}
