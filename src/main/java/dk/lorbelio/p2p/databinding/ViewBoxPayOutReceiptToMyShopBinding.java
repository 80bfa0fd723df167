package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptViewModel;

/**
 * Payout receipt with three included bindings (header, action and footer), bound to a
 * PayOutMyShopReceiptViewModel.
 */
public abstract class ViewBoxPayOutReceiptToMyShopBinding extends ViewDataBinding {
  @NonNull
  public final TextPairBinding headerBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActionDialogBinding actionBinding;

  @NonNull
  public final SpaceDetailBinding footerBinding;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @NonNull
  public final View secondView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @Bindable
  protected PayOutMyShopReceiptViewModel viewModel;

  /**
   * The parameter order interleaves views and included bindings and does not match the field
   * order. The two Views and the three ConstraintLayouts each share a type, so misordered
   * arguments still compile.
   */
  protected ViewBoxPayOutReceiptToMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View view, TextPairBinding headerBinding,
      SpaceDetailBinding footerBinding, Space space, TextView textView,
      ActionDialogBinding actionBinding, View secondView, ConstraintLayout constraintLayout,
      ConstraintLayout secondConstraintLayout, ConstraintLayout thirdConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.actionBinding = actionBinding;
    this.footerBinding = footerBinding;
    this.space = space;
    this.textView = textView;
    this.view = view;
    this.secondView = secondView;
    this.constraintLayout = constraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
  }
}
