/*
 * Binds the new-agreement overview screen to a SubscriptionsNewAgreementOverviewViewModel. A
 * loading flag switches between the loading view and an expandable layout, and a pending agreement
 * fills the merchant, product, plan, frequency, next payment and one-off payment views. The setter
 * and the LiveData callbacks set bits in dirtyFlags (0x1 loading data, 0x2 agreement data, 0x4
 * view model, 0x8 full rebind). executeBindings takes and clears those bits, re-reading loading
 * under mask 0xd and the agreement under mask 0xe. Each missing part of the agreement is turned
 * into null, false, 0 or GONE, so every view still receives a value.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.service.model.recurring.Merchant;
import dk.lorbelio.p2p.service.model.recurring.OneOffPay;
import dk.lorbelio.p2p.service.model.recurring.Payment;
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;
import dk.lorbelio.p2p.ui.recurring.AgreementPeriodLabels;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;
import java.util.Date;

public class FragmentSubscriptionsNewAgreementOverviewBinding extends SubscriptionsNewAgreementOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten views are found by resource id into slots 14 to 23; slots 0 to 13 come from binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvAgreementOverview, 14);
        sViewsWithIds.put(R.id.wDescription, 15);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 16);
        sViewsWithIds.put(R.id.ivMerchantLogo, 17);
        sViewsWithIds.put(R.id.tvOneOffPaymentAmountTitle, 18);
        sViewsWithIds.put(R.id.ivDashedLine, 19);
        sViewsWithIds.put(R.id.tvFrequencyTitle, 20);
        sViewsWithIds.put(R.id.wProduct, 21);
        sViewsWithIds.put(R.id.tvProductTitle, 22);
        sViewsWithIds.put(R.id.bContinue, 23);
    }
    /**
     * Starts with all bits set; the constructor narrows it to 0x8, which still matches every mask
     * tested in executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentSubscriptionsNewAgreementOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the total number of view slots, tagged and found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionsNewAgreementOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: loading at 0 and agreement at 1, as used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (Button) bindings[23]
            , (ImageView) bindings[19]
            , (RoundedImageView) bindings[17]
            , (LoadingView) bindings[13]
            , (NestedScrollView) bindings[14]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[22]
            , (ExpandableConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[21]
            );
        // Binding tags are cleared on the tagged views after capture.
        this.loadingView.setTag(null);
        this.descriptionTitleView.setTag(null);
        this.productDescriptionView.setTag(null);
        this.frequencyView.setTag(null);
        this.merchantNameView.setTag(null);
        this.nextPaymentView.setTag(null);
        this.dashedLine.setTag(null);
        this.productAmountView.setTag(null);
        this.oneOffDescriptionView.setTag(null);
        this.oneOffAmountView.setTag(null);
        this.paymentLabelView.setTag(null);
        this.planView.setTag(null);
        this.expandableLayout.setTag(null);
        this.oneOffLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask in executeBindings, so all values are re-read and the
            // fixed setup of the expandable layout at the end runs again.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateLiveDataRegistration calls in executeBindings;
                // any other slot returns false.
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeAgreement((MutableLiveData<PendingAgreement>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(MutableLiveData<PendingAgreement> Agreement, int fieldId) {
        // Only field id 0 sets bit 0x2 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the variable id of the view model; any other id is refused with false.
        if (176 == variableId) {
            setViewModel((SubscriptionsNewAgreementOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionsNewAgreementOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model refreshes the loading views
            // and the agreement views alike.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are taken and cleared under the lock, so changes that arrive during
            // binding set bits for the next pass.
            this.dirtyFlags = 0;
        }
        SubscriptionsNewAgreementOverviewViewModel viewModel = this.mViewModel;
        // Stays null and serves as the fallback when there is no pay amount.
        BigDecimal noAmount = null;
        String AgreementMerchantName;
        boolean oneOffDescriptionVisible;
        String oneOffAmountText;
        Boolean LoadingValue;
        int paymentLabelRes;
        String AgreementOneOffPayDescription;
        String nextPaymentDateText;
        String AgreementPayPlan;
        String AgreementPayDescription;
        boolean AgreementIsNotNull;
        String payAmountText;
        int paymentAmountVisibility;
        int frequencyRes;
        boolean payDescriptionVisible;
        int loadingViewL2IVisibleGone;
        int nextPaymentVisibility;
        int oneOffVisibility;

        // If none of the four change bits is set, every local takes its default in the final else
        // branch and no view is updated below, since each update block needs one of these bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: an agreement-only change gives 0x2; 0x2 & 0xd is 0, so loading is skipped
            // and the expandable layout keeps its visibility.
            long loadingDirty = dirtyFlags & 0xdL;
            if (loadingDirty != 0) {
                    // read viewModel.Loading
                    LiveData Loading = viewModel != null ? viewModel.getLoading() : null;

                    // Slot 0 now observes the loading data of the current view model.
                    updateLiveDataRegistration(0, Loading);

                    // read viewModel.Loading.getValue()
                    LoadingValue = Loading != null ? (Boolean) Loading.getValue() : null;
                    // safeUnbox turns a null loading value into false, so null counts as not
                    // loading and the expandable layout becomes VISIBLE.
                    boolean isLoading = ViewDataBinding.safeUnbox(LoadingValue);

                    if (loadingDirty != 0) {
                        dirtyFlags |= isLoading ? 0x200L : 0x100L;
                    }
                    // read ViewBindings.safeUnbox(viewModel.Loading.getValue()) ? View.GONE : View.VISIBLE
                    loadingViewL2IVisibleGone = isLoading ? View.GONE : View.VISIBLE;
            }
            else {
                    // These defaults never reach the views: the loading views are updated only
                    // under 0xd, the same mask that skipped this branch.
                    loadingViewL2IVisibleGone = 0;
                    LoadingValue = null;
            }

            // Mask 0xe covers an agreement change, a new view model or a full rebind.
            long agreementDirty = dirtyFlags & 0xeL;
            if (agreementDirty != 0) {
                    // read viewModel.Agreement
                    LiveData Agreement = viewModel != null ? viewModel.getAgreement() : null;

                    // Slot 1 now observes the agreement data of the current view model.
                    updateLiveDataRegistration(1, Agreement);

                    // read viewModel.Agreement.getValue()
                    PendingAgreement AgreementValue = Agreement != null ? (PendingAgreement) Agreement.getValue() : null;

                    OneOffPay AgreementOneOffPay;
                    Merchant AgreementMerchant;
                    Payment AgreementPay;
                    Date AgreementNextPaymentDate;
                    // A null agreement makes all four parts null, so each later read takes its
                    // null branch.
                    if (AgreementValue != null) {
                        AgreementOneOffPay = AgreementValue.getOneOffPay();
                        AgreementMerchant = AgreementValue.getMerchant();
                        AgreementPay = AgreementValue.getPay();
                        AgreementNextPaymentDate = AgreementValue.getNextPaymentDate();
                    }
                    else {
                        AgreementOneOffPay = null;
                        AgreementMerchant = null;
                        AgreementPay = null;
                        AgreementNextPaymentDate = null;
                    }
                    // read viewModel.Agreement.getValue() != null
                    AgreementIsNotNull = AgreementValue != null;

                    BigDecimal agreementOneOffPayAmount;
                    if (AgreementOneOffPay != null) {
                        AgreementOneOffPayDescription = AgreementOneOffPay.getDescription();
                        agreementOneOffPayAmount = AgreementOneOffPay.getAmount();
                    }
                    else {
                        AgreementOneOffPayDescription = null;
                        agreementOneOffPayAmount = null;
                    }
                    boolean AgreementOneOffPayIsNotNull = AgreementOneOffPay != null;
                    // The date goes to the formatter even when null; in that case its view is
                    // hidden through nextPaymentVisibility.
                    nextPaymentDateText = DateAmountFormatter.formatDottedDate(AgreementNextPaymentDate);
                    boolean AgreementNextPaymentDateIsNotNull = AgreementNextPaymentDate != null;

                    if (agreementDirty != 0) {
                        dirtyFlags |= AgreementOneOffPayIsNotNull ? 0x20L : 0x10L;
                    }
                    if ((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= AgreementNextPaymentDateIsNotNull ? 0x80L : 0x40L;
                    }

                    // read viewModel.Agreement.getValue().getMerchant().getName()
                    AgreementMerchantName = AgreementMerchant != null ? AgreementMerchant.getName() : null;

                    int AgreementPayFrequency;
                    BigDecimal agreementPayAmount;
                    // A null payment leaves the frequency at 0 and the plan, description and
                    // amount null.
                    if (AgreementPay != null) {
                        AgreementPayFrequency = AgreementPay.getFrequency();
                        AgreementPayPlan = AgreementPay.getPlan();
                        AgreementPayDescription = AgreementPay.getDescription();
                        agreementPayAmount = AgreementPay.getAmount();
                    }
                    else {
                        agreementPayAmount = null;
                        AgreementPayPlan = null;
                        AgreementPayDescription = null;
                        AgreementPayFrequency = 0;
                    }

                    boolean AgreementOneOffPayDescriptionIsEmpty = TextUtils.isEmpty(AgreementOneOffPayDescription);
                    // The one-off layout and the next-payment views are GONE when their data is
                    // null.
                    oneOffVisibility = AgreementOneOffPayIsNotNull ? View.VISIBLE : View.GONE;
                    nextPaymentVisibility = AgreementNextPaymentDateIsNotNull ? View.VISIBLE : View.GONE;
                    // Both labels come from the same frequency and may be null; they are unboxed
                    // to 0 below.
                    Integer frequencyLabel = AgreementPeriodLabels.periodLabel(AgreementPayFrequency);
                    Integer paymentLabel = AgreementPeriodLabels.periodPaymentLabel(AgreementPayFrequency);
                    // TextUtils.isEmpty is true for both null and empty text, and either case
                    // hides the description view.
                    boolean AgreementPayDescriptionIsEmpty = TextUtils.isEmpty(AgreementPayDescription);
                    boolean AgreementPayAmountIsNotNull = agreementPayAmount != null;

                    if ((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= AgreementPayAmountIsNotNull ? 0x800L : 0x400L;
                    }

                    // Amounts are shown without a sign; for example, an amount of -49.95 is
                    // formatted from 49.95.
                    BigDecimal agreementOneOffPayAmountAbs = agreementOneOffPayAmount != null ? agreementOneOffPayAmount.abs() : null;
                    // A missing pay amount falls back to noAmount, which is null, and the amount
                    // view and payment label are then GONE.
                    BigDecimal agreementPayAmountAbs = agreementPayAmount != null ? agreementPayAmount.abs() : noAmount;
                    oneOffDescriptionVisible = !AgreementOneOffPayDescriptionIsEmpty;
                    // safeUnbox maps a null label resource id to 0.
                    frequencyRes = ViewDataBinding.safeUnbox(frequencyLabel);
                    paymentLabelRes = ViewDataBinding.safeUnbox(paymentLabel);
                    payDescriptionVisible = !AgreementPayDescriptionIsEmpty;
                    paymentAmountVisibility = AgreementPayAmountIsNotNull ? View.VISIBLE : View.GONE;
                    oneOffAmountText = DateAmountFormatter.formatAmount(agreementOneOffPayAmountAbs);
                    payAmountText = DateAmountFormatter.formatAmount(agreementPayAmountAbs);
            }
            else {
                    // These defaults are never applied: the agreement views update only under 0xe,
                    // the same mask that skipped this branch.
                    AgreementPayDescription = null;
                    payAmountText = null;
                    AgreementMerchantName = null;
                    AgreementOneOffPayDescription = null;
                    oneOffAmountText = null;
                    AgreementPayPlan = null;
                    frequencyRes = 0;
                    nextPaymentVisibility = 0;
                    payDescriptionVisible = false;
                    oneOffDescriptionVisible = false;
                    oneOffVisibility = 0;
                    AgreementIsNotNull = false;
                    paymentLabelRes = 0;
                    nextPaymentDateText = null;
                    paymentAmountVisibility = 0;
            }
        }
        else {
                // Reached only when no change bit is set, and then none of the view updates below
                // run.
                LoadingValue = null;
                AgreementPayDescription = null;
                payAmountText = null;
                nextPaymentDateText = null;
                AgreementMerchantName = null;
                AgreementOneOffPayDescription = null;
                oneOffAmountText = null;
                AgreementPayPlan = null;
                frequencyRes = 0;
                nextPaymentVisibility = 0;
                loadingViewL2IVisibleGone = 0;
                paymentAmountVisibility = 0;
                payDescriptionVisible = false;
                oneOffDescriptionVisible = false;
                oneOffVisibility = 0;
                AgreementIsNotNull = false;
                paymentLabelRes = 0;
        }

        if ((dirtyFlags & 0xdL) != 0) {
                VisibilityAdapter.setVisible(this.loadingView, LoadingValue);
                // The expandable layout is GONE while loading and VISIBLE otherwise, the reverse
                // of loadingView.
                this.expandableLayout.setVisibility(loadingViewL2IVisibleGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindingAdapter.setText(this.productDescriptionView, AgreementPayDescription);
                VisibilityAdapter.setVisible(this.productDescriptionView, payDescriptionVisible);
                // frequencyRes is a string resource id, so setText(int) looks up the text.
                this.frequencyView.setText(frequencyRes);
                TextViewBindingAdapter.setText(this.merchantNameView, AgreementMerchantName);
                TextViewBindingAdapter.setText(this.nextPaymentView, nextPaymentDateText);
                // nextPaymentVisibility drives both the date and the dashed line, so they appear
                // and disappear together.
                this.nextPaymentView.setVisibility(nextPaymentVisibility);
                this.dashedLine.setVisibility(nextPaymentVisibility);
                TextViewBindingAdapter.setText(this.productAmountView, payAmountText);
                // paymentAmountVisibility is shared with the payment label, which is set just
                // below.
                this.productAmountView.setVisibility(paymentAmountVisibility);
                TextViewBindingAdapter.setText(this.oneOffDescriptionView, AgreementOneOffPayDescription);
                VisibilityAdapter.setVisible(this.oneOffDescriptionView, oneOffDescriptionVisible);
                // The one-off amount has no visibility of its own here; only oneOffLayout is
                // switched below.
                TextViewBindingAdapter.setText(this.oneOffAmountView, oneOffAmountText);
                this.paymentLabelView.setText(paymentLabelRes);
                this.paymentLabelView.setVisibility(paymentAmountVisibility);
                TextViewBindingAdapter.setText(this.planView, AgreementPayPlan);
                // Tells the expandable layout whether an agreement is present; the value is false
                // when the agreement is null.
                this.expandableLayout.setContentLoaded(AgreementIsNotNull);
                this.oneOffLayout.setVisibility(oneOffVisibility);
        }
        // Only a full rebind (0x8) sets the fixed expand and collapse texts and the parent scroll
        // view id; data changes leave them untouched.
        if ((dirtyFlags & 0x8L) != 0) {
                this.expandableLayout.setExpandViewText(this.expandableLayout.getResources()
                        .getString(R.string.mpr_oneoff_payment_show_details_text));
                // The id names the nested scroll view that sViewsWithIds maps to slot 14.
                this.expandableLayout.setParentScrollViewId(R.id.nsvAgreementOverview);
                this.expandableLayout.setShrinkViewText(this.expandableLayout.getResources()
                        .getString(R.string.mpr_oneoff_payment_hide_details_text));
        }
    }
}
