/*
 * Holds the views of a receipt control layout: title, subtitle and action texts, an image, top and
 * bottom dividers, and two nested bindings, transactionDetails and footer, whose fields reach
 * included sub-layouts. A ReceiptViewModel is kept in the protected viewModel field; no setter for
 * it is declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

public abstract class ReceiptControlBinding
  extends ViewDataBinding
{
  public final TextView actionText;
  public final View bottomDivider;
  public final ConstraintLayout contentLayout;
  public final SpaceDetailBinding footer;
  public final ImageView imageView;
  public final ConstraintLayout rootLayout;
  public final Space space;
  public final TextView subtitleText;
  public final TextView titleText;
  public final View topDivider;
  /**
   * This is a ClickableTextBinding, so its views are reached through it rather than from this
   * class.
   */
  public final ClickableTextBinding transactionDetails;
  protected ReceiptViewModel viewModel;
  
  /**
   * Order matters where types repeat. The three TextViews map to title, subtitle and action, the
   * two Views to the top then bottom divider, and the two ConstraintLayouts to content then root.
   */
  protected ReceiptControlBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, ClickableTextBinding paramTransactionDetailsBinding, SpaceDetailBinding paramSpaceDetailBinding, Space paramSpace, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, View paramView2, View paramView3, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.transactionDetails = paramTransactionDetailsBinding;
    this.footer = paramSpaceDetailBinding;
    this.space = paramSpace;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.actionText = paramTextView3;
    this.topDivider = paramView2;
    this.bottomDivider = paramView3;
    this.contentLayout = paramConstraintLayout1;
    this.rootLayout = paramConstraintLayout2;
  }
}
