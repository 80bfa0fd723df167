/*
 * Binds a subscription payment receipt layout backed by a bindable SubscriptionsReceiptViewModel.
 * Its views are a rounded drawable button, an image, two spaces, four text views, an invoice
 * component, a plain view, a constraint layout and a frame layout, plus the nested
 * SpaceDetailBinding of an included layout. The protected constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each argument in the
 * matching public final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;

public abstract class RpPaymentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedDrawableButton button;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the binding of an included layout, so its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final SpaceDetailBinding contentBinding;

  @NonNull
  public final Space space;

  @NonNull
  public final Space secondSpace;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final SubscriptionsInvoiceComponent invoiceComponent;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  protected SubscriptionsReceiptViewModel viewModel;

  /**
   * Arguments follow the field order exactly; the four TextViews and two Spaces share types, so a
   * swap compiles unnoticed.
   */
  protected RpPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDrawableButton button, ImageView imageView, SpaceDetailBinding contentBinding,
      Space space, Space secondSpace, TextView secondTextView, TextView textView,
      TextView thirdTextView, TextView fourthTextView, SubscriptionsInvoiceComponent invoiceComponent,
      View view, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.contentBinding = contentBinding;
    this.space = space;
    this.secondSpace = secondSpace;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.invoiceComponent = invoiceComponent;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
  }
}
