/*
 * Holds typed references to the views of a card with a header, two buttons, two dividers and a
 * button frame, plus one bindable ActionCardTwoButtonsItem variable. The constructor stores each
 * view once in a final field, so callers read the views directly instead of looking them up. No
 * setter or binding logic is declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardTwoButtonsItem;

public abstract class ActionCardTwoButtonsBinding extends ViewDataBinding {
  /**
   * Typed as another binding class of this package rather than a plain view, so the header's own
   * views are reached through its fields.
   */
  public final ViewBaseActionCardBinding headerBinding;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final CardView cardView;

  public final View topDivider;

  public final View bottomDivider;

  public final FrameLayout buttonLayout;

  @Bindable
  protected ActionCardTwoButtonsItem viewModel;

  protected ActionCardTwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBaseActionCardBinding headerBinding, Button primaryButton, Button secondaryButton,
      CardView cardView, View topDivider, View bottomDivider, FrameLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.buttonLayout = buttonLayout;
  }
}
