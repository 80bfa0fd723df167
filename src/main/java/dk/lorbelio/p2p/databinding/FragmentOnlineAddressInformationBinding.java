package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationViewModel;

/**
 * Holds twenty-two view references for one layout. None are looked up again later, so each must be
 * passed correctly at construction.
 */
public abstract class FragmentOnlineAddressInformationBinding extends ViewDataBinding {
  public final ConstraintLayout actionLayout;

  public final RoundedImageView avatarImage;

  public final Button button;

  public final TextView detailText;

  public final LinearLayout detailsList;

  /**
   * iconOne to iconFour are declared out of order here, but the constructor takes and assigns them
   * one, two, three, four.
   */
  public final ImageView iconFour;

  public final ImageView iconOne;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final LinearLayout footerList;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView feeText;

  public final TextView referenceText;

  public final FrameLayout progressContainer;

  public final ScrollView scrollView;

  public final ConstraintLayout summaryLayout;

  public final TextView titleText;

  public final TextView statusText;

  public final TextView totalText;

  public final TextView noteText;

  public final TextView footerText;

  /**
   * Held for subclasses; this class declares no setter for it.
   */
  protected OnlineAddressInformationViewModel viewModel;

  /**
   * Ten TextView arguments run in a row, the two LinearLayouts and two ConstraintLayouts are split
   * apart, and none of this follows the field order. Swapping any same-typed pair compiles and
   * leaves the field holding another view, with no error raised.
   */
  protected FragmentOnlineAddressInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ScrollView scrollView, RoundedImageView avatarImage, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour, FrameLayout progressContainer,
      TextView titleText, TextView detailText, TextView amountText, TextView dateText,
      TextView referenceText, TextView feeText, TextView totalText, TextView noteText,
      TextView statusText, TextView footerText, LinearLayout detailsList,
      ConstraintLayout summaryLayout, ConstraintLayout actionLayout, LinearLayout footerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.referenceText = referenceText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.detailsList = detailsList;
    this.summaryLayout = summaryLayout;
    this.actionLayout = actionLayout;
    this.footerList = footerList;
  }
}
