/*
 * Holds the views of a subscriptions receipt screen: a RoundedDrawableButton, a nested toolbar
 * binding, a spacer, title and subtitle texts, and a content layout. It also holds one bindable
 * SubscriptionsReceiptViewModel. The constructor stores each reference once, and no setters or
 * binding logic are declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;

public abstract class RoundedButtonBinding extends ViewDataBinding {
  public final RoundedDrawableButton button;

  /**
   * Typed as SpaceDetailBinding, the same nested type that OnlineReceiptControlBinding uses for
   * its toolbar.
   */
  public final SpaceDetailBinding toolbarBinding;

  public final Space spacer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout contentLayout;

  @Bindable
  protected SubscriptionsReceiptViewModel viewModel;

  protected RoundedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDrawableButton button, SpaceDetailBinding toolbarBinding, Space spacer,
      TextView titleText, TextView subtitleText, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbarBinding = toolbarBinding;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
  }
}
