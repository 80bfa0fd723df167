package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

/**
 * Receipt layout with an included header (InformationBinding) and footer (SpaceDetailBinding),
 * bound to a ReceiptViewModel.
 */
public abstract class ViewAppSwitchReceiptSuccessBinding extends ViewDataBinding {
  @NonNull
  public final SpaceDetailBinding footerBinding;

  @NonNull
  public final InformationBinding headerBinding;

  @NonNull
  public final ImageView imageView;

  /**
   * This Space is androidx.legacy.widget.Space, not android.widget.Space. The two types are not
   * interchangeable.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @Bindable
  protected ReceiptViewModel viewModel;

  /**
   * Header and footer arrive as bindings of included layouts. view and secondView are both plain
   * Views, and the two ConstraintLayouts share a type, so swapping either pair compiles unnoticed.
   */
  protected ViewAppSwitchReceiptSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, InformationBinding headerBinding, SpaceDetailBinding footerBinding,
      Space space, TextView secondTextView, TextView textView, TextView thirdTextView,
      View secondView, View view, ConstraintLayout constraintLayout,
      ConstraintLayout secondConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.space = space;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.thirdTextView = thirdTextView;
    this.secondView = secondView;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
  }
}
