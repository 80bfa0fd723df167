package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.VisibilityBindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Binds a HealthCardInfoViewModel. Dirty bits: 0x1 is the loading LiveData, 0x2 a replaced view
 * model and 0x4 a full invalidation.
 */
public class FragmentHealthCardInfoBindingImpl extends HealthCardInfoBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        VIEW_MAP = new SparseIntArray();
        // These views are found by id into slots 5 to 8 of the nine-slot array, and tagged views
        // use slots 0 to 4.
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvHeader, 5);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvInfo1, 6);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.ivIllustration, 7);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvInfo2, 8);
    }

    /**
     * The root and the loading view are held here because the parent constructor takes no slot for
     * them.
     */
    @NonNull
    private final ConstraintLayout rootLayout3;
    // views
    @NonNull
    private final LoadingView loadingView;

    @Nullable
    private final View.OnClickListener clickListener2;

    private long dirtyFlags = -1L;

    /**
     * Binds to an already inflated layout.
     *
     * @param bindingComponent the component from which to retrieve other binding components
     * @param root             the view to perform the binding on
     */
    public FragmentHealthCardInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_MAP));
    }

    private FragmentHealthCardInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // 1 observed-field slot: slot 0 is the loading LiveData.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (FadingBottomEdgeScrollView) bindings[1]
        );
        this.button.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.loadingView = (LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so visibility is recomputed as well as the listener
            // being attached.
            dirtyFlags = 4;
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
            setHealthCardInfo((HealthCardInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHealthCardInfo(@Nullable HealthCardInfoViewModel HealthCardInfo) {
        this.viewModel = HealthCardInfo;
        synchronized (this) {
            // 0x2 re-reads loading from the new model but does not touch the click listener.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(NonNullLiveData<Boolean> State, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // healthCardInfo
        final HealthCardInfoViewModel HealthCardInfo = this.viewModel;
        // 0x7 covers all three bits, so any pending change recomputes the loading state.
        final long stateDirty = dirtyFlags & 0x7L;
        // healthCardInfo.loading
        Boolean HealthCardInfoStateLiveDataGetAndEnablePositionBoolean = null;
        // !healthCardInfo.loading
        boolean HealthCardInfoStateLiveDataGetAndEnablePositionState = false;

        if (stateDirty != 0) {
            NonNullLiveData<Boolean> HealthCardInfoState = null;
            if (HealthCardInfo != null) {
                HealthCardInfoState = HealthCardInfo.getLoading();
            }

            // With no model this is null, which drops the observer on the previous model's
            // LiveData.
            updateLiveDataRegistration(0, HealthCardInfoState);

            if (HealthCardInfoState != null) {
                HealthCardInfoStateLiveDataGetAndEnablePositionBoolean = HealthCardInfoState.getValue();
            }

            // safeUnbox maps null to false. With no model or no value yet, the button, content and
            // scroll view are shown and the loading view gets null.
            HealthCardInfoStateLiveDataGetAndEnablePositionState =
                    !ViewDataBinding.safeUnbox(HealthCardInfoStateLiveDataGetAndEnablePositionBoolean);
        }
        if (stateDirty != 0) {
            // Button, content and scroll view are visible exactly when loading is not true. The
            // loading view takes the raw value.
            VisibilityBindingAdapters.setVisible(this.button, HealthCardInfoStateLiveDataGetAndEnablePositionState);
            VisibilityBindingAdapters.setVisible(this.loadingView, HealthCardInfoStateLiveDataGetAndEnablePositionBoolean);
            VisibilityBindingAdapters.setVisible(this.rootLayout, HealthCardInfoStateLiveDataGetAndEnablePositionState);
            VisibilityBindingAdapters.setVisible(this.scrollView, HealthCardInfoStateLiveDataGetAndEnablePositionState);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes for this binding, so it is set only on full invalidation.
            this.button.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void onPositionClick(int position, View T) {
        // healthCardInfo
        HealthCardInfoViewModel HealthCardInfo = viewModel;
        // healthCardInfo != null
        boolean HealthCardInfoJavaLangObjectNull = false;



        // Clicks before a view model is set are ignored. Otherwise they call onStartScannerClicked.
        HealthCardInfoJavaLangObjectNull = (HealthCardInfo) != (null);
        if (HealthCardInfoJavaLangObjectNull) {




            HealthCardInfo.onStartScannerClicked();
        }
    }
}
