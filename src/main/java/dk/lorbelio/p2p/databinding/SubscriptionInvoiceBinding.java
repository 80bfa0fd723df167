/*
 * Holds the views of a subscription invoice receipt: a rounded drawable button, an icon, a nested
 * header binding, two spacers, four text views, a SubscriptionsInvoiceComponent and two layouts,
 * plus the SubscriptionsReceiptViewModel bound to them. The constructor assigns every final view
 * field exactly once.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;

public abstract class SubscriptionInvoiceBinding extends ViewDataBinding {
  /**
   * Declared before the fields it assigns; Java allows this because final fields need only be
   * assigned once in each constructor, wherever they are declared.
   */
  protected SubscriptionInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDrawableButton button, ImageView icon, SpaceDetailBinding headerView,
      Space topSpacer, Space bottomSpacer, TextView titleView, TextView amountView,
      TextView dateView, TextView statusView, SubscriptionsInvoiceComponent invoiceComponent,
      ConstraintLayout containerLayout, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.headerView = headerView;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.titleView = titleView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.invoiceComponent = invoiceComponent;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public final RoundedDrawableButton button;

  @NonNull
  public final ImageView icon;

  /**
   * A nested binding, so the header's own views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final SpaceDetailBinding headerView;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final SubscriptionsInvoiceComponent invoiceComponent;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The model has no setter here and stays null until a subclass or a class in this package sets
   * it.
   */
  protected SubscriptionsReceiptViewModel mModel;
}
