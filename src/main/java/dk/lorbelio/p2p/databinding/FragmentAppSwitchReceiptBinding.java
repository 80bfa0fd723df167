package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.PaymentDetailsViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * Base binding for the payment details receipt screen: receipt, container and scroll view.
 */
public abstract class FragmentAppSwitchReceiptBinding extends ViewDataBinding {
   public final Receipt receipt;

   public final FrameLayout layoutContainer;

   public final ScrollView scrollView;

   protected PaymentDetailsViewModel viewModel;

   /**
    * Views are stored in the order the subclass passes them.
    */
   protected FragmentAppSwitchReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Receipt receipt, FrameLayout layoutContainer, ScrollView scrollView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.receipt = receipt;
      this.layoutContainer = layoutContainer;
      this.scrollView = scrollView;
   }
}
