package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.VisibilityBindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.GiftsAnimationView;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds a GiftGreetingConfigurationViewModel to the greeting layout. Dirty bits: 0x1 is the
 * loading LiveData, 0x2 the confirmEnabled LiveData, 0x4 a replaced view model and 0x8 a full
 * invalidation.
 */
public class FragmentGiftGreetingConfigurationBindingImpl extends GiftsGreetingBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        VIEW_MAP = new SparseIntArray();
        // These views are found by id. They fill slots 4 and 5 of the six-slot array that
        // mapBindings returns, and tagged views use slots 0 to 3.
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.gavAnimation, 4);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvInfo, 5);
    }

    @Nullable
    private final View.OnClickListener clickListener3;

    private long dirtyFlags = -1L;

    /**
     * Binds to an already inflated layout.
     *
     * @param bindingComponent the component from which to retrieve other binding components
     * @param root             the view to perform the binding on
     */
    public FragmentGiftGreetingConfigurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_MAP));
    }

    private FragmentGiftGreetingConfigurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                             @NonNull Object[] bindings) {
        // 2 is the number of observed-field slots: 0 for the loading LiveData and 1 for
        // confirmEnabled, as onFieldChange expects.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (GiftsAnimationView) bindings[4]
                , (LoadingView) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[2]
        );
        // The tags were needed only by mapBindings to find these views. Clearing them leaves the
        // views' tags free.
        this.actionButton.setTag(null);
        this.loadingView.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both the 0xd and 0xe masks, so every view is rebound and the click
            // listener is attached again.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176: generated id of the layout variable
        if (176 == variableId) {
            setGreeting((GiftGreetingConfigurationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGreeting(@Nullable GiftGreetingConfigurationViewModel Greeting) {
        this.mViewModel = Greeting;
        synchronized (this) {
            // 0x4 is inside both masks as well. Both LiveData objects of the new model are read
            // and the observers move to them.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules a rebind. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onProgressChanged((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onRequestStateChanged((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onProgressChanged(NonNullLiveData<Boolean> Progress, int fieldId) {
        switch (fieldId) {
            // 0: any property of the observed value changed
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onRequestStateChanged(NonNullLiveData<Boolean> RequestState, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // greeting
        final GiftGreetingConfigurationViewModel Greeting = this.mViewModel;
        // greeting.loading
        Boolean ProgressLiveDataGet = null;
        boolean contentVisible;
        boolean actionButtonVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                NonNullLiveData<Boolean> RequestState = null;
                if (Greeting != null) {
                    RequestState = Greeting.getLoading();
                }
                // With no model this is null, which drops any observer left on a previous model's
                // LiveData.
                updateLiveDataRegistration(0, RequestState);
                if (RequestState != null) {
                    ProgressLiveDataGet = RequestState.getValue();
                }
                // safeUnbox turns null into false, so an unset loading value shows the content.
                contentVisible = !ViewDataBinding.safeUnbox(ProgressLiveDataGet);
            } else {
                // Reached when 0x2 alone is dirty. The visibility update below uses the same 0xd
                // mask, so this value is never applied.
                contentVisible = false;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                NonNullLiveData<Boolean> ConfirmEnabled = null;
                Boolean ConfirmEnabledLiveDataGet = null;
                if (Greeting != null) {
                    ConfirmEnabled = Greeting.getConfirmEnabled();
                }
                updateLiveDataRegistration(1, ConfirmEnabled);
                if (ConfirmEnabled != null) {
                    ConfirmEnabledLiveDataGet = ConfirmEnabled.getValue();
                }
                actionButtonVisible = !ViewDataBinding.safeUnbox(ConfirmEnabledLiveDataGet);
            }
        } else {
            contentVisible = false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityBindingAdapters.setVisible(this.actionButton, actionButtonVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The loading view gets the raw Boolean, which may be null.
            VisibilityBindingAdapters.setVisible(this.loadingView, ProgressLiveDataGet);
            VisibilityBindingAdapters.setVisible(this.rootLayout, contentVisible);
        }
    }

    @Override
    public final void onPositionClick(int position, View T) {
        // greeting
        GiftGreetingConfigurationViewModel Greeting = mViewModel;
        // greeting != null
        boolean GreetingJavaLangObjectNull = false;



        // Clicks before a view model is set do nothing.
        GreetingJavaLangObjectNull = (Greeting) != (null);
        if (GreetingJavaLangObjectNull) {




            Greeting.onContinue();
        }
    }
}
