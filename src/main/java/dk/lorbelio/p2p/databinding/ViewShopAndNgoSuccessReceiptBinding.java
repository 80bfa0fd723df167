package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptViewModel;

/**
 * Success receipt made of five included bindings plus its own views, bound to a
 * SuccessReceiptViewModel.
 */
public abstract class ViewShopAndNgoSuccessReceiptBinding extends ViewDataBinding {
  @NonNull
  public final TextPairBinding textPairBinding;

  @NonNull
  public final TwoLineTextBinding bodyBinding;

  @NonNull
  public final SpaceDetailBinding receiptHeader;

  @NonNull
  public final ViewP2bReceiptMessageBinding contentBinding;

  @NonNull
  public final P2bTransactionDetailsBinding receiptBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @Bindable
  protected SuccessReceiptViewModel viewModel;

  /**
   * The parameter order differs from the field order. The two ImageViews, the two Views and the
   * two ConstraintLayouts each share a type, so a swap within any pair compiles unnoticed.
   */
  protected ViewShopAndNgoSuccessReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView secondImageView, View view,
      TwoLineTextBinding bodyBinding, ConstraintLayout layout, TextPairBinding textPairBinding,
      ViewP2bReceiptMessageBinding contentBinding, SpaceDetailBinding receiptHeader,
      P2bTransactionDetailsBinding receiptBinding, TextView textView, ConstraintLayout secondLayout,
      Space space, View secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textPairBinding = textPairBinding;
    this.bodyBinding = bodyBinding;
    this.receiptHeader = receiptHeader;
    this.contentBinding = contentBinding;
    this.receiptBinding = receiptBinding;
    this.imageView = imageView;
    this.space = space;
    this.secondImageView = secondImageView;
    this.textView = textView;
    this.secondView = secondView;
    this.view = view;
    this.layout = layout;
    this.secondLayout = secondLayout;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered with
   * setDefaultComponent.
   */
  @NonNull
  public static ViewShopAndNgoSuccessReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates the layout with an explicitly given binding component.
  @NonNull
  @Deprecated
  public static ViewShopAndNgoSuccessReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // parameters. With a null root, the top view's layout_ attributes are dropped.
    return ViewDataBinding.<ViewShopAndNgoSuccessReceiptBinding>inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_success_receipt, root, attachToRoot, component);
  }

  /**
   * Accepts null, and viewModel stays null until this is called.
   */
  public abstract void setViewModel(@Nullable SuccessReceiptViewModel viewModel);
}
