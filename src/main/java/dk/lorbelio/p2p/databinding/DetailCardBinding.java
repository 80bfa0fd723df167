/*
 * Holds a card, two frame containers and a value text as final view references. It also keeps
 * title and subtitle strings, which start null because no setter is declared in this class.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView valueText;

  public final CardView card;

  public final FrameLayout footerContainer;

  protected String title;

  protected String subtitle;

  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView valueText, CardView card, FrameLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.valueText = valueText;
    this.card = card;
    this.footerContainer = footerContainer;
  }
}
