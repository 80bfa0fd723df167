package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.gifts.GiftViewBinders;
import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;
import giftcard.GiftCardViewModel;

/**
 * Binds the gift purchase overview. It owns the included summary-details binding and two click
 * targets: position 1 confirm, position 2 preview.
 */
public class FragmentPurchaseOverviewBindingImpl extends GiftPurchaseOverviewBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 20 slots. The included view_purchase_summary_details layout sits inside
        // slot 5 and its binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(5
                , new String[]{"view_purchase_summary_details"}
                , new int[]{10}
                , new int[]{R.layout.view_purchase_summary_details});
        sViewsWithIds = new SparseIntArray();
        // Views with ids only, occupying slots 9 and 11 to 19. These must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.wPurchaseOverviewTermsSection, 9);
        sViewsWithIds.put(R.id.tvTermsHeader, 11);
        sViewsWithIds.put(R.id.wPurchaseOverview, 12);
        sViewsWithIds.put(R.id.ivContentDivider, 13);
        sViewsWithIds.put(R.id.tvGiftName, 14);
        sViewsWithIds.put(R.id.tvRecipientLabel, 15);
        sViewsWithIds.put(R.id.tvRecipient, 16);
        sViewsWithIds.put(R.id.tvDeliveryLabel, 17);
        sViewsWithIds.put(R.id.tvDelivery, 18);
        sViewsWithIds.put(R.id.tvPurchaseSummary, 19);
    }

    private final View.OnClickListener mCallback8;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    private final ConstraintLayout mboundView5;
    private final View.OnClickListener mCallback7;

    // 0x1 isLoading, 0x2 summary binding, 0x4 confirmEnabled, 0x8 purchaseOverview,
    // 0x10 summaryVisible, 0x20 giftCardViewModel, 0x40 viewModel, 0x80 everything
    private long mDirtyFlags = -1L;

    public FragmentPurchaseOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 must equal the IncludedLayouts size above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentPurchaseOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields by local id: 0 isLoading, 1 child binding, 2 confirmEnabled, 3
        // purchaseOverview, 4 summaryVisible.
        super(bindingComponent, root, 5
                , (Button) bindings[4]
                , (RoundedDrawableButton) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[13]
                , (LoadingView) bindings[1]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[11]
                , (CardView) bindings[12]
                , (View) bindings[9]
                , (RecyclerListBinding) bindings[10]
                , (FadingBottomEdgeScrollView) bindings[2]
        );
        this.confirmButton.setTag(null);
        this.primaryButton.setTag(null);
        this.topImage.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.amountText.setTag(null);
        // Registers wPurchaseSummary as a child binding, so this binding's executeBindings drives
        // its rebinds.
        setContainedBinding(this.recyclerList);
        this.scrollView.setTag(null);
        setRootTag(root);
        // The position numbers are what onPositionClick switches on.
        mCallback7 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (recyclerList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the everything bit. The child is invalidated too, so a full rebind also
            // covers the included layout.
            mDirtyFlags = 128L;
        }
        recyclerList.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTermsAcceptedChanged((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChildBindingChanged((RecyclerListBinding) object, fieldId);
            case 2:
                return onSendEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onOverviewChanged((MutableLiveData<GetPurchaseOverviewResponse>) object, fieldId);
            case 4:
                return onSummaryVisibleChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryVisibleChanged(androidx.lifecycle.LiveData<Boolean> ViewModelSummaryVisible, int fieldId) {
        // Only a whole-value change (fieldId 0) sets 0x10 and re-reads summaryVisible.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTermsAcceptedChanged(NonNullLiveData<Boolean> ViewModelAcceptedTerms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOverviewChanged(MutableLiveData<GetPurchaseOverviewResponse> ViewModelPurchaseOverview, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendEnabledChanged(LiveData<Boolean> ViewModelConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChildBindingChanged(RecyclerListBinding ChildBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes LiveData as well, so it needs the same owner to receive updates.
        recyclerList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 134 goes to setGiftCardViewModel and 176 to setViewModel. Other ids return false.
            case 134:

                setGiftCardViewModel((GiftCardViewModel) variable);
                return true;
            case 176:

                setViewModel((PurchaseOverviewViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        // Positions come from mCallback7 (1) and mCallback8 (2). Clicks before a view model is set
        // are ignored.
        switch (position) {
            case 1: {
                PurchaseOverviewViewModel viewModel = mGiftsPurchaseOverviewViewModel;
                if (viewModel != null) {
                    viewModel.postConfirmData();
                }
                break;
            }
            case 2: {
                PurchaseOverviewViewModel viewModel = mGiftsPurchaseOverviewViewModel;
                if (viewModel != null) {
                    viewModel.postMessage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftCardViewModel giftCardViewModel = mViewModel;
        PurchaseOverviewViewModel viewModel = mGiftsPurchaseOverviewViewModel;
        // viewModel.isLoading.value
        Boolean viewModelIsLoadingValue;
        // !viewModel.isLoading.value
        boolean notLoading;
        // viewModel.confirmEnabled.value
        Boolean viewModelConfirmEnabledValue;
        // viewModel.purchaseOverview.value.wrappingThemeId
        String wrappingThemeId;
        // viewModel.summaryVisible.value
        boolean summaryVisible;

        // 0xdd is 0x80, 0x40, 0x10, 0x08, 0x04 and 0x01. It leaves out 0x2 (child) and 0x20 (gift
        // card), which need no view model reads.
        if ((dirtyFlags & 0xddL) != 0) {
            // 0xc1 is everything, viewModel and isLoading.
            if ((dirtyFlags & 0xc1L) != 0) {
                NonNullLiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(0, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingValue = viewModelIsLoading.getValue();
                } else {
                    viewModelIsLoadingValue = null;
                }
                notLoading = !ViewDataBinding.safeUnbox(viewModelIsLoadingValue);
            } else {
                notLoading = false;
                viewModelIsLoadingValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> viewModelConfirmEnabled;
                if (viewModel != null) {
                    viewModelConfirmEnabled = viewModel.isConfirmEnabled();
                } else {
                    viewModelConfirmEnabled = null;
                }
                updateLiveDataRegistration(2, viewModelConfirmEnabled);
                if (viewModelConfirmEnabled != null) {
                    viewModelConfirmEnabledValue = viewModelConfirmEnabled.getValue();
                } else {
                    viewModelConfirmEnabledValue = null;
                }
            } else {
                viewModelConfirmEnabledValue = null;
            }
            // 0xc8 is everything, viewModel and purchaseOverview.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<GetPurchaseOverviewResponse> viewModelPurchaseOverview;
                if (viewModel != null) {
                    viewModelPurchaseOverview = viewModel.getPurchaseOverview();
                } else {
                    viewModelPurchaseOverview = null;
                }
                updateLiveDataRegistration(3, viewModelPurchaseOverview);
                GetPurchaseOverviewResponse viewModelPurchaseOverviewValue;
                if (viewModelPurchaseOverview != null) {
                    viewModelPurchaseOverviewValue = viewModelPurchaseOverview.getValue();
                } else {
                    viewModelPurchaseOverviewValue = null;
                }
                // With no response yet, bindImage receives a null theme id.
                if (viewModelPurchaseOverviewValue != null) {
                    wrappingThemeId = viewModelPurchaseOverviewValue.getWrappingThemeId();
                } else {
                    wrappingThemeId = null;
                }
            } else {
                wrappingThemeId = null;
            }
            // 0xd0 is everything, viewModel and summaryVisible.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Boolean> viewModelSummaryVisible;
                if (viewModel != null) {
                    viewModelSummaryVisible = viewModel.getCanConfirm();
                } else {
                    viewModelSummaryVisible = null;
                }
                updateLiveDataRegistration(4, viewModelSummaryVisible);
                // A missing LiveData or null value unboxes to false.
                summaryVisible = ViewDataBinding.safeUnbox(
                        viewModelSummaryVisible != null ? viewModelSummaryVisible.getValue() : null);
            } else {
                summaryVisible = false;
            }
        } else {
            viewModelIsLoadingValue = null;
            viewModelConfirmEnabledValue = null;
            wrappingThemeId = null;
            summaryVisible = false;
            notLoading = false;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The confirm button's enabled state follows summaryVisible. confirmEnabled only
            // drives infoTextView visibility below.
            this.confirmButton.setEnabled(summaryVisible);
        }
        // Listeners, drawable and preview text are static, so they are set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.confirmButton.setOnClickListener(mCallback7);
            this.primaryButton.setOnClickListener(mCallback8);
            this.primaryButton.setDrawable(AppCompatResources.getDrawable(this.primaryButton.getContext(), R.drawable.ic_preview));
            this.primaryButton.setText(this.primaryButton.getResources().getString(R.string.gifts_preview_gift));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            GiftViewBinders.bindImage(this.topImage, wrappingThemeId);
        }
        // The loading view, mboundView3 and scrollView all come from one isLoading value. A null
        // value counts as not loading.
        if ((dirtyFlags & 0xc1L) != 0) {
            VisibilityAdapter.setVisible(this.loadingView, viewModelIsLoadingValue);
            VisibilityAdapter.setVisible(this.mboundView3, notLoading);
            VisibilityAdapter.setVisible(this.scrollView, notLoading);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(this.amountText, viewModelConfirmEnabledValue);
        }
        // 0xa0 is everything and giftCardViewModel. A new view model alone does not reset the list
        // items.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.recyclerList.setListItems(giftCardViewModel);
        }
        // Runs unconditionally, so the child's own pending changes are applied even when no bit
        // here is set.
        ViewDataBinding.executeBindingsOn(recyclerList);
    }

    public void setGiftCardViewModel(GiftCardViewModel GiftCardViewModel) {
        this.mViewModel = GiftCardViewModel;
        synchronized (this) {
            // 0x20 triggers only the setListItems write.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    public void setViewModel(PurchaseOverviewViewModel ViewModel) {
        this.mGiftsPurchaseOverviewViewModel = ViewModel;
        synchronized (this) {
            // 0x40 passes every view model mask (0xc1, 0xc4, 0xc8, 0xd0), so all four LiveData
            // reads and registrations run again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
}
