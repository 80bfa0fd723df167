package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard;

/**
 * A title plus a nested action-row binding for a single ActionCard.
 */
public abstract class ViewBaseActionCardBinding extends ViewDataBinding {
  public final TextView titleText;

  /**
   * This is a nested binding, not a View; the card action views are reached through its own
   * fields.
   */
  public final TransactionBodyItemBinding cardActions;

  protected ActionCard mActionCard;

  protected ViewBaseActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TransactionBodyItemBinding cardActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardActions = cardActions;
  }

  public abstract void setActionCard(ActionCard actionCard);
}
