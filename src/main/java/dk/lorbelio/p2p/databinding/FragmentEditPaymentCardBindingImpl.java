package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Binds EditPaymentCardViewModel to the edit card screen and its three included layouts. Bits 0x1
 * to 0x20 follow the observed fields, 0x40 is the view model and 0x80 forces a full rebind. Bits
 * 0x100 and 0x200 record which branch the card state check took.
 */
@SuppressWarnings("unchecked")
public class FragmentEditPaymentCardBindingImpl extends EditPaymentCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots. The included layouts hang under the parents in slots 2, 5 and 6, and
        // their bindings sit in slots 10, 9 and 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, 
            new String[] {"view_set_card_favorite_setting"},
            new int[] {10},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_set_card_favorite_setting});
        sIncludes.setIncludes(5, 
            new String[] {"view_edit_card_details"},
            new int[] {9},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_edit_card_details});
        sIncludes.setIncludes(6, 
            new String[] {"view_storebox_setting_component"},
            new int[] {11},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_storebox_setting_component});
        // These views have ids but no expressions. They take slots 8 and 12 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cardNameLoader, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wEditPaymentCardActionableToast, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCardName, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cvCardName, 14);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCardDetails, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCardSettings, 16);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bDeleteCard, 17);
    }
    @NonNull
    private final dk.lorbelio.p2p.databinding.DatePickerBinding mboundView9;
    @NonNull
    private final dk.lorbelio.p2p.databinding.StoreboxSettingBinding mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEditPaymentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEditPaymentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, ids 0 to 5. The casts must follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[17]
            , (android.view.View) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[7]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (dk.lorbelio.p2p.databinding.ViewEditPaymentCardBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.galbeto.design.component.toast.actionable.ActionableToastsContainer) bindings[12]
            );
        this.cardOne.setTag(null);
        this.cardThree.setTag(null);
        this.numberEdit.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView9 = (dk.lorbelio.p2p.databinding.DatePickerBinding) bindings[9];
        // Registers the included binding as a child, so it rebinds within this binding's pass.
        setContainedBinding(this.mboundView9);
        this.mboundView11 = (dk.lorbelio.p2p.databinding.StoreboxSettingBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.scrollView.setTag(null);
        // stateView is the included binding in slot 10 given to the base class. It is also
        // observed field 2.
        setContainedBinding(this.stateView);
        this.constraintContainer.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x80, so this single bit re-reads and
                // reapplies everything.
                mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated as well. A full rebind here would not otherwise
        // refresh their own expressions.
        mboundView9.invalidateAll();
        stateView.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (stateView.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the viewModel variable id. Any other id is rejected with false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel ViewModel) {
        this.mCardViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask, so swapping the view model re-reads every LiveData and
            // re-registers each slot.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to each included binding so their LiveData observations
        // follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        stateView.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration, or field 2 for
        // stateView. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardViewModelCardLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card>) object, fieldId);
            case 1 :
                return onChangeCardViewModelCardStateLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState>) object, fieldId);
            case 2 :
                return onChangeStateView((dk.lorbelio.p2p.databinding.ViewEditPaymentCardBinding) object, fieldId);
            case 3 :
                return onChangeCardViewModelDeletedLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardViewModelFavouriteStateLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState>) object, fieldId);
            case 5 :
                return onChangeCardViewModelFavouriteDisabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardViewModelCardLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card> CardViewModelCardLiveData, int fieldId) {
        // Only fieldId 0, a change of the value itself, sets the card bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardViewModelCardStateLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState> CardViewModelCardStateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateView(dk.lorbelio.p2p.databinding.ViewEditPaymentCardBinding StateView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardViewModelDeletedLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardViewModelDeletedLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardViewModelFavouriteStateLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState> CardViewModelFavouriteStateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardViewModelFavouriteDisabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardViewModelFavouriteDisabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> cardViewModelDeletedLiveData = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState> cardViewModelCardStateLiveData = null;
        dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card cardViewModelCardValue = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState> cardViewModelFavouriteStateLiveData = null;
        java.lang.String cardViewModelCardName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> cardViewModelFavouriteDisabledLiveData = null;
        dk.lorbelio.p2p.helper.FormatHelper viewModelFormatHelper = null;
        java.lang.String cardViewModelCardType = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource.Card> cardViewModelCardLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanContainCardViewModelDeletedLiveDataValue = false;
        dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState cardViewModelCardStateLiveDataValue = null;
        dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel viewModel = mCardViewModel;
        boolean booleanNotNullCardViewModelDeletedLiveDataValue = false;
        java.util.Calendar cardViewModelCardValueExpiryDate = null;
        dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState cardViewModelFavouriteStateLiveDataValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanCardViewModelFavouriteDisabledLiveDataValue = false;
        boolean booleanNotNullVmFavouriteDisabledLiveDataVmFavouriteDisabledLiveDataValue = false;
        java.lang.Boolean cardViewModelDeletedLiveDataValue = null;
        java.lang.Boolean cardViewModelFavouriteDisabledLiveDataValue = null;
        boolean castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailable = false;
        java.lang.String cardViewModelCardPan = null;
        int castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailableViewGONEViewVISIBLE = 0;

        // 0xc1 covers the card LiveData, the view model and a full rebind. With a null card,
        // expiry, name, type and pan all stay null.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardLiveData
                    cardViewModelCardLiveData = viewModel.getCardLiveData();
                }
                updateLiveDataRegistration(0, cardViewModelCardLiveData);


                if (cardViewModelCardLiveData != null) {
                    // read viewModel.cardLiveData.getValue()
                    cardViewModelCardValue = cardViewModelCardLiveData.getValue();
                }


                if (cardViewModelCardValue != null) {
                    // read viewModel.cardLiveData.getValue().expiryDate
                    cardViewModelCardValueExpiryDate = cardViewModelCardValue.getExpiryDate();
                    // read viewModel.cardLiveData.getValue().cardName
                    cardViewModelCardName = cardViewModelCardValue.getCardName();
                    // read viewModel.cardLiveData.getValue().cardType
                    cardViewModelCardType = cardViewModelCardValue.getCardType();
                    // read viewModel.cardLiveData.getValue().pan
                    cardViewModelCardPan = cardViewModelCardValue.getMaskedCardNumber();
                }
            // read FormatHelper.getInstance()
            viewModelFormatHelper = dk.lorbelio.p2p.helper.FormatHelper.getInstance();
            // read formatHelper.formatCardName(viewModel.cardLiveData.getValue().cardName)
            cardViewModelCardName = viewModelFormatHelper.formatCardName(cardViewModelCardName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardStateLiveData
                    cardViewModelCardStateLiveData = viewModel.getCardStateLiveData();
                }
                updateLiveDataRegistration(1, cardViewModelCardStateLiveData);


                if (cardViewModelCardStateLiveData != null) {
                    // read viewModel.cardStateLiveData.getValue()
                    cardViewModelCardStateLiveDataValue = cardViewModelCardStateLiveData.getValue();
                }
            // read viewModel.cardStateLiveData.getValue() instanceof CardState.Unavailable
            castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailable = cardViewModelCardStateLiveDataValue instanceof dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState.Unavailable;
            // The branch bits are set only on the local copy of the flags, which is discarded
            // after this pass.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailableViewGONEViewVISIBLE = castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailable ? View.GONE : View.VISIBLE;
        }
        // 0xc8 covers deletedLiveData, the view model and a full rebind.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deletedLiveData
                    cardViewModelDeletedLiveData = viewModel.getDeletedLiveData();
                }
                updateLiveDataRegistration(3, cardViewModelDeletedLiveData);


                if (cardViewModelDeletedLiveData != null) {
                    // read viewModel.deletedLiveData.getValue()
                    cardViewModelDeletedLiveDataValue = cardViewModelDeletedLiveData.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deletedLiveData.getValue())
            androidxDatabindingViewDataBindingSafeUnboxBooleanContainCardViewModelDeletedLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(cardViewModelDeletedLiveDataValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deletedLiveData.getValue())
            booleanNotNullCardViewModelDeletedLiveDataValue = !androidxDatabindingViewDataBindingSafeUnboxBooleanContainCardViewModelDeletedLiveDataValue;
        }
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.favouriteStateLiveData
                    cardViewModelFavouriteStateLiveData = viewModel.getFavouriteStateLiveData();
                }
                updateLiveDataRegistration(4, cardViewModelFavouriteStateLiveData);


                if (cardViewModelFavouriteStateLiveData != null) {
                    // read viewModel.favouriteStateLiveData.getValue()
                    cardViewModelFavouriteStateLiveDataValue = cardViewModelFavouriteStateLiveData.getValue();
                }
        }
        // 0xe0 covers favouriteDisabledLiveData, the view model and a full rebind.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.favouriteDisabledLiveData
                    cardViewModelFavouriteDisabledLiveData = viewModel.getFavouriteDisabledLiveData();
                }
                updateLiveDataRegistration(5, cardViewModelFavouriteDisabledLiveData);


                if (cardViewModelFavouriteDisabledLiveData != null) {
                    // read viewModel.favouriteDisabledLiveData.getValue()
                    cardViewModelFavouriteDisabledLiveDataValue = cardViewModelFavouriteDisabledLiveData.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.favouriteDisabledLiveData.getValue())
            androidxDatabindingViewDataBindingSafeUnboxBooleanCardViewModelFavouriteDisabledLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(cardViewModelFavouriteDisabledLiveDataValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.favouriteDisabledLiveData.getValue())
            booleanNotNullVmFavouriteDisabledLiveDataVmFavouriteDisabledLiveDataValue = !androidxDatabindingViewDataBindingSafeUnboxBooleanCardViewModelFavouriteDisabledLiveDataValue;
        }
        // Each apply block uses the same mask as its read block. Otherwise it would push the null
        // defaults of unread locals into the views.
        if ((dirtyFlags & 0xc1L) != 0) {

                // Receives the formatted card name, not the raw one.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEdit, cardViewModelCardName);
            this.mboundView9.setLabel(cardViewModelCardType);
            this.mboundView9.setDate(cardViewModelCardValueExpiryDate);
            this.mboundView9.setValue(cardViewModelCardPan);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // While deleted is true, cardNameLoader is driven by the raw Boolean and numberEdit is
            // disabled.
            BindingAdapters.setVisibility(this.divider, cardViewModelDeletedLiveDataValue);
            this.numberEdit.setEnabled(booleanNotNullCardViewModelDeletedLiveDataValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // favouriteDisabled, not a loading flag, decides between loadingView and scrollView.
            BindingAdapters.setVisibility(this.loadingView, cardViewModelFavouriteDisabledLiveDataValue);
            BindingAdapters.setVisible(this.scrollView, booleanNotNullVmFavouriteDisabledLiveDataVmFavouriteDisabledLiveDataValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Receives the favourite state value, which may be null.
            this.stateView.setCard(cardViewModelFavouriteStateLiveDataValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.cardThree.setVisibility(castUtilsInstanceofCardViewModelCardStateLiveDataValueUnavailableViewGONEViewVISIBLE);
            // Receives the card state value unchanged, null included.
            this.mboundView11.setViewModel(cardViewModelCardStateLiveDataValue);
        }
        // The included bindings run last, so values set above are applied in this same pass.
        executeBindingsOn(mboundView9);
        executeBindingsOn(stateView);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardLiveData
        flag 1 (0x2L): viewModel.cardStateLiveData
        flag 2 (0x4L): stateView
        flag 3 (0x8L): viewModel.deletedLiveData
        flag 4 (0x10L): viewModel.favouriteStateLiveData
        flag 5 (0x20L): viewModel.favouriteDisabledLiveData
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): card state is not Unavailable, View.VISIBLE
        flag 9 (0x200L): card state is Unavailable, View.GONE
    flag mapping end*/
}
