/*
 * Binds a confirmation screen for a pending recurring agreement to a
 * SubscriptionsNewAgreementConfirmViewModel. A processing LiveData hides the main content, and an
 * agreement LiveData fills the merchant name, amounts, dates, plan and notes. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, reads the view model and updates only the views whose bit
 * groups are dirty. Observers sit in three numbered slots: slots 0 and 1 both watch
 * getProcessing(), and slot 2 watches getPendingAgreement().
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

public class NewAgreementBinding extends RecurringAgreementBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to array slots 15 to 19 after the
     * bound views in slots 0 to 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRoot, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivMerchantLogo, 16);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvFrequencyTitle, 17);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wProduct, 18);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvProductTitle, 19);
    }

    public NewAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and returns a 20-entry array indexed by these
        // slots, which the private constructor then casts to the expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NewAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observer slots, 0 to 2, that updateLiveDataRegistration fills
        // and onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the layout's binding tags on the bound views, and setRootTag then tags the root
        // so this binding can be looked up from it.
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.slider.setTag(null);
        this.feeText.setTag(null);
        this.noteText.setTag(null);
        this.frequencyText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        this.subtitleText.setTag(null);
        this.startText.setTag(null);
        this.titleText.setTag(null);
        this.expandableLayout.setTag(null);
        this.overlayContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding fully dirty, so the first executeBindings fills every view and runs
        // the one-time expandable layout setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 alone selects every group in executeBindings,
                // because each of the masks 0x19, 0x1a, 0x1c and 0x10 contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including bits added by LiveData changes that have
            // not been rebound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 176, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 176 is the id of the viewModel variable
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 3 is in all three LiveData groups, so the next rebind re-registers the observers on the
     * new model's LiveData and re-reads their values.
     */
    public void setViewModel(dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the first argument of updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingIndicatorLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAgreementLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.recurring.PendingAgreement>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, dirties bit 0, which drives the content
        // visibility group 0x19; returning true lets the base class schedule a rebind.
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
    private boolean onChangeLoadingIndicatorLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Bit 1 feeds only group 0x1a, the loading view.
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
    private boolean onChangeAgreementLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.recurring.PendingAgreement> AgreementLiveData, int fieldId) {
        // Bit 2 feeds only group 0x1c, every agreement-driven text and visibility.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during the
        // rebind sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmViewModel viewModel = mViewModel;
        int contentVisibility = 0;
        java.lang.Boolean loadingLiveDataGetValue = null;
        boolean agreementLoaded = false;
        java.lang.String feeAmount = null;
        int agreementOneOffPayNullVISIBLE = 0;
        java.lang.String oneOffPaymentDescription = null;
        boolean oneOffPaymentDescriptionNotEmpty = false;
        java.lang.String agreementMerchantName = null;
        java.lang.String agreementNextPaymentDateFormatStringDate = null;
        int agreementNextPaymentDateVISIBLEGONE = 0;
        java.lang.String agreementPayPlan = null;
        java.lang.String agreementPayDescription = null;
        boolean agreementPayDescriptionNotEmpty = false;
        java.lang.String agreementPayAmountDescription = null;
        int agreementPayAmountVISIBLEGONE = 0;
        int periodLabelRes = 0;
        int periodPaymentLabelRes = 0;

        // Group 0x19 runs on bit 0, 3 or 4. Example: a processing value of true gives GONE for the
        // slider, the expandable layout and the overlay. A value of false or null gives VISIBLE,
        // because safeUnbox turns null into false.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = null;
            if (viewModel != null) {
                // read viewModel.loadingLiveData
                loadingLiveData = viewModel.getProcessing();
            }
            // Passing null, as happens when the view model is null, clears slot 0's registration
            // instead of keeping the old observer.
            updateLiveDataRegistration(0, loadingLiveData);

            boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            if ((dirtyFlags & 0x19L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            contentVisibility = loading ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Group 0x1a passes the raw Boolean, null included and not unboxed, on to the loading
        // view's VisibilityAdapter call.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = null;
            if (viewModel != null) {
                // read viewModel.loadingLiveData
                loadingLiveData = viewModel.getProcessing();
            }
            updateLiveDataRegistration(1, loadingLiveData);

            if (loadingLiveData != null) {
                // read viewModel.loadingLiveData.getValue()
                loadingLiveDataGetValue = loadingLiveData.getValue();
            }
        }
        // The agreement is read once here, and every nested getter is guarded. A null agreement,
        // one-off payment, merchant or payment leaves its derived values null, false or 0 instead
        // of throwing.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.lifecycle.LiveData<dk.lorbelio.p2p.service.model.recurring.PendingAgreement> agreement = null;
            if (viewModel != null) {
                // read viewModel.pendingAgreement
                agreement = viewModel.getPendingAgreement();
            }
            updateLiveDataRegistration(2, agreement);

            dk.lorbelio.p2p.service.model.recurring.PendingAgreement agreement1 = null;
            if (agreement != null) {
                // read viewModel.agreement.getValue()
                agreement1 = agreement.getValue();
            }

            dk.lorbelio.p2p.service.model.recurring.OneOffPay agreementOneOffPay = null;
            dk.lorbelio.p2p.service.model.recurring.Merchant agreementMerchant1 = null;
            dk.lorbelio.p2p.service.model.recurring.Payment agreementPay = null;
            java.util.Date agreementNextPaymentDate1 = null;
            if (agreement1 != null) {
                agreementOneOffPay = agreement1.getOneOffPay();
                agreementMerchant1 = agreement1.getMerchant();
                agreementPay = agreement1.getPay();
                agreementNextPaymentDate1 = agreement1.getNextPaymentDate();
            }
            // Feeds setContentLoaded, so the expandable layout reports false until the LiveData
            // holds an agreement.
            agreementLoaded = agreement1 != null;

            java.math.BigDecimal agreementOneOffPayAmount = null;
            if (agreementOneOffPay != null) {
                oneOffPaymentDescription = agreementOneOffPay.getDescription();
                agreementOneOffPayAmount = agreementOneOffPay.getAmount();
            }
            boolean hasOneOffPay = agreementOneOffPay != null;

            // read DateAmountFormatter.formatDottedDate(viewModel.agreement.getValue().getNextPaymentDate())
            agreementNextPaymentDateFormatStringDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDottedDate(agreementNextPaymentDate1);
            boolean hasNextPaymentDate = agreementNextPaymentDate1 != null;

            if (hasOneOffPay) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (hasNextPaymentDate) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            agreementMerchantName = agreementMerchant1 != null ? agreementMerchant1.getName() : null;

            // Without a payment, the frequency stays 0, and that 0 is what both period label
            // lookups receive.
            int agreementPayFrequency = 0;
            java.math.BigDecimal agreementPayAmount = null;
            if (agreementPay != null) {
                agreementPayFrequency = agreementPay.getFrequency();
                agreementPayPlan = agreementPay.getPlan();
                agreementPayDescription = agreementPay.getDescription();
                agreementPayAmount = agreementPay.getAmount();
            }

            boolean oneOffPaymentDescriptionEmpty = android.text.TextUtils.isEmpty(oneOffPaymentDescription);
            agreementOneOffPayNullVISIBLE = hasOneOffPay ? android.view.View.VISIBLE : android.view.View.GONE;
            agreementNextPaymentDateVISIBLEGONE = hasNextPaymentDate ? android.view.View.VISIBLE : android.view.View.GONE;
            // The lookups return boxed resource ids, which safeUnbox below turns into ints, with
            // null becoming 0.
            java.lang.Integer agreementPayFrequencyPeriodLabelRes = dk.lorbelio.p2p.ui.recurring.AgreementPeriodLabels.periodLabel(agreementPayFrequency);
            java.lang.Integer agreementPayFrequencyPeriodPaymentLabelRes = dk.lorbelio.p2p.ui.recurring.AgreementPeriodLabels.periodPaymentLabel(agreementPayFrequency);
            boolean agreementPayDescriptionEmpty = android.text.TextUtils.isEmpty(agreementPayDescription);
            boolean hasPayAmount = agreementPayAmount != null;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (hasPayAmount) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            // Amounts are shown without their sign: abs() maps, for example, -49.00 to 49.00
            // before the currency formatting, and a missing amount stays null all the way to the
            // formatter.
            java.math.BigDecimal agreementOneOffPayAmountAbs = agreementOneOffPayAmount != null ? agreementOneOffPayAmount.abs() : null;
            java.math.BigDecimal agreementPayAmountAbs = agreementPayAmount != null ? agreementPayAmount.abs() : null;
            oneOffPaymentDescriptionNotEmpty = !oneOffPaymentDescriptionEmpty;
            periodLabelRes = androidx.databinding.ViewDataBinding.safeUnbox(agreementPayFrequencyPeriodLabelRes);
            periodPaymentLabelRes = androidx.databinding.ViewDataBinding.safeUnbox(agreementPayFrequencyPeriodPaymentLabelRes);
            agreementPayDescriptionNotEmpty = !agreementPayDescriptionEmpty;
            // The recurring amount's presence drives both amountText and startText, so the start
            // label is hidden whenever the amount is.
            agreementPayAmountVISIBLEGONE = hasPayAmount ? android.view.View.VISIBLE : android.view.View.GONE;
            // read DateAmountFormatter.formatAmountWithCurrency(viewModel.agreement.getValue().getOneOffPay().getAmount().abs())
            feeAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(agreementOneOffPayAmountAbs);
            // read DateAmountFormatter.formatAmountWithCurrency(viewModel.agreement.getValue().getPay().getAmount().abs())
            agreementPayAmountDescription = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(agreementPayAmountAbs);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, loadingLiveDataGetValue);
        }
        // The three content views share one visibility value, so they appear and disappear
        // together with the processing state.
        if ((dirtyFlags & 0x19L) != 0) {
            this.slider.setVisibility(contentVisibility);
            this.expandableLayout.setVisibility(contentVisibility);
            this.overlayContainer.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // feeText shows the one-off amount only when a one-off payment exists. noteText and
            // subtitleText get an is-not-empty flag through VisibilityAdapter, so a blank
            // description drives its view's visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, feeAmount);
            this.feeText.setVisibility(agreementOneOffPayNullVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, agreementPayDescription);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.noteText, agreementPayDescriptionNotEmpty);
            this.frequencyText.setText(periodLabelRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, agreementMerchantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, agreementNextPaymentDateFormatStringDate);
            this.dateText.setVisibility(agreementNextPaymentDateVISIBLEGONE);
            // statusText gets no text here but follows the date's visibility, so both show only
            // when there is a next payment date.
            this.statusText.setVisibility(agreementNextPaymentDateVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, agreementPayAmountDescription);
            this.amountText.setVisibility(agreementPayAmountVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, oneOffPaymentDescription);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.subtitleText, oneOffPaymentDescriptionNotEmpty);
            this.startText.setText(periodPaymentLabelRes);
            this.startText.setVisibility(agreementPayAmountVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, agreementPayPlan);
            this.expandableLayout.setContentLoaded(agreementLoaded);
        }
        // Bit 4 alone gates this static setup (expand and shrink labels, plus the id of the scroll
        // view to work with), so it runs on the first pass or after invalidateAll but not on data
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.expandableLayout.setExpandViewText(this.expandableLayout.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_show_details_text));
            this.expandableLayout.setParentScrollViewId(dk.lorbelio.mobilepay.R.id.svRoot);
            this.expandableLayout.setShrinkViewText(this.expandableLayout.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_hide_details_text));
        }
    }

    // bits 0 and 1: loadingLiveData, bit 2: agreement, bit 3: viewModel, bit 4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
