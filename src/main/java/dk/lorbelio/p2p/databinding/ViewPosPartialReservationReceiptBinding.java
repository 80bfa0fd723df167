package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.ReceiptViewModel;

public abstract class ViewPosPartialReservationReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * headerView and receiptHeader are nested bindings, not views. Their children are reached through
   * their own fields.
   */
  @NonNull
  public final TwoActionBinding headerView;

  @NonNull
  public final CardAvatarBinding receiptHeader;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView merchantView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout detailsContainer;

  protected ReceiptViewModel mModel;

  protected ViewPosPartialReservationReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TwoActionBinding headerView, CardAvatarBinding receiptHeader, Space spacer,
      TextView amountView, TextView dateView, TextView merchantView, TextView statusView,
      View topDivider, View bottomDivider, ConstraintLayout containerLayout,
      ConstraintLayout detailsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.headerView = headerView;
    this.receiptHeader = receiptHeader;
    this.spacer = spacer;
    this.amountView = amountView;
    this.dateView = dateView;
    this.merchantView = merchantView;
    this.statusView = statusView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.containerLayout = containerLayout;
    this.detailsContainer = detailsContainer;
  }

  public abstract void setModel(@Nullable ReceiptViewModel model);

  /**
   * Inflates view_pos_partial_reservation_receipt. If root is null, attachToRoot has no effect and
   * no layout params from a parent are applied.
   */
  @NonNull
  public static ViewPosPartialReservationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only while this layout id is bound to this class. Any other binding type for it
   * would throw ClassCastException.
   */
  @NonNull
  @Deprecated
  public static ViewPosPartialReservationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewPosPartialReservationReceiptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pos_partial_reservation_receipt, root, attachToRoot, component);
  }

}
