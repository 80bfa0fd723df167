/*
 * Holds a rounded drawable button, a divider and the root layout of the invoice PDF view, plus the
 * view model that the layout binds against.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfViewModel;

public abstract class ViewPdfBinding extends ViewDataBinding {
  public final View divider;

  public final RoundedDrawableButton button;

  public final ConstraintLayout rootLayout;

  protected ViewInvoicePdfViewModel viewModel;

  /**
   * The view model is not a parameter, so it stays null after construction.
   */
  protected ViewPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDrawableButton button, ConstraintLayout rootLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.divider = divider;
  }
}
