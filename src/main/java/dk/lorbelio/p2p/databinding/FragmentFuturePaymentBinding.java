package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmViewModel;

/**
 * Base for an invoice confirm screen; summarySection is an included binding, not a plain view.
 */
public abstract class FragmentFuturePaymentBinding extends ViewDataBinding {
  public final ScrollView scrollView;
  
  public final ConstraintLayout rootLayout;
  
  public final ProfileHeaderBinding summarySection;
  
  protected InvoiceConfirmViewModel viewModel;
  
  /**
   * The root layout is passed before the scroll view, unlike the field order.
   */
  protected FragmentFuturePaymentBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, ScrollView paramScrollView, ProfileHeaderBinding paramProfileHeaderBinding) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.scrollView = paramScrollView;
    this.summarySection = paramProfileHeaderBinding;
  }
}
