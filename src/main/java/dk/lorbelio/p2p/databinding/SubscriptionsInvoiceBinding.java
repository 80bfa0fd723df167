/*
 * Abstract binding for a subscription invoice receipt with an action button, an image, five texts,
 * two spacers, an invoice component, a divider and two containers. It also nests an included text
 * section binding. All references are final and assigned once in the constructor, and a receipt
 * view model slot is left for a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;

public abstract class SubscriptionsInvoiceBinding extends ViewDataBinding {
  public final RoundedDrawableButton actionButton;

  public final ImageView imageView;

  /**
   * A nested binding for an included layout; its views are reached through its own fields.
   */
  public final SpaceTextBinding footerSection;

  /**
   * The Space type here comes from the androidx legacy widget package, not from android.widget.
   */
  public final Space spacer1;

  public final Space spacer2;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  /**
   * A custom view for the invoice itself, held as a view rather than as a binding.
   */
  public final SubscriptionsInvoiceComponent invoiceComponent;

  public final View divider;

  public final ConstraintLayout layout;

  public final FrameLayout container;

  /**
   * Null until a subclass assigns it; no setter is declared here.
   */
  protected SubscriptionsReceiptViewModel rpViewModel;

  protected SubscriptionsInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDrawableButton actionButton, ImageView imageView, SpaceTextBinding footerSection,
      Space spacer1, Space spacer2, TextView text1, TextView text2, TextView text3, TextView text4,
      TextView text5, SubscriptionsInvoiceComponent invoiceComponent, View divider,
      ConstraintLayout layout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.footerSection = footerSection;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.invoiceComponent = invoiceComponent;
    this.divider = divider;
    this.layout = layout;
    this.container = container;
  }
}
