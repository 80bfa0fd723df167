package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel;
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse;
import dk.lorbelio.p2p.service.model.recurring.Merchant;
import dk.lorbelio.p2p.service.model.recurring.Payment;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds agreement details. The merchant name and payment plan come from agreementResponse, and the
 * loading view and content visibility come from loading.
 */
public class FragmentSubscriptionsAgreementDetailsBindingImpl extends AgreementDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.partialAppBar, 5);
        sViewsWithIds.put(R.id.ivMerchantLogo, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tlAgreementDetails, 8);
        sViewsWithIds.put(R.id.wCancellationInfo, 9);
        sViewsWithIds.put(R.id.tvCancellationMessage, 10);
        sViewsWithIds.put(R.id.vpAgreementDetails, 11);
    }

    private final android.widget.FrameLayout mRoot;
    private final LoadingView mLoading;
    /**
     * Dirty bits: 0x1 means loading changed, 0x2 means agreementResponse changed, 0x4 means the
     * view model was replaced, 0x8 means full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentSubscriptionsAgreementDetailsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriptionsAgreementDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local 0 is loading and local 1 is agreementResponse, matching
        // onFieldChange.
        super(bindingComponent, root, 2, (RoundedImageView) bindings[6], (AppBarLayout) bindings[5],
                (StyledTabLayout) bindings[8], (Toolbar) bindings[7], (TextView) bindings[3], (TextView) bindings[10],
                (TextView) bindings[2], (ViewPager) bindings[11], (CoordinatorLayout) bindings[1],
                (LinearLayout) bindings[9]);
        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        mLoading = (LoadingView) bindings[4];
        mLoading.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onAgreementChanged(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.recurring.AgreementResponse> ld,
            int fieldId) {
        // Only fieldId 0, a value change, marks the agreement dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ld,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside both the 0xd and 0xe masks, so this one bit refreshes every view.
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onAgreementChanged((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.recurring.AgreementResponse>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((SubscriptionsAgreementDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SubscriptionsAgreementDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel viewModel = this.viewModel;
        // 0 is View.VISIBLE, so the content shows unless loading is true.
        int contentVisibility = 0;
        java.lang.Boolean ldLoadingGet = null;
        java.lang.String agreementResponseMerchantName;
        java.lang.String paymentPlan;

        if ((dirtyFlags & 0xfl) != 0) {
            // 0xd is loading, view model and full. An agreement-only change, 0x2, gives 0x2 & 0xd
            // = 0, so loading is neither reread nor rebound.
            long loadingFlags = dirtyFlags & 0xdl;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Registering null drops the previous model's loading LiveData.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    ldLoadingGet = viewModelLoading.getValue();
                } else {
                    ldLoadingGet = null;
                }

                // A null loading value counts as false, which keeps the content visible.
                boolean ldLoadingGetUtilUnboxBoolean = ViewDataBinding.safeUnbox(ldLoadingGet);
                if (loadingFlags != 0) {
                    dirtyFlags |= ldLoadingGetUtilUnboxBoolean ? 0x20l : 0x10l;
                }
                // the content is hidden while loading
                if (ldLoadingGetUtilUnboxBoolean) {
                    contentVisibility = View.GONE;
                }
            } else {
                // This is reached only when 0xd is clear. In that case the loading views below are
                // not written either.
                ldLoadingGet = null;
            }

            // 0xe is agreement, view model and full. A loading-only change, 0x1, gives 0x1 & 0xe =
            // 0, so both texts keep their value.
            if ((dirtyFlags & 0xel) != 0) {
                LiveData<AgreementResponse> viewModelAgreementResponse;
                if (viewModel != null) {
                    viewModelAgreementResponse = viewModel.getAgreement();
                } else {
                    viewModelAgreementResponse = null;
                }
                updateLiveDataRegistration(1, viewModelAgreementResponse);

                AgreementResponse agreementResponse;
                if (viewModelAgreementResponse != null) {
                    agreementResponse = viewModelAgreementResponse.getValue();
                } else {
                    agreementResponse = null;
                }

                Payment agreementResponsePay;
                Merchant agreementResponseMerchant;
                // Before a response arrives, both texts are set to null.
                if (agreementResponse != null) {
                    agreementResponsePay = agreementResponse.getPay();
                    agreementResponseMerchant = agreementResponse.getMerchant();
                } else {
                    agreementResponseMerchant = null;
                    agreementResponsePay = null;
                }
                // A null anywhere in the chain yields a null text instead of an exception.
                paymentPlan = agreementResponsePay != null ? agreementResponsePay.getPlan() : null;
                agreementResponseMerchantName = agreementResponseMerchant != null ? agreementResponseMerchant.getName() : null;
            } else {
                // This is reached only when 0xe is clear. In that case the texts below are not
                // written.
                agreementResponseMerchantName = null;
                paymentPlan = null;
            }
        } else {
            agreementResponseMerchantName = null;
            paymentPlan = null;
        }

        if ((dirtyFlags & 0xdl) != 0) {
            BindingAdapters.setLoading(this.mLoading, ldLoadingGet);
            // coordinatorLayout holds the content and is GONE while loading is true. setLoading
            // receives the boxed value, which may be null.
            this.coordinatorLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xel) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, paymentPlan);
            TextViewBindingAdapter.setText(this.thirdTextView, agreementResponseMerchantName);
        }
    }
}
