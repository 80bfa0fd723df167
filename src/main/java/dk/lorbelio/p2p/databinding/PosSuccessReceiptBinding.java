/*
 * Holds the views of a successful point-of-sale receipt and inflates its layout. The two inflate
 * overloads chain together. The three-argument form supplies DataBindingUtil's default component,
 * and the four-argument form passes everything to inflateInternal with the
 * view_pos_success_receipt layout, then casts the result to this class. The constructor stores
 * each view or nested binding it is handed in a final field. The ReceiptViewModel is set only
 * through the abstract setViewModel, which a subclass implements.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptViewModel;

public abstract class PosSuccessReceiptBinding extends ViewDataBinding {
  public final ImageView topIcon;

  public final ImageView bottomIcon;

  public final RoundedImageView ivReceiptLoyaltyImage;

  /**
   * content and receiptHeader are nested bindings of different types, and their views are
   * reached through them.
   */
  public final AddressDetailBinding content;

  public final RoundedImageCardBinding receiptHeader;

  public final Space spacer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView feeText;

  public final TextView dateText;

  public final TextView statusText;

  public final View firstDivider;

  public final View secondDivider;

  public final ConstraintLayout firstContainer;

  public final ConstraintLayout secondContainer;

  public final ConstraintLayout thirdContainer;

  public final ConstraintLayout fourthContainer;

  /**
   * Written only through the subclass implementation of setViewModel. This class never reads it.
   */
  protected ReceiptViewModel viewModel;

  /**
   * Each argument is assigned to the field of the same name. Several parameters share a type, such
   * as the six TextViews and the four ConstraintLayouts. Passing two of them in swapped order
   * would still compile but would bind the wrong view to each field.
   */
  protected PosSuccessReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topIcon, ImageView bottomIcon, RoundedImageView ivReceiptLoyaltyImage,
      AddressDetailBinding content, RoundedImageCardBinding receiptHeader, Space spacer,
      TextView titleText, TextView subtitleText, TextView amountText, TextView feeText,
      TextView dateText, TextView statusText, View firstDivider, View secondDivider,
      ConstraintLayout firstContainer, ConstraintLayout secondContainer,
      ConstraintLayout thirdContainer, ConstraintLayout fourthContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.ivReceiptLoyaltyImage = ivReceiptLoyaltyImage;
    this.content = content;
    this.receiptHeader = receiptHeader;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
  }

  public static PosSuccessReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that have no custom component can use this
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosSuccessReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated view is added to root only when attachToRoot is true. The cast assumes this
    // layout resolves to a PosSuccessReceiptBinding.
    return ((PosSuccessReceiptBinding)ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt, root, attachToRoot, component));
  }

  public abstract void setViewModel(ReceiptViewModel viewModel);
}
