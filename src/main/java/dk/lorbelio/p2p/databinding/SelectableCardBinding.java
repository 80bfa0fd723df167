/*
 * Abstract binding for a card with an icon, an arrow, value and subtitle texts, and two variables,
 * title and selected.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableCardBinding extends ViewDataBinding {

  public final CardView card;

  public final ImageView icon;

  public final ImageView arrow;

  public final TextView valueText;

  public final TextView subtitleText;

  /**
   * No setter is declared for title or selected in this class, and no view here is named for the
   * title.
   */
  protected String title;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean selected;

  protected SelectableCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView icon, ImageView arrow, TextView valueText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.arrow = arrow;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
  }
}
