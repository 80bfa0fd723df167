/*
 * Holds the views of a ShopAndNgo failure receipt and inflates them from the
 * view_shop_and_ngo_fail_receipt layout. The two inflate methods differ only in where the binding
 * component comes from: the shorter one forwards to the deprecated one with the default component.
 * setViewModel, abstract here, takes the same type as the protected viewModel field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptPaymentViewModel;

/**
 * A failure receipt whose rows firstPair, secondPair, thirdPair and receiptHeader are nested
 * bindings of different types, so each row is reached through its own binding.
 */
public abstract class ShopAndNgoFailReceiptBinding
  extends ViewDataBinding
{
  public final View divider;
  public final TextPairBinding firstPair;
  public final ImageView imageView;
  public final ConstraintLayout rootLayout;
  public final Space space;
  public final TwoLineTextBinding secondPair;
  public final SpaceDetailBinding receiptHeader;
  public final ViewP2bReceiptMessageBinding thirdPair;
  protected ReceiptPaymentViewModel viewModel;
  
  /**
   * Positional mapping: image, firstPair, secondPair, receiptHeader, thirdPair, root, space,
   * divider. The four nested bindings have distinct declared types.
   */
  protected ShopAndNgoFailReceiptBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextPairBinding paramTextPairBinding, TwoLineTextBinding paramTwoLineTextBinding, SpaceDetailBinding paramSpaceDetailBinding, ViewP2bReceiptMessageBinding paramTextPairBinding3, ConstraintLayout paramConstraintLayout, Space paramSpace, View paramView2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.firstPair = paramTextPairBinding;
    this.secondPair = paramTwoLineTextBinding;
    this.receiptHeader = paramSpaceDetailBinding;
    this.thirdPair = paramTextPairBinding3;
    this.rootLayout = paramConstraintLayout;
    this.space = paramSpace;
    this.divider = paramView2;
  }
  
  @Deprecated
  public static ShopAndNgoFailReceiptBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // With attach set to true, the root is added to the given parent. With false, the parent only
    // supplies layout parameters and the caller adds the view. A null parent yields a detached
    // view.
    return (ShopAndNgoFailReceiptBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_fail_receipt, paramViewGroup, paramBoolean, paramObject);
  }
  
  public static ShopAndNgoFailReceiptBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Forwards with the default component registered through DataBindingUtil, which may be null.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setViewModel(ReceiptPaymentViewModel paramReceiptPaymentViewModel);
}
