/*
 * Holds the views of a failed point-of-sale receipt, including two nested bindings for included
 * layouts, and the bindable view state shown in them. Callers obtain an instance from the static
 * inflate methods, which inflate the failed-receipt layout with the default or a given binding
 * component. They then push state through setFailedReceipt, which a subclass implements.
 */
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

import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewState;

/**
 * Failed receipt layout with an included receipt header (SpaceDetailBinding, with the merchant logo)
 * and transaction details (TwoActionBinding). Its variable is a view state, not a view model.
 */
public abstract class PosFailedReceiptBinding extends ViewDataBinding {
  /**
   * Typed as TwoActionBinding; the SpaceDetailBinding is held in receiptHeader.
   */
  @NonNull
  public final TwoActionBinding headerBinding;

  @NonNull
  public final SpaceDetailBinding receiptHeader;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView imageView;

  @Bindable
  protected PosFailedReceiptViewState failedReceipt;

  /**
   * Constructor parameters come in a different order from the fields, starting with imageView and
   * view. The constructor also takes three TextViews, two ConstraintLayouts and two Views, so any
   * swap among same-typed arguments compiles and assigns them to the wrong fields.
   */
  protected PosFailedReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View view, TwoActionBinding headerBinding, ConstraintLayout layout,
      TextView textView, SpaceDetailBinding receiptHeader, ConstraintLayout secondLayout,
      Space space, TextView secondTextView, TextView thirdTextView, View secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.receiptHeader = receiptHeader;
    this.space = space;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondView = secondView;
    this.view = view;
    this.layout = layout;
    this.secondLayout = secondLayout;
    this.imageView = imageView;
  }

  @NonNull
  public static PosFailedReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, while root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates the layout with an explicitly given binding component.
  @NonNull
  @Deprecated
  public static PosFailedReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<PosFailedReceiptBinding>inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_pos_failed_receipt, root, attachToRoot, component);
  }

  /**
   * Abstract, so a subclass decides how the new state is stored and which views refresh; null is
   * accepted.
   */
  public abstract void setFailedReceipt(@Nullable PosFailedReceiptViewState failedReceipt);
}
