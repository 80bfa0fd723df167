/*
 * Keeps references to a help screen made of two cards, title and subtitle texts and a root
 * constraint layout, plus a protected view-model field. It also holds three nested bindings: two
 * of the same help-item type and one of a drawable-text type used as the button panel. The
 * constructor lets ViewDataBinding take the binding component, root and local field count, then
 * stores each reference.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class LoginHelpBinding extends ViewDataBinding {

  public final androidx.cardview.widget.CardView firstCard;
  public final androidx.cardview.widget.CardView secondCard;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  /**
   * firstItem and secondItem share one type, so they differ only by the constructor position they
   * came from.
   */
  public final dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding firstItem;
  public final dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding secondItem;
  public final dk.lorbelio.p2p.databinding.DrawableTextBinding buttonPanel;
  protected dk.lorbelio.p2p.feature.help.login.LoginHelpViewModel mViewModel;

  protected LoginHelpBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.cardview.widget.CardView firstCard,
      androidx.cardview.widget.CardView secondCard,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText,
      dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding firstItem,
      dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding secondItem,
      dk.lorbelio.p2p.databinding.DrawableTextBinding buttonPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.buttonPanel = buttonPanel;
  }

}
