/*
 * Binds a help menu layout: three CardViews, a container, title and subtitle texts, three nested
 * ViewHelpContentItemBinding objects and a DrawableTextBinding. It also keeps a MenuHelpViewModel
 * slot. The constructor forwards the root view and field count to ViewDataBinding and stores every
 * reference once in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.help.menu.MenuHelpViewModel;

public abstract class HelpMenuBinding extends ViewDataBinding {
  public final CardView firstCard;

  public final CardView secondCard;

  public final CardView thirdCard;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ViewHelpContentItemBinding firstItem;

  public final DrawableTextBinding menuItemView;

  public final ViewHelpContentItemBinding secondItem;

  public final ViewHelpContentItemBinding thirdItem;

  protected MenuHelpViewModel viewModel;

  /**
   * firstItem, secondItem and thirdItem share one type, so only their argument position decides
   * which field each lands in. A swap compiles silently. The DrawableTextBinding sits between the
   * first and second of them in the parameter list.
   */
  protected HelpMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard, CardView thirdCard, ConstraintLayout container,
      TextView titleText, TextView subtitleText, ViewHelpContentItemBinding firstItem,
      DrawableTextBinding menuItemView, ViewHelpContentItemBinding secondItem, ViewHelpContentItemBinding thirdItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstItem = firstItem;
    this.menuItemView = menuItemView;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }
}
