/*
 * Holds the card, its frame and a nested binding for the card content from one layout, plus a slot
 * for an ActionCard model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard;

public abstract class ActionCardBinding extends ViewDataBinding {
  /**
   * A nested binding, so the card's inner views are reached through its fields, not directly.
   */
  public final ViewBaseActionCardBinding cardContent;

  public final CardView cardView;

  public final FrameLayout container;

  protected ActionCard mActionCard;

  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBaseActionCardBinding cardContent, CardView cardView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardView = cardView;
    this.container = container;
  }
}
