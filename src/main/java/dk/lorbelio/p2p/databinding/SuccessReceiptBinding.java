/*
 * Binds a SuccessReceiptViewModel to a receipt screen built from five included layout bindings
 * plus a few direct views. Setting the view model or calling invalidateAll sets dirty bits and
 * requests a rebind, and changes in the view model's observable fields arrive through
 * onFieldChange, which sets one bit per field. executeBindings copies and clears the bits,
 * recomputes only the values whose mask matches, and pushes them into the direct views and into
 * the included bindings through their setters. It then runs each included binding's own
 * executeBindings. Two click callbacks route back through onPositionClick to expand or collapse
 * the details on the view model.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import app.payment2.PaymentDetails;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class SuccessReceiptBinding extends ViewShopAndNgoSuccessReceiptBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen binding slots: slot 1 hosts four included layouts placed at slots 6 to 9, and
        // slot 5 hosts one at slot 10; tag names, slots and layout ids are matched by position
        // across the three arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[]{"view_p2b_receipt_header", "view_shop_and_ngo_receipt_content", "view_p2b_receipt_message", "view_shop_and_ngo_receipt_date_time"},
                new int[]{6, 7, 8, 9},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_content, dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_message, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_date_time});
        sIncludes.setIncludes(5,
                new String[]{"view_p2b_receipt_transaction_details"},
                new int[]{10},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_transaction_details});
        // Views that only have plain ids are still collected, at slots 11 to 13, so the superclass
        // constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_dashed_line_bg, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_dashed_line, 13);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // callback impls
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;

    public SuccessReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must match the slot count given to sIncludes, so every index the private
        // constructor reads exists in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SuccessReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots; it has to cover local field ids 0 to 9 used by
        // onFieldChange and updateRegistration. Each cast pairs a slot from mapBindings with the
        // superclass field it fills.
        super(bindingComponent, root, 10
                , (ImageView) bindings[3]
                , (ImageView) bindings[13]
                , (View) bindings[12]
                , (TwoLineTextBinding) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (TextPairBinding) bindings[7]
                , (ViewP2bReceiptMessageBinding) bindings[8]
                , (SpaceDetailBinding) bindings[6]
                , (P2bTransactionDetailsBinding) bindings[10]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (Space) bindings[11]
                , (View) bindings[2]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.imageView.setTag(null);
        // The same five included bindings are later checked by hasPendingBindings, invalidated by
        // invalidateAll, given the lifecycle owner and executed at the end of executeBindings.
        setContainedBinding(this.receiptBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondLayout.setTag(null);
        setContainedBinding(this.textPairBinding);
        setContainedBinding(this.bodyBinding);
        setContainedBinding(this.receiptHeader);
        setContainedBinding(this.contentBinding);
        this.textView.setTag(null);
        this.layout.setTag(null);
        this.secondView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        // Only invalidateAll sets 0x800, which is the one bit that binds the listeners and
        // constant texts, so the constructor ends with it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so the screen is not treated as
        // settled while an include still has changes.
        if (receiptHeader.hasPendingBindings()) {
            return true;
        }
        if (textPairBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        if (receiptBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-rebind bit. Every mask tested in executeBindings contains it
            // except 0x808000, and that block is reached through bits the 0xca0 block adds, so all
            // values are recomputed.
            mDirtyFlags = 0x800L;
        }
        receiptHeader.invalidateAll();
        textPairBinding.invalidateAll();
        contentBinding.invalidateAll();
        bodyBinding.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id sets its own bit 1 << id, from 0x1 for id 0 up to 0x200 for id 9. Ids 2,
        // 4, 5, 6 and 7 are the view model observables registered in executeBindings; 0, 1, 3, 8
        // and 9 are typed as included bindings.
        switch (localFieldId) {
            case 0:
                return onChangeTransactionDetailsBinding((P2bTransactionDetailsBinding) object, fieldId);
            case 1:
                return onChangeShopAndNgoReceiptContent((TextPairBinding) object, fieldId);
            case 2:
                return onChangeViewModelTransactionDetailsText((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeP2BReceiptView((ViewP2bReceiptMessageBinding) object, fieldId);
            case 4:
                return onChangeViewModelCardNameText((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelMyShopAlias((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelSameAccount((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelConfirmReceiptData((ObservableField<PaymentDetails>) object, fieldId);
            case 8:
                return onChangeReceiptFooter((SpaceDetailBinding) object, fieldId);
            case 9:
                return onChangeShopAndNgoReceiptMessage((TwoLineTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTransactionDetailsBinding(P2bTransactionDetailsBinding TransactionDetailsBinding, int fieldId) {
        // Only field id 0 marks the binding dirty; a change reported under any other id returns
        // false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShopAndNgoReceiptContent(TextPairBinding ShopAndNgoReceiptContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTransactionDetailsText(ObservableField<java.lang.String> ViewModelTransactionDetailsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeP2BReceiptView(ViewP2bReceiptMessageBinding P2BReceiptView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardNameText(ObservableField<java.lang.String> ViewModelCardNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMyShopAlias(ObservableBoolean ViewModelMyShopAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSameAccount(ObservableBoolean ViewModelSameAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfirmReceiptData(ObservableField<PaymentDetails> ViewModelConfirmReceiptData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptFooter(SpaceDetailBinding ReceiptFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShopAndNgoReceiptMessage(TwoLineTextBinding ShopAndNgoReceiptMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the five included bindings on the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        receiptHeader.setLifecycleOwner(lifecycleOwner);
        textPairBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        bodyBinding.setLifecycleOwner(lifecycleOwner);
        receiptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted; for any other id the method returns false.
        if (176 == variableId) {
            setViewModel((SuccessReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int index, @NonNull View root) {
        switch (index) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SuccessReceiptViewModel viewModel = this.viewModel;

                // A click that arrives while no view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.expandDetails();
                }
                break;
            }
            case 2: {
                // viewModel
                SuccessReceiptViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.collapseDetails();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SuccessReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every 0xc.. mask in executeBindings, so a new view model, null
            // included, recomputes all derived values and re-registers each observable slot
            // against it.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands while the views are
            // being written sets new bits and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works against one instance even if
        // setViewModel runs meanwhile.
        SuccessReceiptViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTransactionDetailsText = null;
        java.lang.String viewModelTransactionDetailsTextGet = null;
        ObservableField<java.lang.String> viewModelCardNameText = null;
        java.lang.String viewModelCardNameTextGet = null;
        ObservableBoolean viewModelMyShopAlias = null;
        boolean viewModelMyShopAliasGet = false;
        boolean viewModelMyShopAlias2 = false;
        ObservableBoolean viewModelSameAccount = null;
        boolean viewModelSameAccountGet = false;
        ObservableField<PaymentDetails> viewModelConfirmReceiptData = null;
        PaymentDetails viewModelConfirmReceiptDataGet = null;
        boolean viewModelConfirmReceiptDataIsReady = false;
        java.lang.String viewModelConfirmReceiptDataMessage = null;
        Alias viewModelConfirmReceiptDataAlias = null;
        java.lang.String viewModelConfirmReceiptDataPayName = null;
        java.lang.String viewModelConfirmReceiptDataPayId = null;
        Date viewModelConfirmReceiptDataDate = null;
        java.lang.String viewModelConfirmReceiptDataDateText = null;
        java.lang.String viewModelConfirmReceiptDataStatus = null;
        BigDecimal viewModelConfirmReceiptDataAmount = null;
        boolean viewModelConfirmReceiptDataMessageEmpty = false;
        java.lang.String viewModelConfirmReceiptDataDateFormatDate = null;
        java.lang.String viewModelConfirmReceiptDataDateFormatTime = null;
        java.lang.String viewModelConfirmReceiptDataAliasCleaned = null;
        BigDecimal viewModelConfirmReceiptDataAmountAbs = null;
        boolean viewModelConfirmReceiptDataMessageNotEmpty = false;
        boolean viewModelConfirmReceiptDataAliasCleanedJavaLangObjectNull = false;
        java.lang.String viewModelConfirmReceiptDataAmountText = null;
        int viewModelConfirmReceiptDataMessageViewVISIBLEViewGONE = 0;
        java.lang.String viewModelConfirmReceiptDataAliasCleanedOrEmpty = null;
        boolean notMyShopAliasAndMessage = false;
        boolean myShopAliasAndMessage = false;
        int notMyShopAliasAndMessageViewVISIBLEViewGONE = 0;
        int myShopAliasAndMessageViewVISIBLEViewGONE = 0;

        // The outer mask is the union of the per-field masks below (0x4, 0x10, 0x20, 0x40 and
        // 0x80, plus 0xc00), so the block is skipped when none of those inputs changed.
        if ((dirtyFlags & 0xcf4L) != 0) {

                if ((dirtyFlags & 0xc04L) != 0) {

                        // Without a view model the field stays null, is registered as null and its
                        // text is passed on as null.
                        if (viewModel != null) {
                            // read viewModel.transactionDetailsText
                            viewModelTransactionDetailsText = viewModel.getTransactionDetailsText();
                        }
                        // Registering under local id 2 makes later changes to this field reach
                        // onFieldChange with id 2, which sets 0x4 for the next pass.
                        updateRegistration(2, viewModelTransactionDetailsText);

                        if (viewModelTransactionDetailsText != null) {
                            // read viewModel.transactionDetailsText.get()
                            viewModelTransactionDetailsTextGet = viewModelTransactionDetailsText.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cardNameText
                            viewModelCardNameText = viewModel.getCardNameText();
                        }
                        updateRegistration(4, viewModelCardNameText);

                        if (viewModelCardNameText != null) {
                            // read viewModel.cardNameText.get()
                            viewModelCardNameTextGet = viewModelCardNameText.get();
                        }
                }
                if ((dirtyFlags & 0xca0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.myShopAlias
                            viewModelMyShopAlias = viewModel.getMyShopAlias();
                        }
                        updateRegistration(5, viewModelMyShopAlias);

                        if (viewModelMyShopAlias != null) {
                            // read viewModel.myShopAlias.get()
                            viewModelMyShopAliasGet = viewModelMyShopAlias.get();
                        }
                    // The branch taken is recorded as an extra bit in the local copy: 0x800000
                    // when myShopAlias is true, 0x400000 when it is false.
                    if((dirtyFlags & 0xca0L) != 0) {
                        if(viewModelMyShopAliasGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                            // read !(viewModel.myShopAlias.get())
                            viewModelMyShopAlias2 = !viewModelMyShopAliasGet;
                    // 0x8000 marks the negated value as true, so each time this block runs exactly
                    // one of 0x800000 and 0x8000 is set, and the later 0x808000 block runs too.
                    if((dirtyFlags & 0xca0L) != 0) {
                        if(viewModelMyShopAlias2) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sameAccount
                            viewModelSameAccount = viewModel.getSameAccount();
                        }
                        updateRegistration(6, viewModelSameAccount);

                        if (viewModelSameAccount != null) {
                            // read viewModel.sameAccount.get()
                            viewModelSameAccountGet = viewModelSameAccount.get();
                        }
                }
                // Reads every PaymentDetails field the screen shows. It runs for a new or
                // invalidated view model, or when confirmReceiptData is replaced (bit 0x80).
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmReceiptData
                            viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                        }
                        updateRegistration(7, viewModelConfirmReceiptData);

                        if (viewModelConfirmReceiptData != null) {
                            // read viewModel.confirmReceiptData.get()
                            viewModelConfirmReceiptDataGet = viewModelConfirmReceiptData.get();
                        }

                        // With no PaymentDetails every derived value keeps its default: strings,
                        // alias, date and amount stay null and isReady stays false.
                        if (viewModelConfirmReceiptDataGet != null) {
                            viewModelConfirmReceiptDataIsReady = viewModelConfirmReceiptDataGet.getReady();
                            viewModelConfirmReceiptDataMessage = viewModelConfirmReceiptDataGet.getMessage();
                            viewModelConfirmReceiptDataAlias = viewModelConfirmReceiptDataGet.getAlias();
                            viewModelConfirmReceiptDataPayName = viewModelConfirmReceiptDataGet.getPayName();
                            viewModelConfirmReceiptDataPayId = viewModelConfirmReceiptDataGet.getPayId();
                            viewModelConfirmReceiptDataDate = viewModelConfirmReceiptDataGet.getDate();
                            // The value read here is the masked card number, which ends up in
                            // receiptBinding.setDateText.
                            viewModelConfirmReceiptDataDateText = viewModelConfirmReceiptDataGet.getMaskedCardNo();
                            viewModelConfirmReceiptDataStatus = viewModelConfirmReceiptDataGet.getStatus();
                            viewModelConfirmReceiptDataAmount = viewModelConfirmReceiptDataGet.getAmount();
                        }

                        // read TextUtils.isEmpty(viewModel.confirmReceiptData.get().message)
                        viewModelConfirmReceiptDataMessageEmpty = TextUtils.isEmpty(viewModelConfirmReceiptDataMessage);
                        // Date and time are formatted separately from the same Date and later go
                        // to the secondary and primary text of bodyBinding.
                        viewModelConfirmReceiptDataDateFormatDate = DateAmountFormatter.formatDateOnly(viewModelConfirmReceiptDataDate);
                        viewModelConfirmReceiptDataDateFormatTime = DateAmountFormatter.formatTime(viewModelConfirmReceiptDataDate);

                        if (viewModelConfirmReceiptDataAlias != null) {
                            // read viewModel.confirmReceiptData.get().alias.cleaned
                            viewModelConfirmReceiptDataAliasCleaned = viewModelConfirmReceiptDataAlias.getCleaned();
                        }

                        // read viewModel.confirmReceiptData.get().amount.abs()
                        viewModelConfirmReceiptDataAmountAbs = viewModelConfirmReceiptDataAmount != null ? viewModelConfirmReceiptDataAmount.abs() : null;
                        // TextUtils.isEmpty counts null as empty, so a missing message and "" both
                        // give false here, and later GONE for imageView.
                        viewModelConfirmReceiptDataMessageNotEmpty = !viewModelConfirmReceiptDataMessageEmpty;
                        // The cleaned text is null when either the alias or its cleaned value is
                        // missing, and the next step turns that into an empty title.
                        viewModelConfirmReceiptDataAliasCleanedJavaLangObjectNull = (viewModelConfirmReceiptDataAliasCleaned) == (null);
                        // The sign is dropped before formatting: an amount of -125.50 is formatted
                        // as 125.50, and a null amount passes null to the formatter.
                        viewModelConfirmReceiptDataAmountText = DateAmountFormatter.formatAmountWithCurrency(viewModelConfirmReceiptDataAmountAbs);
                    if((dirtyFlags & 0xc80L) != 0) {
                        if(viewModelConfirmReceiptDataMessageNotEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0xc80L) != 0) {
                        if(viewModelConfirmReceiptDataAliasCleanedJavaLangObjectNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                            // read !TextUtils.isEmpty(viewModel.confirmReceiptData.get().message) ? View.VISIBLE : View.GONE
                            viewModelConfirmReceiptDataMessageViewVISIBLEViewGONE = viewModelConfirmReceiptDataMessageNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Shares the 0xc80 mask with the block above, so it always uses the null test just
        // computed there.
        if ((dirtyFlags & 0xc80L) != 0) {
            // read (viewModel.confirmReceiptData.get().alias.cleaned == null) ? "" : viewModel.confirmReceiptData.get().alias.cleaned
            viewModelConfirmReceiptDataAliasCleanedOrEmpty = viewModelConfirmReceiptDataAliasCleanedJavaLangObjectNull ? "" : viewModelConfirmReceiptDataAliasCleaned;
        }
        // the message is needed by the myShopAlias-dependent visibilities as well
        if ((dirtyFlags & 0x808000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmReceiptData
                    viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                }
                // Slot 7 is registered again here because this path can fetch confirmReceiptData
                // without the 0xc80 block having run.
                updateRegistration(7, viewModelConfirmReceiptData);

                if (viewModelConfirmReceiptData != null) {
                    // read viewModel.confirmReceiptData.get()
                    viewModelConfirmReceiptDataGet = viewModelConfirmReceiptData.get();
                }

                if (viewModelConfirmReceiptDataGet != null) {
                    // read viewModel.confirmReceiptData.get().message
                    viewModelConfirmReceiptDataMessage = viewModelConfirmReceiptDataGet.getMessage();
                }

                viewModelConfirmReceiptDataMessageNotEmpty = !TextUtils.isEmpty(viewModelConfirmReceiptDataMessage);
            if((dirtyFlags & 0xc80L) != 0) {
                if(viewModelConfirmReceiptDataMessageNotEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        // Worked case: myShopAlias true with message "Thanks" gives myShopAliasAndMessage true, so
        // textView shows and contentBinding's root is GONE. With myShopAlias false the two swap,
        // and with an empty message both are GONE.
        if ((dirtyFlags & 0xca0L) != 0) {

                // read !(viewModel.myShopAlias.get()) && !TextUtils.isEmpty(viewModel.confirmReceiptData.get().message)
                notMyShopAliasAndMessage = viewModelMyShopAlias2 ? viewModelConfirmReceiptDataMessageNotEmpty : false;
                // read viewModel.myShopAlias.get() && !TextUtils.isEmpty(viewModel.confirmReceiptData.get().message)
                myShopAliasAndMessage = viewModelMyShopAliasGet ? viewModelConfirmReceiptDataMessageNotEmpty : false;
            if((dirtyFlags & 0xca0L) != 0) {
                if(notMyShopAliasAndMessage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xca0L) != 0) {
                if(myShopAliasAndMessage) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                notMyShopAliasAndMessageViewVISIBLEViewGONE = notMyShopAliasAndMessage ? android.view.View.VISIBLE : android.view.View.GONE;
                myShopAliasAndMessageViewVISIBLEViewGONE = myShopAliasAndMessage ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Included bindings only receive new values through these setters; they apply them
            // when executeBindingsOn runs at the end of this method.
            this.imageView.setVisibility(viewModelConfirmReceiptDataMessageViewVISIBLEViewGONE);
            this.receiptBinding.setDateText(viewModelConfirmReceiptDataDateText);
            this.receiptBinding.setReferenceText(viewModelConfirmReceiptDataPayId);
                this.textPairBinding.setSubtitle(viewModelConfirmReceiptDataPayName);
                this.textPairBinding.setTitle(viewModelConfirmReceiptDataAliasCleanedOrEmpty);
            this.bodyBinding.setPrimaryText(viewModelConfirmReceiptDataDateFormatTime);
            this.bodyBinding.setSecondaryText(viewModelConfirmReceiptDataDateFormatDate);
                // isReady drives both the header's enabled state and the receipt background of
                // secondView.
                this.receiptHeader.setEnabled(viewModelConfirmReceiptDataIsReady);
                this.receiptHeader.setTitle(viewModelConfirmReceiptDataAmountText);
                this.receiptHeader.setHint(viewModelConfirmReceiptDataStatus);
                this.contentBinding.setSubtitle(viewModelConfirmReceiptDataMessage);
                TextViewBindingAdapter.setText(this.textView, viewModelConfirmReceiptDataMessage);
                BindingAdapters.setReceiptBackground(this.secondView, viewModelConfirmReceiptDataIsReady);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.receiptBinding.setPrimaryText(viewModelCardNameTextGet);
        }
        // Bound only under the full-rebind bit, because the listeners, the selected header and the
        // string resource do not depend on the view model.
        if ((dirtyFlags & 0x800L) != 0) {
            this.receiptBinding.setPrimaryClickListener(mCallback1);
            this.receiptBinding.setSecondaryClickListener(mCallback2);
                this.receiptHeader.setSelected(Boolean.TRUE);
                this.contentBinding.setTitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_message));
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.receiptBinding.setStatusText(viewModelTransactionDetailsTextGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // sameAccount is passed straight to receiptBinding as its show-details flag.
            this.receiptBinding.setShowDetails(viewModelSameAccountGet);
        }
        if ((dirtyFlags & 0xca0L) != 0) {
            this.contentBinding.getRoot().setVisibility(notMyShopAliasAndMessageViewVISIBLEViewGONE);
            this.textView.setVisibility(myShopAliasAndMessageViewVISIBLEViewGONE);
        }
        // Included bindings run after all the setters above, so they apply the values from this
        // same pass.
        executeBindingsOn(receiptHeader);
        executeBindingsOn(textPairBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(bodyBinding);
        executeBindingsOn(receiptBinding);
    }
}
