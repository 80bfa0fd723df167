/*
 * Holds the views of a ShopAndNgo success receipt: a Receipt component, title and description
 * texts, two buttons, a divider, and the scroll, frame, linear and constraint layouts around them.
 * A ShopAndNgoSuccessReceiptViewModel is kept in the protected viewModel field, with no setter
 * declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class ShopAndNgoSuccessReceiptBinding
  extends ViewDataBinding
{
  public final Button firstButton;
  public final ConstraintLayout constraintLayout;
  public final View divider;
  public final FrameLayout frameLayout;
  public final LinearLayout linearLayout;
  public final TextView receiptDescription;
  /**
   * A custom Receipt view, not a nested binding, so its content is set through the view itself.
   */
  public final Receipt receiptModule;
  public final TextView receiptTitle;
  public final Button secondButton;
  public final ScrollView scrollView;
  protected ShopAndNgoSuccessReceiptViewModel viewModel;
  
  /**
   * Arguments map in order to firstButton, secondButton, divider, receiptModule, frameLayout,
   * receiptTitle, receiptDescription, scrollView, constraintLayout, linearLayout. The two Buttons
   * and the two TextViews differ only by position.
   */
  protected ShopAndNgoSuccessReceiptBinding(Object paramObject, View paramView, int paramInt, Button paramButton1, Button paramButton2, View paramView2, Receipt paramReceipt, FrameLayout paramFrameLayout, TextView paramTextView1, TextView paramTextView2, ScrollView paramScrollView, ConstraintLayout paramConstraintLayout, LinearLayout paramLinearLayout)
  {
    super(paramObject, paramView, paramInt);
    this.firstButton = paramButton1;
    this.secondButton = paramButton2;
    this.divider = paramView2;
    this.receiptModule = paramReceipt;
    this.frameLayout = paramFrameLayout;
    this.receiptTitle = paramTextView1;
    this.receiptDescription = paramTextView2;
    this.scrollView = paramScrollView;
    this.constraintLayout = paramConstraintLayout;
    this.linearLayout = paramLinearLayout;
  }
}
