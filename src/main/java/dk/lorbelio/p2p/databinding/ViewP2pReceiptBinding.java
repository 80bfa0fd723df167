package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel2;

/**
 * Binding for the P2p receipt view, with a nested detail binding and two bindable variables.
 */
public abstract class ViewP2pReceiptBinding extends ViewDataBinding {
  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final ConstraintLayout container;

  public final RoundedImageView avatar;

  public final TextView titleText;

  public final EmojiAppCompatTextView messageText;

  public final TextView amountText;

  public final TextView feeText;

  public final TextView dateText;

  public final TextView statusText;

  /**
   * Nested binding whose views belong to it. This field only holds the reference.
   */
  public final ReceiptDetailBinding nestedBinding;

  public final RelativeLayout footer;

  protected P2pConfirmViewModel2 confirmViewModel;

  /**
   * Holds the value passed to setLoading and stays null until that is called.
   */
  protected androidx.lifecycle.MutableLiveData<Boolean> loading;

  protected ViewP2pReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ImageView trailingIcon, ConstraintLayout container,
      RoundedImageView avatar, TextView titleText, EmojiAppCompatTextView messageText,
      TextView amountText, TextView feeText, TextView dateText, TextView statusText,
      ReceiptDetailBinding nestedBinding, RelativeLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.container = container;
    this.avatar = avatar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.nestedBinding = nestedBinding;
    this.footer = footer;
  }

  /**
   * Inflates with the default component and no parent, so the caller must attach the root to a
   * container.
   */
  public static ViewP2pReceiptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewP2pReceiptBinding inflate(LayoutInflater inflater,
      Object component) {
    // The cast holds only while view_p2p_receipt maps to this binding type; otherwise it throws
    // ClassCastException.
    return ((ViewP2pReceiptBinding)ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_p2p_receipt, null, false, component));
  }

  public abstract void setConfirmViewModel(P2pConfirmViewModel2 confirmViewModel);

  public abstract void setLoading(androidx.lifecycle.MutableLiveData<Boolean> loading);
}
