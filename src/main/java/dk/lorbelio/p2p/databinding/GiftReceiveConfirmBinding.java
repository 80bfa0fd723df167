/*
 * Binds a gift pay-out confirmation screen to a view model. Three of the view model's LiveData
 * values (loading, confirmed and details) become view state, and a completed slider gesture is
 * passed back to the view model. Setting the view model or a LiveData change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits and
 * refreshes only the views whose inputs are covered by the set bits. The loading value decides
 * whether the confirmed value is read at all, and the slider listener and label are applied only
 * on a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import bindings.VisibilityBindingAdapters;

public class GiftReceiveConfirmBinding extends FragmentGiftPayOutToSelfConfirmBinding implements dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter.IndexedCallback {

  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Views without binding expressions are found by id and placed in slots 9 to 15 of the
    // bindings array; slots 0 to 8 hold the views that mapBindings finds through their binding
    // tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svPrinter, 9);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rpReceipt, 10);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svDataFrame, 11);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.dataFrame, 12);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiverNameLabel, 13);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivArrow, 14);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.brBody, 15);
  }

  // variables
  private final dk.lorbelio.p2p.feature.component.slider.SliderChangeListener mCallback;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * pass clears the flags.
   */
  private long mDirtyFlags = -1L;

  public GiftReceiveConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 is the total number of view slots: 9 tagged views plus the 7 mapped by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private GiftReceiveConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable local fields, matching the three slots handled in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Barrier) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
        , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[10]
        , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[7]
        , (android.widget.ScrollView) bindings[11]
        , (android.widget.ScrollView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // The binding tags have served their purpose once mapBindings has located the views, so they
    // are cleared; setRootTag then ties the root view to this binding.
    this.group.setTag(null);
    this.avatarImage.setTag(null);
    this.loadingView.setTag(null);
    this.footerLayout.setTag(null);
    this.slider.setTag(null);
    this.amountText.setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.totalText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter(this, 1);
    // Forces the first bind to cover everything, including the one-time slider setup under flag
    // 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x10 is set, but every mask tested in executeBindings (0x1f, 0x1b, 0x1c, 0x19, 0x10)
      // includes it, so a full invalidation refreshes every view.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 176 is the id of the view model variable, the same id the setter passes to
    // notifyPropertyChanged; any other id is rejected with false.
    if (176 == variableId) {
      setConfirmSelfViewModel((dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfirmSelfViewModel(dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel ConfirmSelfViewModel) {
    this.viewModel = ConfirmSelfViewModel;
    synchronized(this) {
      // Flag 0x8 is inside the masks 0x1b, 0x1c and 0x19, so a new view model rebinds everything
      // except the slider listener and label.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slot 0
    // (getLoading) reaches onChangeIsEnabled and sets flag 0, slot 1 (getConfirmed) reaches
    // onChangeIsLoading and sets flag 1, and slot 2 (getDetails) sets flag 2.
    switch (localFieldId) {
      case 0 :
        return onChangeIsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeSelfPayout((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult.Success>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConfirmSelfViewModelIsEnabled, int fieldId) {
    // fieldId 0 means the LiveData's value changed; any other fieldId returns false without
    // marking anything.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConfirmSelfViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelfPayout(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult.Success> ConfirmSelfViewModelSelfPayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the flags are read and cleared under the same lock, a change that arrives during
      // the bind sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean ConfirmSelfViewModelIsLoadingGetValueFalse = false;
    boolean ConfirmSelfViewModelIsLoadingGetValueFalse_1 = false;
    java.lang.Boolean ConfirmSelfViewModelIsLoadingGetValue = null;
    java.lang.String confirmSelfViewModelSelfPayoutRecipientAlias = null;
    dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult.Success ConfirmSelfViewModelSelfPayoutGetValue1 = null;
    java.lang.String policyFormatterFormatAmountWithCurrencyConfirmSelfViewModelSelfPayoutGetValueAmount = null;
    // Reading the field once keeps the whole pass on a single view model, even if the setter runs
    // meanwhile.
    dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel confirmViewModel = viewModel;
    java.lang.String confirmSelfViewModelSelfPayoutRecipientProfileId = null;
    java.lang.String confirmSelfViewModelSelfPayoutGiverName = null;
    java.lang.String confirmSelfViewModelSelfPayoutRecipientName = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x1b covers flags 0, 1, 3 and 4 (loading, confirmed, view model, full). Confirmed is
      // included because the group's visibility depends on both values, so the loading value must
      // be read again to decide it.
      if ((dirtyFlags & 0x1bL) != 0) {
        LiveData<java.lang.Boolean> ConfirmSelfViewModelIsLoading = null;
        if (confirmViewModel != null) {
          // read confirmSelfViewModel.isLoading
          ConfirmSelfViewModelIsLoading = confirmViewModel.getLoading();
        }
        // Re-registering on each pass moves the observer to the current LiveData, or drops it when
        // the view model is null.
        updateLiveDataRegistration(0, ConfirmSelfViewModelIsLoading);


        if (ConfirmSelfViewModelIsLoading != null) {
          // read confirmSelfViewModel.isLoading.getValue()
          ConfirmSelfViewModelIsLoadingGetValue = ConfirmSelfViewModelIsLoading.getValue();
        }

          // read !confirmSelfViewModel.isLoading.getValue()
          ConfirmSelfViewModelIsLoadingGetValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(ConfirmSelfViewModelIsLoadingGetValue);
        // safeUnbox turns a null value into false, so a missing loading value counts as not
        // loading. Example: a value of true gives notLoading false and sets the derived bit 0x20,
        // while null or false gives notLoading true and sets 0x40, which later allows the
        // confirmed value to be read.
        if((dirtyFlags & 0x1bL) != 0) {
          if(ConfirmSelfViewModelIsLoadingGetValueFalse) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }

        // 0x19 leaves out the confirmed bit, so a confirmed change alone does not touch the
        // loading view or the slider's enabled state.
        if((dirtyFlags & 0x19L) != 0) {
          ConfirmSelfViewModelIsLoadingGetValueFalse_1 = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(ConfirmSelfViewModelIsLoadingGetValueFalse));
        }
      }

      // 0x1c covers flags 2, 3 and 4: the details LiveData, the view model, or a full
      // invalidation.
      if((dirtyFlags & 0x1cL) != 0) {
        LiveData<dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult.Success> ConfirmSelfViewModelSelfPayout = null;
        java.math.BigDecimal confirmSelfViewModelSelfPayoutGetValueAmount = null;

        if (confirmViewModel != null) {
          // read confirmSelfViewModel.selfPayout
          ConfirmSelfViewModelSelfPayout = confirmViewModel.getDetails();
        }
        updateLiveDataRegistration(2, ConfirmSelfViewModelSelfPayout);


        if (ConfirmSelfViewModelSelfPayout != null) {
          // read confirmSelfViewModel.selfPayout.getValue()
          ConfirmSelfViewModelSelfPayoutGetValue1 = ConfirmSelfViewModelSelfPayout.getValue();
        }


        if ((dirtyFlags & 0x1cL) != 0) {
          // With no details value every text stays null, and the formatter receives a null amount.
          if(ConfirmSelfViewModelSelfPayoutGetValue1 != null) {
            confirmSelfViewModelSelfPayoutRecipientAlias = ConfirmSelfViewModelSelfPayoutGetValue1.getRecipientAlias();
            confirmSelfViewModelSelfPayoutGetValueAmount = ConfirmSelfViewModelSelfPayoutGetValue1.getAmount();
            confirmSelfViewModelSelfPayoutRecipientProfileId = ConfirmSelfViewModelSelfPayoutGetValue1.getRecipientProfileId();
            confirmSelfViewModelSelfPayoutGiverName = ConfirmSelfViewModelSelfPayoutGetValue1.getGiverName();
            confirmSelfViewModelSelfPayoutRecipientName = ConfirmSelfViewModelSelfPayoutGetValue1.getRecipientName();
          }
            // read policyFormatter.formatAmountWithCurrency(confirmSelfViewModel.selfPayout.getValue().getAmount())
            policyFormatterFormatAmountWithCurrencyConfirmSelfViewModelSelfPayoutGetValueAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(confirmSelfViewModelSelfPayoutGetValueAmount);
        }
      }
    }

      // Defaults to hidden; it is only set from the confirmed value when the derived 0x40 bit (not
      // loading) is present.
      boolean GroupBooleanConfirmSelfViewModelIsLoadingConfirmSelfViewModelIsLoadingGetValueFalse = false;

    // The confirmed LiveData is only read and registered while not loading; while loading, its
    // registration is left as it was and the group is hidden regardless. Example: loading false
    // and confirmed null give notConfirmed true, so the group is shown.
    if ((dirtyFlags & 0x40L) != 0) {
        LiveData<java.lang.Boolean> ConfirmSelfViewModelIsConfirmed = null;
        java.lang.Boolean ConfirmSelfViewModelIsConfirmedGetValue = null;

        if (confirmViewModel != null) {
          // read confirmSelfViewModel.isConfirmed
          ConfirmSelfViewModelIsConfirmed = confirmViewModel.getConfirmed();
        }
        updateLiveDataRegistration(1, ConfirmSelfViewModelIsConfirmed);

        if (ConfirmSelfViewModelIsConfirmed != null) {
          // read confirmSelfViewModel.isConfirmed.getValue()
          ConfirmSelfViewModelIsConfirmedGetValue = ConfirmSelfViewModelIsConfirmed.getValue();
        }


        // read !confirmSelfViewModel.isConfirmed.getValue()
        GroupBooleanConfirmSelfViewModelIsLoadingConfirmSelfViewModelIsLoadingGetValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(ConfirmSelfViewModelIsConfirmedGetValue);
    }

    // the group is only shown while neither loading nor confirmed
    if ((dirtyFlags & 0x1bL) == 0 || !ConfirmSelfViewModelIsLoadingGetValueFalse) {
      GroupBooleanConfirmSelfViewModelIsLoadingConfirmSelfViewModelIsLoadingGetValueFalse = false;
    }

    if ((dirtyFlags & 0x1bL) != 0) {
      VisibilityBindingAdapters.toggleVisibility(this.group, GroupBooleanConfirmSelfViewModelIsLoadingConfirmSelfViewModelIsLoadingGetValueFalse);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The avatar adapter gets null as its second argument, plus the recipient's profile id,
      // alias and name from the details. dateText shows the alias and totalText the recipient
      // name.
      dk.lorbelio.p2p.feature.util.BindingAdapters.loadPlaceholderImage(this.avatarImage, null, confirmSelfViewModelSelfPayoutRecipientProfileId, confirmSelfViewModelSelfPayoutRecipientAlias, confirmSelfViewModelSelfPayoutRecipientName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, policyFormatterFormatAmountWithCurrencyConfirmSelfViewModelSelfPayoutGetValueAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, confirmSelfViewModelSelfPayoutGiverName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, confirmSelfViewModelSelfPayoutRecipientAlias);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, confirmSelfViewModelSelfPayoutRecipientName);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The loading view receives the raw Boolean, which may be null. The slider uses the unboxed
      // negation, so it is enabled whenever loading is false or absent.
      VisibilityBindingAdapters.toggleLoadingVisibility(this.loadingView, ConfirmSelfViewModelIsLoadingGetValue);
      this.slider.setEnabled(ConfirmSelfViewModelIsLoadingGetValueFalse_1);
    }
    // Only invalidateAll sets 0x10, so the listener and the label from the string resource are
    // applied on the first bind and after each full invalidation, never on data changes.
    if ((dirtyFlags & 0x10L) != 0) {
      this.slider.setSliderListener(this.mCallback);
      dk.lorbelio.p2p.feature.component.slider.Slider slider = this.slider;
      dk.lorbelio.p2p.feature.util.BindingAdapters2.setSliderText(slider, slider.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_receive_payout_slider));
    }
  }

  /**
   * Reached through mCallback when the slider completes. It does nothing while no view model is
   * set.
   */
  @Override
  public final void onIndexed(int callbackArg_0) {
    // localize variables for thread safety
    // confirmSelfViewModel
    dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel confirmSelfViewModel = viewModel;
    // confirmSelfViewModel != null
    boolean confirmSelfViewModelJavaLangObjectNull = false;



    confirmSelfViewModelJavaLangObjectNull = (confirmSelfViewModel) != (null);
    if (confirmSelfViewModelJavaLangObjectNull) {



      confirmSelfViewModel.onSliderConfirmed();
    }
  }
  /* flag mapping
      flag 0 (0x1L): confirmSelfViewModel.isLoading
      flag 1 (0x2L): confirmSelfViewModel.isConfirmed
      flag 2 (0x4L): confirmSelfViewModel.selfPayout
      flag 3 (0x8L): confirmSelfViewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): !confirmSelfViewModel.isLoading.getValue() is false
      flag 6 (0x40L): !confirmSelfViewModel.isLoading.getValue() is true
    flag mapping end*/
}
