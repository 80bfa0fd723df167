package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt;
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentType;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.text.TextReceiver;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds the shop receipt layout: a root ConstraintLayout holding five included child bindings, a
 * logo, a divider and a spacer. It tracks what changed as bits in mDirtyFlags. 0x1 is
 * loadingState, 0x2 to 0x20 are the child bindings, 0x40 textFormatter, 0x80 visible, 0x100
 * receipt, 0x200 clickListener, 0x400 confirmModel and 0x800 a full rebind.
 */
public class ViewMyshopReceiptBindingImpl extends ViewMyshopReceiptBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x800.
   * Guarded by this; every read and write happens inside synchronized (this).
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout5;

  static {
    // Ten binding slots. Slot 0 includes the bottom details layout at slot 8, and slot 1 includes
    // the header, content, message and date-time layouts at slots 4 to 7.
    INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    INCLUDES.setIncludes(0, new String[]{"view_receipt_bottom_with_transaction_details"},
        new int[]{8},
        new int[]{R.layout.view_receipt_bottom_with_transaction_details});
    INCLUDES.setIncludes(1,
        new String[]{"view_p2b_receipt_header", "view_shop_and_ngo_receipt_content", "view_p2b_receipt_message", "view_shop_and_ngo_receipt_date_time"},
        new int[]{4, 5, 6, 7},
        new int[]{R.layout.view_p2b_receipt_header, R.layout.view_shop_and_ngo_receipt_content, R.layout.view_p2b_receipt_message, R.layout.view_shop_and_ngo_receipt_date_time});
    // The spacer is found by id only and lands in slot 9.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.spacer, 9);
  }

  public ViewMyshopReceiptBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
  }

  private ViewMyshopReceiptBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 6 is the number of observed local fields, ids 0 to 5, which must match the cases in
    // onFieldChange. The array indices here must match the slots in INCLUDES and VIEWS_WITH_IDS.
    super(bindingComponent, root, 6
        , (ImageView) bindings[3]
        , (dk.lorbelio.p2p.databinding.TextPairBinding) bindings[5]
        , (dk.lorbelio.p2p.databinding.TwoLineTextBinding) bindings[7]
        , (dk.lorbelio.p2p.databinding.SpaceDetailBinding) bindings[4]
        , (dk.lorbelio.p2p.databinding.ViewP2bReceiptMessageBinding) bindings[6]
        , (androidx.legacy.widget.Space) bindings[9]
        , (android.view.View) bindings[2]
        , (dk.lorbelio.p2p.databinding.ReceiptDetailBinding) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
    );
    // Clearing the tags stops these views from being mistaken for unbound layout roots.
    this.logo.setTag(null);
    this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout5.setTag(null);
    setContainedBinding(this.headerView);
    setContainedBinding(this.detailView);
    setContainedBinding(this.footer);
    setContainedBinding(this.summaryView);
    this.divider.setTag(null);
    setContainedBinding(this.actionView);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings pass to apply every value.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs 0x800, so earlier bits are dropped; 0x800 is part of every mask in
   * executeBindings. Children are invalidated too, so they rebind in the same pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x800L;
    }
    footer.invalidateAll();
    headerView.invalidateAll();
    summaryView.invalidateAll();
    detailView.invalidateAll();
    actionView.invalidateAll();
    requestRebind();
  }

  /**
   * Pending if this binding or any child still has dirty flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (footer.hasPendingBindings()) {
      return true;
    }
    if (headerView.hasPendingBindings()) {
      return true;
    }
    if (summaryView.hasPendingBindings()) {
      return true;
    }
    if (detailView.hasPendingBindings()) {
      return true;
    }
    if (actionView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * The ids match the ones passed to notifyPropertyChanged in each setter. Returns false for an
   * unknown id so the caller knows this layout has no such variable. A value of the wrong type
   * throws ClassCastException, and a null for id 84 throws NullPointerException when unboxed into
   * setVisible.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (88 == variableId) {
      setLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
    } else if (121 == variableId) {
      setTextFormatter((dk.lorbelio.p2p.helper.text.TextReceiver) variable);
    } else if (84 == variableId) {
      setVisible((java.lang.Boolean) variable);
    } else if (135 == variableId) {
      setReceipt((dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt) variable);
    } else if (163 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (176 == variableId) {
      setConfirmModel((dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfirmModel(
      dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel ConfirmModel) {
    this.viewModel = ConfirmModel;
    synchronized (this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  /**
   * Registers the LiveData as local field 0, so its updates reach onChangeLoading and set bit 0x1.
   * Passing null drops the old observation.
   */
  @Override
  public void setLoadingState(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingState) {
    updateLiveDataRegistration(0, LoadingState);
    this.loadingState = LoadingState;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  public void setTextFormatter(
      dk.lorbelio.p2p.helper.text.TextReceiver TextFormatter) {
    this.textFormatter = TextFormatter;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(121);
    super.requestRebind();
  }

  @Override
  public void setReceipt(
      dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt Receipt) {
    this.receipt = Receipt;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  /**
   * Only fieldId 0, meaning the whole object changed, marks anything dirty; other property ids
   * return false. Bits 0x2 to 0x20 gate no step in executeBindings; they only keep
   * hasPendingBindings true until the next pass.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeContent((dk.lorbelio.p2p.databinding.TextPairBinding) object, fieldId);
      case 2 :
        return onChangeMessage((dk.lorbelio.p2p.databinding.ViewP2bReceiptMessageBinding) object, fieldId);
      case 3 :
        return onChangeHeader((dk.lorbelio.p2p.databinding.SpaceDetailBinding) object, fieldId);
      case 4 :
        return onChangeDateTime((dk.lorbelio.p2p.databinding.TwoLineTextBinding) object, fieldId);
      case 5 :
        return onChangeBottom((dk.lorbelio.p2p.databinding.ReceiptDetailBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoading(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeContent(
      dk.lorbelio.p2p.databinding.TextPairBinding headerView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMessage(
      dk.lorbelio.p2p.databinding.ViewP2bReceiptMessageBinding summaryView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeader(
      dk.lorbelio.p2p.databinding.SpaceDetailBinding footerView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDateTime(
      dk.lorbelio.p2p.databinding.TwoLineTextBinding detailView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBottom(
      dk.lorbelio.p2p.databinding.ReceiptDetailBinding actionView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Child bindings get the same owner so any LiveData they hold is observed on the same lifecycle.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.footer.setLifecycleOwner(lifecycleOwner);
    this.headerView.setLifecycleOwner(lifecycleOwner);
    this.summaryView.setLifecycleOwner(lifecycleOwner);
    this.detailView.setLifecycleOwner(lifecycleOwner);
    this.actionView.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Bits from 0x1000 upward are set only in the local copy, to record which branch each condition
   * took. They never reach mDirtyFlags, which is cleared here.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter called while views are being bound marks a
    // new pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<java.lang.Boolean> loadingState = this.loadingState;
    TextReceiver textFormatter = this.textFormatter;
    boolean visible = this.visible;
    MyShopReceipt receipt = this.receipt;
    android.view.View.OnClickListener clickListener = this.clickListener;
    MyShopConfirmViewModel confirmModel = viewModel;
    boolean loading = false;
    java.lang.String message = null;
    boolean messageEmpty = false;
    boolean messageNull = false;
    int logoVisibility = 0;
    java.lang.String transactionId = null;
    TransactionDetails.SenderAccount senderAccount = null;
    java.lang.String maskedCardNumber = null;
    java.lang.String cardType = null;
    java.lang.String logoUrl = null;
    boolean account2Account = false;
    java.lang.String alias = null;
    boolean aliasNull = false;
    java.lang.String mobilePayNumberName = null;
    PaymentType type = null;
    boolean isPayment = false;
    java.lang.String dateText = null;
    java.lang.String timeText = null;
    java.lang.String title = null;
    java.lang.String amountText = null;
    java.lang.String aliasText = null;
    java.lang.String messageText = null;

    // 0x801 is loadingState or a full rebind. safeUnbox turns a missing LiveData or a null value
    // into false.
    if ((dirtyFlags & 0x801L) != 0) {
      loading = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
    }
    // 0xd00 is receipt, confirmModel or a full rebind. The message is read here because both its
    // visibility and the logo depend on it.
    if ((dirtyFlags & 0xd00L) != 0) {
      if (receipt != null) {
        message = receipt.getMessage();
      }
      messageEmpty = TextUtils.isEmpty(message);
      if (messageEmpty) {
          dirtyFlags |= 0x20000L;
      }
      else {
          dirtyFlags |= 0x10000L;
      }
      // 0x900 is receipt or a full rebind. The logo is GONE whenever the message is null or empty.
      if ((dirtyFlags & 0x900L) != 0) {
        dirtyFlags |= messageEmpty ? 0x800000L : 0x400000L;
        logoVisibility = messageEmpty ? View.GONE : View.VISIBLE;
        messageNull = message == null;
        dirtyFlags |= messageNull ? 0x2000L : 0x1000L;
        Date paymentCreatedDate = null;
        BigDecimal amount = null;
        if (receipt != null) {
          transactionId = receipt.getTransactionId();
          paymentCreatedDate = receipt.getPaymentCreatedDate();
          amount = receipt.getAmount();
          senderAccount = receipt.getSenderAccount();
          maskedCardNumber = receipt.getMaskedCardNumber();
          cardType = receipt.getCardType();
          logoUrl = receipt.getLogoUrl();
          account2Account = receipt.isAccount2Account();
          alias = receipt.getAlias();
          mobilePayNumberName = receipt.getMobilePayNumberName();
          type = receipt.getType();
        }
        timeText = DateAmountFormatter.formatTime(paymentCreatedDate);
        dateText = DateAmountFormatter.formatDateOnly(paymentCreatedDate);
        aliasNull = alias == null;
        isPayment = type == PaymentType.Payment;
        dirtyFlags |= aliasNull ? 0x8000L : 0x4000L;
        if (isPayment) {
            dirtyFlags |= 0x80000L;
            dirtyFlags |= 0x2000000L;
        }
        else {
            dirtyFlags |= 0x40000L;
            dirtyFlags |= 0x1000000L;
        }
        // Anything other than PaymentType.Payment, including a null receipt, uses the refund
        // title.
        title = getRoot().getResources().getString(isPayment ? R.string.confirm_store_title : R.string.receipt_myshop_refund_title);
        // abs() so refunds show no sign: an amount of -125.50 is formatted as 125.50.
        amountText = DateAmountFormatter.formatAmount(amount != null ? amount.abs() : null);
      }
    }
    if ((dirtyFlags & 0x900L) != 0) {
      // A null alias or message is shown as an empty string.
      aliasText = aliasNull ? "" : alias;
      messageText = messageNull ? "" : message;
    }
    // Bit 0x1000000 is set above only for non-payments, so this is true only for a refund.
    boolean showAmount = (dirtyFlags & 0x1000000L) != 0 && type == PaymentType.Refund;
    boolean hideMessage = false;
    // Bit 0x10000 means the message is non-empty. Only then does the reconcile setting decide
    // whether it is hidden; with no confirmModel it stays visible.
    if ((dirtyFlags & 0x10000L) != 0 && confirmModel != null) {
      hideMessage = confirmModel.getReconcileEnabled();
    }
    int messageVisibility = 0;
    if ((dirtyFlags & 0xd00L) != 0) {
      // an empty message is always hidden
      if (messageEmpty) {
          hideMessage = true;
      }
      if (hideMessage) {
          dirtyFlags |= 0x200000L;
      }
      else {
          dirtyFlags |= 0x100000L;
      }
      messageVisibility = hideMessage ? View.GONE : View.VISIBLE;
    }
    // After this, showAmount is true for a payment or a refund, and false for any other type or
    // when the receipt was not rebound.
    if ((dirtyFlags & 0x900L) != 0) {
      if (isPayment) {
        showAmount = true;
      }
    } else {
      showAmount = false;
    }

    if ((dirtyFlags & 0x900L) != 0) {
      this.logo.setVisibility(logoVisibility);
      this.headerView.setSubtitle(mobilePayNumberName);
      this.headerView.setTitle(aliasText);
      this.detailView.setPrimaryText(dateText);
      this.detailView.setSecondaryText(timeText);
      this.footer.setLabel(logoUrl);
      this.footer.setTitle(amountText);
      this.footer.setSelected(showAmount);
      this.footer.setHint(title);
      this.summaryView.setSubtitle(messageText);
      this.actionView.setName(cardType);
      this.actionView.setPrimary(account2Account);
      this.actionView.setNote(maskedCardNumber);
      this.actionView.setAmount(transactionId);
      this.actionView.setSenderAccount(senderAccount);
    }
    // Constant values, applied only on a full rebind.
    if ((dirtyFlags & 0x800L) != 0) {
      this.headerView.setChecked(true);
      this.summaryView.setTitle(getRoot().getResources().getString(R.string.receipt_message));
    }
    // 0x880 is visible or a full rebind.
    if ((dirtyFlags & 0x880L) != 0) {
      this.footer.setEnabled(visible);
      BindingAdapters.setReceiptBackground(this.divider, visible);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
      this.summaryView.getRoot().setVisibility(messageVisibility);
    }
    if ((dirtyFlags & 0x840L) != 0) {
      this.summaryView.setTextModel(textFormatter);
    }
    if ((dirtyFlags & 0x801L) != 0) {
      this.actionView.setFavorite(loading);
    }
    if ((dirtyFlags & 0xa00L) != 0) {
      this.actionView.setActionClick(clickListener);
    }
    // Children execute after their variables are set, so they show the new values in this same
    // pass.
    executeBindingsOn(footer);
    executeBindingsOn(headerView);
    executeBindingsOn(summaryView);
    executeBindingsOn(detailView);
    executeBindingsOn(actionView);
  }
}
