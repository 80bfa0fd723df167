package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

/**
 * Binds a transaction details layout with several root views. A nested sender-account binding is
 * included inside secondLayout. Dirty bits: 0x1 is the nested binding, 0x2 primaryText, 0x4
 * secondaryClickListener, 0x8 statusText, 0x10 secondaryText, 0x20 primaryClickListener, 0x40
 * showDetails, 0x80 senderAccount, 0x100 dateText, 0x200 referenceText and 0x400 a full rebind.
 */
public class ViewP2bReceiptTransactionDetailsBindingImpl extends P2bTransactionDetailsBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS;
  private long mDirtyFlags = -1L;

  static {
    // Eleven slots; slot 1 (secondLayout) includes the sender account layout at slot 10. No views
    // are looked up by id alone, hence the null map.
    INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    INCLUDES.setIncludes(1, new String[]{"view_transaction_details_sender_account"},
        new int[]{10},
        new int[]{R.layout.view_transaction_details_sender_account});
    VIEWS_WITH_IDS = null;
  }

  public ViewP2bReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent,
      View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, INCLUDES, VIEWS_WITH_IDS));
  }

  private ViewP2bReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // The first root is the primary root and all of them are tagged by setRootTag. The 1 is the
    // single observed local field, the nested binding at id 0.
    super(bindingComponent, root[0], 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (dk.lorbelio.p2p.databinding.SenderAccountBinding) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
    );
    this.secondImageView.setTag(null);
    this.avatarView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.amountView.setTag(null);
    this.dateView.setTag(null);
    this.footerBinding.setTag(null);
    this.statusView.setTag(null);
    this.actionView.setTag(null);
    setContainedBinding(this.senderAccountBinding);
    this.secondLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns 0x400, which is in every mask below, and also invalidates the nested binding.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x400L;
    }
    senderAccountBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (senderAccountBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Unknown ids return false. Ids match those passed to notifyPropertyChanged in the setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (16 == variableId) {
      setPrimaryText((java.lang.String) variable);
    } else if (50 == variableId) {
      setSecondaryClickListener((android.view.View.OnClickListener) variable);
    } else if (166 == variableId) {
      setStatusText((java.lang.String) variable);
    } else if (17 == variableId) {
      setSecondaryText((java.lang.String) variable);
    } else if (36 == variableId) {
      setPrimaryClickListener((android.view.View.OnClickListener) variable);
    } else if (62 == variableId) {
      setShowDetails((java.lang.Boolean) variable);
    } else if (142 == variableId) {
      setSenderAccount((dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount) variable);
    } else if (99 == variableId) {
      setDateText((java.lang.String) variable);
    } else if (167 == variableId) {
      setReferenceText((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSenderAccount(
      dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount SenderAccount) {
    this.senderAccount = SenderAccount;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  public void setPrimaryText(java.lang.String PrimaryText) {
    this.primaryText = PrimaryText;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setSecondaryText(java.lang.String SecondaryText) {
    this.secondaryText = SecondaryText;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
    this.primaryClickListener = PrimaryClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setSecondaryClickListener(android.view.View.OnClickListener SecondaryClickListener) {
    this.secondaryClickListener = SecondaryClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setShowDetails(java.lang.Boolean ShowDetails) {
    this.showDetails = ShowDetails;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setDateText(java.lang.String DateText) {
    this.dateText = DateText;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  @Override
  public void setStatusText(java.lang.String StatusText) {
    this.statusText = StatusText;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(166);
    super.requestRebind();
  }

  @Override
  public void setReferenceText(java.lang.String ReferenceText) {
    this.transactionId = ReferenceText;
    synchronized (this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(167);
    super.requestRebind();
  }

  /**
   * Only a whole-object change (fieldId 0) of the nested binding sets bit 0x1.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSenderAccount((dk.lorbelio.p2p.databinding.SenderAccountBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSenderAccount(
      dk.lorbelio.p2p.databinding.SenderAccountBinding SenderAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.senderAccountBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Bits from 0x800 upward are local branch markers and are never stored back.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String primaryText = this.primaryText;
    android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
    java.lang.String statusText = this.statusText;
    java.lang.String secondaryText = this.secondaryText;
    android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
    java.lang.Boolean showDetails = this.showDetails;
    TransactionDetails.SenderAccount senderAccount = this.senderAccount;
    java.lang.String dateText = this.dateText;
    java.lang.String referenceText = transactionId;
    boolean hasStatusText = false;
    int senderAccountVisibility = 0;
    java.lang.String cardNumberPrefix = null;
    java.lang.String cardNumberSuffix = null;
    java.lang.String cardNumberPlain = null;
    boolean hasDateText = false;
    boolean hasReferenceText = false;

    if ((dirtyFlags & 0x488L) != 0) {
      hasStatusText = !TextUtils.isEmpty(statusText);
      if(hasStatusText) {
          dirtyFlags |= 0x4000L;
      }
      else {
          dirtyFlags |= 0x2000L;
      }
    }
    if ((dirtyFlags & 0x480L) != 0) {
      boolean hasSenderAccount = senderAccount != null;
      if(hasSenderAccount) {
          dirtyFlags |= 0x40000L;
      }
      else {
          dirtyFlags |= 0x20000L;
      }
      senderAccountVisibility = hasSenderAccount ? View.VISIBLE : View.GONE;
    }
    // The card number parts are all derived from dateText and recomputed only when it or
    // everything changed.
    if ((dirtyFlags & 0x5d0L) != 0) {
      if ((dirtyFlags & 0x500L) != 0) {
        cardNumberSuffix = CardNumberMasker.suffixAfterMask(dateText);
        cardNumberPrefix = CardNumberMasker.prefixBeforeMask(dateText);
        cardNumberPlain = CardNumberMasker.maskDigitsOnly(dateText);
      }
      if ((dirtyFlags & 0x5c0L) != 0) {
        hasDateText = !TextUtils.isEmpty(dateText);
        if(hasDateText) {
            dirtyFlags |= 0x10000L;
        }
        else {
            dirtyFlags |= 0x8000L;
        }
      }
    }
    if ((dirtyFlags & 0x680L) != 0) {
      hasReferenceText = !TextUtils.isEmpty(referenceText);
      if(hasReferenceText) {
          dirtyFlags |= 0x1000L;
      }
      else {
          dirtyFlags |= 0x800L;
      }
    }
    // Set only when dateText is non-empty and showDetails is false. A null showDetails unboxes to
    // false, so it counts as hidden.
    boolean detailsHidden = (dirtyFlags & 0x10000L) != 0 && !ViewDataBinding.safeUnbox(showDetails);
    // 0x5000 means status or reference text is non-empty. Reference and status each show only when
    // their own text is non-empty and no sender account is set.
    boolean noSenderAccount = (dirtyFlags & 0x5000L) != 0 && senderAccount == null;
    boolean referenceVisible = (dirtyFlags & 0x680L) != 0 && hasReferenceText && noSenderAccount;
    boolean statusVisible = (dirtyFlags & 0x488L) != 0 && hasStatusText && noSenderAccount;
    // An empty dateText never hides the details.
    if ((dirtyFlags & 0x5c0L) != 0) {
      if (!hasDateText) {
        detailsHidden = false;
      }
      if(detailsHidden) {
          dirtyFlags |= 0x100000L;
      }
      else {
          dirtyFlags |= 0x80000L;
      }
    } else {
      detailsHidden = false;
    }
    // the card number views show only while details are hidden and no sender account is set
    boolean cardNumberVisible = noSenderAccount;
    // The result equals detailsHidden && senderAccount == null. For example, a non-empty date,
    // showDetails false and no sender account give true. The same with a sender account set, or
    // with an empty date, gives false.
    if ((dirtyFlags & 0x100000L) != 0) {
      cardNumberVisible = senderAccount == null;
    }
    if ((dirtyFlags & 0x5c0L) == 0 || !detailsHidden) {
      cardNumberVisible = false;
    }

    // All six card-number views share one visibility.
    if ((dirtyFlags & 0x5c0L) != 0) {
      VisibilityAdapter.setVisible(this.secondImageView, cardNumberVisible);
      VisibilityAdapter.setVisible(this.avatarView, cardNumberVisible);
      VisibilityAdapter.setVisible(this.titleView, cardNumberVisible);
      VisibilityAdapter.setVisible(this.subtitleView, cardNumberVisible);
      VisibilityAdapter.setVisible(this.amountView, cardNumberVisible);
      VisibilityAdapter.setVisible(this.dateView, cardNumberVisible);
    }
    // 0x510 is secondaryText, dateText or a full rebind; both feed the drawable lookup.
    if ((dirtyFlags & 0x510L) != 0) {
      BindingAdapters.setDrawableByName(this.avatarView, secondaryText, dateText, false);
    }
    if ((dirtyFlags & 0x402L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, primaryText);
    }
    if ((dirtyFlags & 0x500L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, cardNumberPrefix);
      TextViewBindingAdapter.setText(this.amountView, cardNumberSuffix);
      TextViewBindingAdapter.setText(this.dateView, cardNumberPlain);
    }
    if ((dirtyFlags & 0x420L) != 0) {
      this.footerBinding.setOnClickListener(primaryClickListener);
    }
    // The reference text goes to statusView, and its visibility follows referenceVisible.
    if ((dirtyFlags & 0x600L) != 0) {
      BindingAdapters2.setPaymentIdText(this.statusView, referenceText);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      VisibilityAdapter.setVisible(this.statusView, referenceVisible);
    }
    if ((dirtyFlags & 0x408L) != 0) {
      TextViewBindingAdapter.setText(this.actionView, statusText);
    }
    if ((dirtyFlags & 0x488L) != 0) {
      VisibilityAdapter.setVisible(this.actionView, statusVisible);
    }
    // The nested layout is GONE when senderAccount is null; the account is still passed down, null
    // included.
    if ((dirtyFlags & 0x480L) != 0) {
      this.senderAccountBinding.getRoot().setVisibility(senderAccountVisibility);
      this.senderAccountBinding.setSenderAccount(senderAccount);
    }
    if ((dirtyFlags & 0x404L) != 0) {
      this.secondLayout.setOnClickListener(secondaryClickListener);
    }
    // The nested binding executes after its account is set, so it shows the new value in this same
    // pass.
    executeBindingsOn(senderAccountBinding);
  }
}
