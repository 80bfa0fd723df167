package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * View references for the shop receipt screen, including an included summary binding and two bound
 * variables.
 */
public abstract class FragmentMyShopReceiptBinding extends ViewDataBinding {

  public final Button primaryButton;

  public final Button secondaryButton;

  public final LoadingView loadingView;

  public final TextView titleText;

  public final ScrollView scrollView;

  /**
   * Nested binding for an included layout, so its views are reached through this object rather
   * than directly.
   */
  public final ViewMyshopReceiptBinding summary;

  public final ConstraintLayout container;

  public final LinearLayout footer;

  protected MyShopReceiptViewModel viewModel;

  /**
   * Loading flag variable, held in MutableLiveData rather than a plain Boolean; null until assigned.
   */
  protected MutableLiveData<Boolean> isLoading;

  /**
   * The two Button parameters share a type, so passing them swapped still compiles but exchanges
   * primary and secondary.
   */
  protected FragmentMyShopReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, LoadingView loadingView,
      TextView titleText, ScrollView scrollView, ViewMyshopReceiptBinding summary,
      ConstraintLayout container, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.summary = summary;
    this.container = container;
    this.footer = footer;
  }

}
