/*
 * Binds an onboarding account layout to an OnboardingAccountViewModel through the androidx data
 * binding framework. Setting the view model, a change in its loading LiveData, or a full
 * invalidation each sets a bit in dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose mask matches. The loading value shows the
 * loading view and hides the root layout, and the auto-select flag shows the subtitle. An included
 * info-box binding gets a fixed icon and text, and it is invalidated, checked for pending work,
 * executed and given the lifecycle owner together with this one.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galbeto.design.component.paymentsource.BankAccountEditText;

import bindings.VisibilityBindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class AccountSetupBinding extends AccountOnboardingBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        String[] includes;
        int[] lIncludesIds;
        int[] layoutIds;
        // The included layout view_info_box sits inside the view at bindings index 2, and its
        // binding fills slot 5 of the 10-slot array, which the constructor casts to
        // DrawableTextBinding.
        INCLUDES =
                new IncludedLayouts(10);
        includes = new String[] {"view_info_box"};
        lIncludesIds  = new int[] {5};
        layoutIds  = new int[] {dk.lorbelio.mobilepay.R.layout.view_info_box};
        INCLUDES.setIncludes(2, includes, lIncludesIds, layoutIds);
        // Views found by id land in slots 6 to 9, while slots 0 to 4 come from tagged views in the
        // layout.
        VIEW_MAP = new SparseIntArray();
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.data_frame, 6);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tv_account_header, 7);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.wAccountNumber, 8);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.custom_keyboard, 9);
    }

    // views
    @NonNull
    private final FrameLayout dataFrame;
    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * Bit 0x1 marks a change of the loading LiveData, 0x2 a change of the included info box, 0x4 a
     * new view model and 0x8 a full invalidation. The starting value of -1 holds until the
     * constructor's invalidateAll replaces it with 8.
     */
    private long dirtyFlags = -1L;

    /**
     * Binds to an already inflated layout.
     *
     * @param bindingComponent the component from which to retrieve other binding components
     * @param root             the view to perform the binding on
     */
    public AccountSetupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_MAP));
    }

    private AccountSetupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // The 2 is the number of observed local fields, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2
                , (CustomKeyboardView) bindings[9]
                , (ScrollView) bindings[6]
                , (LoadingView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (DrawableTextBinding) bindings[5]
                , (BankAccountEditText) bindings[8]
        );
        // Clearing the tags removes the binding markers from views that mapBindings has already
        // resolved.
        this.loadingView.setTag(null);
        this.dataFrame = (FrameLayout) bindings[0];
        this.dataFrame.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Registers the info-box binding as contained in this one. invalidateAll,
        // hasPendingBindings, executeBindings and setLifecycleOwner below all forward to it as
        // well.
        setContainedBinding(this.helperView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x8 passes every mask tested in
            // executeBindings, so any pending 0x1 or 0x4 work is still covered.
            dirtyFlags = 8;
        }
        helperView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts too, since executeBindings flushes it in the
        // same pass.
        if (helperView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 176: generated id of the layout variable
        if (176 == variableId) {
            setAccount((OnboardingAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(@Nullable OnboardingAccountViewModel Account) {
        this.viewModel = Account;
        synchronized (this) {
            // Bit 0x4 passes both the 0xd and 0xc masks, so a new view model refreshes the loading
            // visibility and the subtitle. It does not reset the fixed info-box icon and text,
            // which need 0x8.
            dirtyFlags |= 4;
        }
        // Notifies observers of this binding object that variable 176 changed; the views
        // themselves update later through requestRebind.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, and returning true tells
        // the framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onIsLoadingChanged((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onInfoBoxChanged((DrawableTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIsLoadingChanged(NonNullLiveData<Boolean> IsLoading, int fieldId) {
        // Any fieldId other than 0 falls through and returns false, so no rebind follows.
        switch (fieldId) {
            // 0: any property of the observed value changed
            case 0:
                {
                    synchronized (this) {
                        // Bit 0x1 passes mask 0xd but not 0xc. A loading change, say from false to
                        // true, updates the loading view and the root layout while the subtitle
                        // keeps its state.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onInfoBoxChanged(DrawableTextBinding InfoBox, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        // No mask in executeBindings tests 0x2. This bit only keeps
                        // hasPendingBindings true until the next executeBindings clears it.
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
        // Taking a snapshot and clearing under the lock means bits that another thread sets during
        // binding stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // account.isLoading.getValue()
        Boolean IsLoadingGet = null;
        // account
        final OnboardingAccountViewModel Account = this.viewModel;
        // account.isAutoSelect
        boolean AccountIsAutoSelect = false;
        // !account.isLoading.getValue()
        boolean notLoading = false;

        // 0xd is 0x8, 0x4 and 0x1 combined, so the LiveData is re-read on every event except an
        // info-box change.
        if ((dirtyFlags & 0xdL) != 0) {
            NonNullLiveData<Boolean> IsLoading = null;
            if (Account != null) {
                IsLoading = Account.getLoading();
            }

            // Observing under local id 0 routes later value changes to case 0 of onFieldChange.
            // With a null view model, the registration is given null.
            updateLiveDataRegistration(0, IsLoading);

            if (IsLoading != null) {
                IsLoadingGet = IsLoading.getValue();
            }

            // safeUnbox turns a null value into false, so with no view model or no value the
            // loading view is hidden and the root layout is shown.
            notLoading = !ViewDataBinding.safeUnbox(IsLoadingGet);
            // The auto-select flag is read only under 0xc, meaning a new view model or a full
            // invalidation. It is not observed, so a loading change alone never re-reads it.
            if ((dirtyFlags & 0xcL) != 0 && Account != null) {
                AccountIsAutoSelect = Account.getAutoSelect();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            VisibilityBindingAdapters.setVisible(this.loadingView, IsLoadingGet);
            VisibilityBindingAdapters.setVisible(this.rootLayout, notLoading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            VisibilityBindingAdapters.setVisible(this.subtitleText, AccountIsAutoSelect);
        }
        // The icon and text are fixed resources, so they are set only on full invalidation, which
        // the constructor triggers for the first bind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.helperView.setIcon(AppCompatResources.getDrawable(this.getRoot()
                        .getContext(), dk.lorbelio.mobilepay.R.drawable.ic_padlock_closed_24dp));
            this.helperView.setText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.registration_account_info_skippable));
        }
        // Runs the included binding now, so its icon and text are applied in the same pass as this
        // layout's changes.
        executeBindingsOn(helperView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included binding observe its own LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.helperView.setLifecycleOwner(lifecycleOwner);
    }
}
