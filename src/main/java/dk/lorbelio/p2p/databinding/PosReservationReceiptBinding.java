/*
 * Holds final references to a receipt layout's views, two of them nested bindings, and adds static
 * factories that inflate that layout. The three-argument inflate fills in the default binding
 * component and delegates to the deprecated four-argument overload. That overload inflates
 * R.layout.view_pos_full_reservation_receipt through ViewDataBinding.inflateInternal and casts the
 * result to this type. The ReceiptViewModel variable is written through an abstract setter and
 * read back through getReservationModel.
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

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel;

public abstract class PosReservationReceiptBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TwoActionBinding statusBinding;
  @NonNull
  public final SpaceTextBinding receiptHeader;
  @NonNull
  public final Space space;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView merchantText;
  @NonNull
  public final TextView noteText;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final ConstraintLayout contentLayout;
  @Bindable
  protected ReceiptViewModel mReservationModel;

  protected PosReservationReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TwoActionBinding statusBinding, SpaceTextBinding receiptHeader, Space space,
      TextView dateText, TextView amountText, TextView merchantText, TextView noteText,
      View dividerTop, View dividerBottom, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.statusBinding = statusBinding;
    this.receiptHeader = receiptHeader;
    this.space = space;
    this.dateText = dateText;
    this.amountText = amountText;
    this.merchantText = merchantText;
    this.noteText = noteText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static PosReservationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil.getDefaultComponent(), so callers without a custom binding component
    // can use this overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PosReservationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast succeeds only if the binding produced for this layout is this type or a subclass,
    // otherwise a ClassCastException is thrown. When attachToParent is false, parent only supplies
    // layout parameters for the root and the root is not added to it.
    return ((PosReservationReceiptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_pos_full_reservation_receipt, parent, attachToParent, component));
  }

  public abstract void setReservationModel(@Nullable ReceiptViewModel reservationModel);

  @Nullable
  public ReceiptViewModel getReservationModel() {
    // Returns the field as it stands, which is null until something assigns it.
    return mReservationModel;
  }
}
