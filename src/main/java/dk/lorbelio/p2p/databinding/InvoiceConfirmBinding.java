/*
 * Holds the views of an invoice confirmation screen: a date picker, a receipt printer, a slider,
 * two scroll views, a coordinator layout, a frame container and a nested profile header binding.
 * The constructor forwards the binding component, root and field count to ViewDataBinding before
 * it stores each view. The view model stays in a protected slot that this class never sets.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.datepicker.DatePicker;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class InvoiceConfirmBinding extends ViewDataBinding {
   public final DatePicker datePicker;

   public final ConstraintLayout contentLayout;

   public final ReceiptPrinter receiptPrinter;

   public final Slider slider;

   /**
    * The outer scroll view uses the fading-bottom-edge subclass, while innerScrollView below is a
    * plain ScrollView, so the two fields are not interchangeable.
    */
   public final FadingBottomEdgeScrollView scrollView;

   public final ScrollView innerScrollView;

   /**
    * This is a binding object for an included profile header, not a View.
    */
   public final ProfileHeaderBinding includedHeader;

   public final CoordinatorLayout coordinatorLayout;

   public final FrameLayout frameContainer;

   protected ConfirmInvoiceViewModel viewModel;

   /**
    * The order of the arguments is fixed by position and must follow the parameter list exactly.
    */
   protected InvoiceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
       DatePicker datePicker, ConstraintLayout contentLayout, ReceiptPrinter receiptPrinter,
       Slider slider, FadingBottomEdgeScrollView scrollView, ScrollView innerScrollView,
       ProfileHeaderBinding includedHeader, CoordinatorLayout coordinatorLayout,
       FrameLayout frameContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.datePicker = datePicker;
      this.contentLayout = contentLayout;
      this.receiptPrinter = receiptPrinter;
      this.slider = slider;
      this.scrollView = scrollView;
      this.innerScrollView = innerScrollView;
      this.includedHeader = includedHeader;
      this.coordinatorLayout = coordinatorLayout;
      this.frameContainer = frameContainer;
   }
}
