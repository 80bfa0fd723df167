package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.service.model.recurring.OneOffPay;
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessState;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

/**
 * Binds the new-agreement success screen. Dirty bits: 1 is the state, 2 is the pending agreement,
 * 4 means the view model was replaced, and 8 is a full rebind.
 */
public class FragmentSubscriptionsNewAgreementSuccessBindingImpl extends RecurringSuccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView1;
    private final RelativeLayout mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lav_success, 3);
        sViewsWithIds.put(R.id.tvSuccessTitle, 4);
        sViewsWithIds.put(R.id.tvSuccessSubtitle, 5);
        sViewsWithIds.put(R.id.tvPaymentAcceptedTitle, 6);
        sViewsWithIds.put(R.id.tvPaymentDate, 7);
        sViewsWithIds.put(R.id.bFinishFlow, 8);
    }

    public FragmentSubscriptionsNewAgreementSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 9 view slots. Indices 0-2 are tagged views, and 3-8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriptionsNewAgreementSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 LiveData observer slots: 0 is the state and 1 is the pending agreement,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 2, (Button) bindings[8], (LottieAnimationView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4]);
        // bindings[0] is the root view; bindings[1] is the inner LinearLayout whose visibility
        // follows the state.
        this.mboundView2 = (RelativeLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelAgreement(MutableLiveData<PendingAgreement> MutableLiveData, int field) {
        if (field == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuccessState(MutableLiveData<SubscriptionsNewAgreementSuccessState> MutableLiveData, int field) {
        if (field == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone satisfies every mask (13, 14 and 15) in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSuccessState((MutableLiveData<SubscriptionsNewAgreementSuccessState>) object, fieldId);
            case 1:
                return onChangeViewModelAgreement((MutableLiveData<PendingAgreement>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the view model id, and setViewModel also sends it through notifyPropertyChanged.
        if (176 == variableId) {
            setViewModel((SubscriptionsNewAgreementSuccessViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SubscriptionsNewAgreementSuccessViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        PendingAgreement viewModelAgreementGetValue = null;
        SubscriptionsNewAgreementSuccessState viewModelStateGetValue = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes that arrive during the pass are kept for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubscriptionsNewAgreementSuccessViewModel viewModel = this.mViewModel;
        LiveData<SubscriptionsNewAgreementSuccessState> viewModelState = null;
        LiveData<PendingAgreement> viewModelAgreement = null;
        String viewModelAgreementAmountFormattedAmountCom = null;
        boolean viewModelStateJavaLangObjectOneOffOnly = false;
        boolean viewModelStateJavaLangObjectOneOffWithTimer = false;
        boolean viewModelJavaLangObjectNull = false;
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                viewModelJavaLangObjectNull = false;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {

                    viewModelState = viewModel.getState();
                }
                // Registering on each pass moves the observer onto the LiveData of the current
                // view model.
                updateLiveDataRegistration(0, viewModelState);

                viewModelStateGetValue = viewModelState != null ? viewModelState.getValue() : null;
                // instanceof is false for null, so a missing state counts as neither one-off
                // variant.
                viewModelStateJavaLangObjectOneOffOnly = viewModelStateGetValue instanceof SubscriptionsNewAgreementSuccessState.OneOffOnly;
                viewModelStateJavaLangObjectOneOffWithTimer = viewModelStateGetValue instanceof SubscriptionsNewAgreementSuccessState.OneOffWithTimer;
            }
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    viewModelAgreement = viewModel.getPendingAgreement();
                }
                updateLiveDataRegistration(1, viewModelAgreement);

                boolean viewModelAgreementJavaLangObjectNull = viewModelAgreement != null;
                if (viewModelAgreementJavaLangObjectNull) {

                    viewModelAgreementGetValue = viewModelAgreement.getValue();
                }
                // Each link of agreement, then oneOffPay, then amount may be null; any null along
                // the way leaves the amount null.
                OneOffPay viewModelAgreementOneOffPay = null;
                if (viewModelAgreementGetValue != null) {
                    viewModelAgreementOneOffPay = viewModelAgreementGetValue.getOneOffPay();
                }
                BigDecimal oneOffPayAmount = null;
                if (viewModelAgreementOneOffPay != null) {
                    oneOffPayAmount = viewModelAgreementOneOffPay.getAmount();
                }
                // abs() drops the sign before formatting. For example, -150.00 and 150.00 are both
                // formatted from 150.00.
                viewModelAgreementAmountFormattedAmountCom = DateAmountFormatter.formatAmount(oneOffPayAmount != null ? oneOffPayAmount.abs() : null);
            }
        }
        int viewModelStateJavaLangObjectOneOffOnlyViewGONEViewVISIBLE = 0;
        boolean isVisible = false;
        if ((dirtyFlags & 13) != 0) {
            // The row is shown only for OneOffOnly or OneOffWithTimer; any other state, or null,
            // hides it.
            isVisible = viewModelStateJavaLangObjectOneOffOnly || viewModelStateJavaLangObjectOneOffWithTimer;

            if ((dirtyFlags & 13) != 0) {
                dirtyFlags |= isVisible ? 32L : 16L;
            }

            // GONE also frees the row's layout space.
            viewModelStateJavaLangObjectOneOffOnlyViewGONEViewVISIBLE = isVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView1.setVisibility(viewModelStateJavaLangObjectOneOffOnlyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 14) != 0) {
            // Rewritten only when the agreement or the view model changed (mask 14), not on a
            // state change.
            TextViewBindingAdapter.setText(this.titleText, viewModelAgreementAmountFormattedAmountCom);
        }
    }
}
