package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Holds direct references to the receipt-with-slider layout's views, plus the view model that its
 * binding expressions read.
 */
public abstract class FragmentGiftPayOutToSelfConfirmBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ConstraintLayout contentLayout;

  public final Group group;

  public final ImageView iconImage;

  public final RoundedImageView avatarImage;

  public final LoadingView loadingView;

  public final ConstraintLayout footerLayout;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView scrollView;

  public final ScrollView secondScrollView;

  public final TextView titleText;

  public final TextView amountText;

  public final TextView feeText;

  public final TextView totalText;

  public final TextView dateText;

  /**
   * Protected so subclasses can store and read it. Nothing in this class assigns it, so it stays
   * null until a subclass does.
   */
  protected GiftPayOutToSelfConfirmViewModel viewModel;

  protected FragmentGiftPayOutToSelfConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, Group group, ImageView iconImage,
      RoundedImageView avatarImage, LoadingView loadingView, ConstraintLayout footerLayout,
      ReceiptPrinter receiptPrinter, Slider slider, ScrollView scrollView,
      ScrollView secondScrollView, TextView titleText, TextView amountText, TextView feeText,
      TextView totalText, TextView dateText) {
    // The base class records the root view and sizes its table of observed local fields from
    // _localFieldCount. Java requires this call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.group = group;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    this.footerLayout = footerLayout;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    // The two ScrollView arguments share a type, as do the five TextView arguments. Swapping two
    // of them still compiles but leaves a field pointing at the wrong view.
    this.scrollView = scrollView;
    this.secondScrollView = secondScrollView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.dateText = dateText;
  }
}
