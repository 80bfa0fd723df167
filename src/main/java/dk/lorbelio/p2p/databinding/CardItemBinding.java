/*
 * Holds the card container, icon and label views of a card item layout, each stored once by the
 * constructor after ViewDataBinding is set up with the component, root view and field count.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView iconView;

  public final TextView labelText;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
