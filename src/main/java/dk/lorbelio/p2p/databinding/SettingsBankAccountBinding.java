/*
 * Binds the bank-account settings screen: the view model's loading LiveData switches between the
 * loading view and the container, and an included info-box layout gets a fixed icon and text. The
 * included binding is registered as contained, and invalidation, pending-binding checks, the
 * lifecycle owner and execution are all passed on to it. Dirty bits come from the info box, the
 * loading LiveData, setViewModel and invalidateAll. executeBindings clears them under the lock,
 * re-registers the LiveData in observer slot 1 and applies only the parts whose bits are set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.galbeto.design.component.paymentsource.BankAccountEditText;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.settings.account.AccountViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class SettingsBankAccountBinding extends SettingsAccountBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout at index 2 includes "view_info_box" at binding index 4; the size 10 matches
        // the binding count passed to mapBindings.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(2
            , new String[] {"view_info_box"}
            , new int[] {4}
            , new int[] {R.layout.view_info_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.data_frame, 6);
        sViewsWithIds.put(R.id.tv_account_header, 7);
        sViewsWithIds.put(R.id.wAccountNumber, 8);
        sViewsWithIds.put(R.id.custom_keyboard, 9);
    }
    private final ConstraintLayout rootContainer;
    /**
     * Bits: 1 is an info-box change, 2 a loading LiveData change, 4 a new view model and 8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public SettingsBankAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsBankAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed field count: slot 0 for the info box and slot 1 for the loading
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CustomKeyboardView) bindings[9]
            , (ScrollView) bindings[6]
            , (LoadingView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (Toolbar) bindings[5]
            , (TextView) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (DrawableTextBinding) bindings[4]
            , (BankAccountEditText) bindings[8]
            );
        this.loadingView.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[2];
        this.rootContainer.setTag(null);
        this.container.setTag(null);
        this.coordinator.setTag(null);
        setContainedBinding(this.buttonPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
            return true;
        }
        }
        // A pending change in the included info box also counts, even when this binding's own
        // flags are clear.
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 8, which both masks in executeBindings test, and passes the
                // invalidation on to the included binding.
                this.mDirtyFlags = 8;
        }
        this.buttonPanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoBox((DrawableTextBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoBox(DrawableTextBinding InfoBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 lies outside both mask 14 and mask 8, so an info-box change alone
                    // updates none of the views set in executeBindings.
                    this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        this.buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 lies in mask 14, so the next pass reads getLoading() from the new model, but
            // it does not reset the info-box icon and text.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountViewModel mViewModel = this.mViewModel;
        Boolean viewLoadingLoading = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewLoadingLoadingInverseValue = false;
        // Mask 14 covers bits 2, 4 and 8. Example: a LiveData change sets 2, so both visibilities
        // are recomputed; an info-box change sets only 1 and skips this block.
        if ((dirtyFlags & 14) != 0) {
            if (mViewModel != null) {
                viewModelLoading = mViewModel.getLoading();
            }
            // Uses slot 1 because slot 0 belongs to the info box; a null model passes null and
            // drops the earlier observer.
            updateLiveDataRegistration(1, viewModelLoading);


            if (viewModelLoading != null) {
                viewLoadingLoading = viewModelLoading.getValue();
            }
            // safeUnbox maps null to false, so with no value the container is given true while the
            // loading view is given null.
            viewLoadingLoadingInverseValue = !ViewDataBinding.safeUnbox(viewLoadingLoading);
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setVisible(this.loadingView, viewLoadingLoading);
            BindingAdapters.setVisible(this.container, viewLoadingLoadingInverseValue);
        }
        // Icon and text are set only when bit 8 is set, that is, in the first pass after the
        // constructor and after each later invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            this.buttonPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mp_ic_info));
            this.buttonPanel.setText(getRoot().getResources().getString(R.string.settings_bankaccount_info));
        }
        // Runs the included binding's own pending work at the end of every pass, whatever bits
        // were set here.
        ViewDataBinding.executeBindingsOn(this.buttonPanel);
    }
}
