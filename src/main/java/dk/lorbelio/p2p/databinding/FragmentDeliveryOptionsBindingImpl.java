package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;

/**
 * Binds a DeliveryOptionsViewModel to the delivery options screen. Dirty bits: 0x1 means the
 * loading LiveData changed, 0x2 means the view model was replaced, and 0x4 means a full
 * invalidation.
 */
public class FragmentDeliveryOptionsBindingImpl extends dk.lorbelio.p2p.databinding.DeliveryOptionsBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the slot count passed to mapBindings. The included layouts fill
        // slots 7 and 8 inside the cards at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"view_send_via_mobilepay_component"},
            new int[] {7},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_send_via_mobilepay_component});
        sIncludes.setIncludes(4, 
            new String[] {"view_send_via_code_component"},
            new int[] {8},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_send_via_code_component});
        sViewsWithIds = new SparseIntArray();
        // tvHeader has only an id and lands in slot 9, which the super constructor receives as its
        // TextView.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeader, 9);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    @NonNull
    private final dk.lorbelio.p2p.databinding.DeliveryOptionBinding mobilePayComponent;
    @NonNull
    private final dk.lorbelio.p2p.databinding.DeliveryOptionItemBinding sendViaCodeComponent;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentDeliveryOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. The only one is the loading LiveData,
        // registered as local id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.continueButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobilePayComponent = (dk.lorbelio.p2p.databinding.DeliveryOptionBinding) bindings[7];
        setContainedBinding(this.mobilePayComponent);
        this.sendViaCodeComponent = (dk.lorbelio.p2p.databinding.DeliveryOptionItemBinding) bindings[8];
        setContainedBinding(this.sendViaCodeComponent);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6];
        this.loadingView.setTag(null);
        this.deliveryOptionsGroup.setTag(null);
        this.firstCard.setTag(null);
        this.scrollView.setTag(null);
        this.secondCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback29 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        mCallback31 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is enough because 0x4 falls inside both the
                // 0x7 and 0x6 masks, so the next pass recomputes every value and also reattaches
                // the listeners.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own dirty state, so a full invalidation has to reach
        // them as well.
        mobilePayComponent.invalidateAll();
        sendViaCodeComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either included binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mobilePayComponent.hasPendingBindings()) {
            return true;
        }
        if (sendViaCodeComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted. Any other id returns false and leaves the state
        // untouched.
        if (176 == variableId) {
            setDeliveryOptions((DeliveryOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeliveryOptions(@Nullable DeliveryOptionsViewModel DeliveryOptions) {
        this.deliveryOptionsModel = DeliveryOptions;
        synchronized(this) {
            // 0x2 is in both the 0x7 and 0x6 masks, so a new model re-reads loading and
            // instantAvailable and re-feeds both included bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 (the whole LiveData value) marks 0x1. Returning true makes
                    // the framework schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings need the same owner, or LiveData observed inside them never
        // updates.
        mobilePayComponent.setLifecycleOwner(lifecycleOwner);
        sendViaCodeComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> loading = null;
        dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel deliveryOptionsModel = FragmentDeliveryOptionsBindingImpl.this.deliveryOptionsModel;
        java.lang.Boolean loadingBoolean = null;
        boolean instantAvailable = false;
        boolean loadingBooleanGetValue = false;
        boolean loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (deliveryOptionsModel != null) {
                // read deliveryOptions.loading
                loading = deliveryOptionsModel.getLoading();
            }
            // This runs even when loading is null, so clearing or replacing the model drops the
            // observer on the old LiveData.
            updateLiveDataRegistration(0, loading);


            // A null model, null LiveData or null value leaves loadingBoolean null. safeUnbox
            // turns that into false, so the content views get true and loadingView gets null.
            if (loading != null) {
                // read deliveryOptions.loading.getValue()
                loadingBoolean = loading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(deliveryOptions.loading.getValue())
            loadingBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingBoolean);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(deliveryOptions.loading.getValue())
            loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = !loadingBooleanGetValue;
            // On a loading-only change (0x1), instantAvailable keeps its false default. It is also
            // not applied then, because the block below uses the same 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0) {
                if (deliveryOptionsModel != null) {
                    // read deliveryOptions.instantAvailable
                    instantAvailable = deliveryOptionsModel.getInstantAvailable();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are attached only on full invalidation. The callbacks read
            // this.viewModel at click time, so a model swap does not require rebinding them.
            this.continueButton.setOnClickListener(mCallback31);
            this.firstCard.setOnClickListener(mCallback30);
            this.secondCard.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button, the group and the scroll view get the inverse of loading. loadingView
            // gets the raw Boolean, which may be null.
            BindingAdaptersKt.setVisibility(this.continueButton, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibilityNullable(this.loadingView, loadingBoolean);
            BindingAdaptersKt.setVisibility(this.deliveryOptionsGroup, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibility(this.scrollView, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both included bindings receive the same model, which may be null.
            this.mobilePayComponent.setDeliveryOption(deliveryOptionsModel);
            this.sendViaCodeComponent.setDeliveryOption(deliveryOptionsModel);
            BindingAdaptersKt.setVisibility(this.firstCard, instantAvailable);
        }
        // The included bindings run after the values above are pushed into them, each applying its
        // own pending bits.
        executeBindingsOn(mobilePayComponent);
        executeBindingsOn(sendViaCodeComponent);
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // deliveryOptions
        dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel deliveryOptionsModel = FragmentDeliveryOptionsBindingImpl.this.deliveryOptionsModel;
        // viewModel is copied once so that a concurrent setDeliveryOptions cannot null it between
        // the check and the call. Clicks with no model do nothing.
        boolean deliveryOptionsModelJavaLangObjectNull = false;



        // Case 2 is firstCard, case 1 is secondCard and case 3 is continueButton, matching the ids
        // given at construction.
        switch(sourceId) {
            case 2: {
                deliveryOptionsModelJavaLangObjectNull = (deliveryOptionsModel) != (null);
                if (deliveryOptionsModelJavaLangObjectNull) {
                    deliveryOptionsModel.showAmountRequiredError();
                }
                break;
            }
            case 1: {
                deliveryOptionsModelJavaLangObjectNull = (deliveryOptionsModel) != (null);
                if (deliveryOptionsModelJavaLangObjectNull) {
                    deliveryOptionsModel.showMessageRequiredError();
                }
                break;
            }
            case 3: {
                deliveryOptionsModelJavaLangObjectNull = (deliveryOptionsModel) != (null);
                if (deliveryOptionsModelJavaLangObjectNull) {
                    deliveryOptionsModel.save();
                }
                break;
            }
        }
    }
}
