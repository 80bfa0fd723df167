package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel;
import dk.lorbelio.p2p.helper.text.TextReceiver;

public abstract class ViewMyshopReceiptBinding extends ViewDataBinding {
  public final TwoLineTextBinding detailView;

  public final SpaceDetailBinding footer;

  public final View divider;

  public final TextPairBinding headerView;

  public final ImageView logo;

  public final ConstraintLayout rootLayout;

  public final Space spacer;

  public final ReceiptDetailBinding actionView;

  public final ViewP2bReceiptMessageBinding summaryView;

  /**
   * Boxed Boolean value type held as passed in; no value is set by this class.
   */
  protected androidx.lifecycle.MutableLiveData<Boolean> loadingState;

  protected MyShopConfirmViewModel viewModel;

  protected MyShopReceipt receipt;

  protected TextReceiver textFormatter;

  /**
   * Primitive boolean, unlike the boxed fields elsewhere, so it starts false and can never be
   * null.
   */
  protected boolean visible;

  protected View.OnClickListener clickListener;

  /**
   * headerView, detailView, footer, summaryView and actionView are each a different nested binding
   * type. The compiler rejects those swaps, but divider takes any View.
   */
  protected ViewMyshopReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, TextPairBinding headerView, TwoLineTextBinding detailView,
      SpaceDetailBinding footer, ViewP2bReceiptMessageBinding summaryView, Space spacer, View divider,
      ReceiptDetailBinding actionView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.footer = footer;
    this.divider = divider;
    this.headerView = headerView;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.actionView = actionView;
    this.summaryView = summaryView;
  }

  /**
   * Takes no parent, so the root comes back detached. The caller must add it to a container and
   * give it sizing.
   */
  public static ViewMyshopReceiptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyshopReceiptBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, no container is available. Layout params on the
    // root element are therefore not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_myshop_receipt, null, false, component);
  }

  public abstract void setVisible(boolean visible);

  public abstract void setLoadingState(androidx.lifecycle.MutableLiveData<Boolean> loadingState);

  public abstract void setTextFormatter(TextReceiver textFormatter);

  public abstract void setReceipt(MyShopReceipt receipt);

  /**
   * Abstract, and its parameter is a reference type, so callers may pass null.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
