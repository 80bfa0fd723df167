/*
 * Gives typed access to the views of a request confirmation receipt: images and photo, title, an
 * emoji-capable message, amount, date, status and reference texts, a divider and an action row. It
 * also keeps slots for a P2pReceiptMainframe, a loading LiveData and a click listener. Instances
 * come from the inflate methods. The one-argument form passes the default binding component to the
 * two-argument form, which inflates view_p2p_request_confirm_receipt and casts the result to this
 * type.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pReceiptMainframe;

public abstract class RequestConfirmReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EmojiAppCompatTextView messageText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout actionRow;

  protected P2pReceiptMainframe viewModel;

  /**
   * Only held as a slot; this class sets up no observation of the loading state.
   */
  protected androidx.lifecycle.MutableLiveData<Boolean> loading;

  protected View.OnClickListener clickListener;

  protected RequestConfirmReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView avatar, ConstraintLayout rootLayout, RoundedImageView photo,
      TextView titleText, EmojiAppCompatTextView messageText, TextView amountText, TextView dateText,
      TextView statusText, TextView referenceText, View divider, RelativeLayout actionRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.photo = photo;
    this.titleText = titleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.referenceText = referenceText;
    this.divider = divider;
    this.actionRow = actionRow;
  }

  @NonNull
  public static RequestConfirmReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestConfirmReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the caller must add the returned root to a
    // container itself. The cast only succeeds if the layout resource is bound to this class.
    return (RequestConfirmReceiptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_p2p_request_confirm_receipt, null, false, component);
  }
}
