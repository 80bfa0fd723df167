/*
 * Binds the loyalty member id entry screen to its view model through four LiveData: loading, token
 * format description, whether a token can be added, and description. Each LiveData callback ORs
 * one bit into dirtyFlags, and setViewModel() adds 0x10. executeBindings() then reads only the
 * LiveData whose mask overlaps the pending bits before updating the loading view, content layout,
 * input hint, save button and description text. The view model bit and the full-rebind bit 0x20
 * are in every mask, so either one refreshes everything.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipDetailViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class LoyaltyMemberIdBinding extends LoyaltyKeyboardBinding {

    /**
     * There are no included layouts in this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have only an id take slots 6 to 10 of the 11-slot array, and the
        // constructor's casts use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.ivLogo, 7);
        sViewsWithIds.put(R.id.tvEnterMemberId, 8);
        sViewsWithIds.put(R.id.tvLink, 9);
        sViewsWithIds.put(R.id.keyboard, 10);
    }

    /**
     * The content container from slot 1; it is shown only while not loading.
     */
    private final LinearLayout contentLayout;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll() sets 0x20.
     */
    private long                                                   dirtyFlags            = -1;

    public LoyaltyMemberIdBinding(DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private LoyaltyMemberIdBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 observed fields, matching cases 0 to 3 in onFieldChange and the slots used in executeBindings().
        super(bindingComponent, root, 4, (Button) bindings[4], (EditText) bindings[2],
                (ImageView) bindings[7], (CustomKeyboardView) bindings[10],
                (LoadingView) bindings[5], (ScrollView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[3], (TextView) bindings[9], (FrameLayout) bindings[0]);
        // The binding tags were needed only to locate views in mapBindings() and are cleared here.
        saveButton.setTag(null);
        inputField.setTag(null);
        loadingView.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        descriptionText.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls in every mask in executeBindings(), so the next pass reads all four LiveData.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch follows the slot registered in executeBindings(), not the handler name. Slot 0
        // is getLoading(), 1 is getTokenFormatDescription(), 2 is getCanAddToken() and 3 is
        // getDescription(), and each handler sets bit 1 << slot, so slot 2 sets 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeIsButtonEnabled((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeHintText((NonNullLiveData<String>) object, fieldId);
            case 2:
                return onChangeIsLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeErrorMessage((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsButtonEnabled(NonNullLiveData<Boolean> object, int fieldId) {
        // Field id 0 means the LiveData value changed; any other id is not a change for this
        // binding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintText(NonNullLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(NonNullLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorMessage(NonNullLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((LoyaltyMembershipDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoyaltyMembershipDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in all four masks, so every LiveData is re-read and re-registered against
            // the new instance.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Swapping the flags to 0 under the lock lets changes made during this pass set bits
            // for the next pass.
            this.dirtyFlags = 0;
        }
        final LoyaltyMembershipDetailViewModel mViewModel = this.mViewModel;
        String descriptionTextValue = null;
        Boolean isLoadingDataBinding;
        Boolean canAddTokenBoolean;
        boolean descriptionTextVisible;
        String hintTextBinding;
        boolean contentLayoutVisible;
        // Each mask joins one LiveData bit with 0x30 (view model or full rebind): 0x31 is loading,
        // 0x32 hint, 0x34 can-add-token and 0x38 description.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                final NonNullLiveData<Boolean> viewModelLoading = mViewModel != null ? mViewModel.getLoading() : null;
                // Replacing the registration in slot 0 makes later changes to the current view
                // model's loading value call back with slot 0.
                updateLiveDataRegistration(0, viewModelLoading);
                isLoadingDataBinding = viewModelLoading != null ? viewModelLoading.getValue() : null;
                // A null loading value unboxes to false, so the content layout shows until loading
                // is reported as true.
                contentLayoutVisible = !ViewDataBinding.safeUnbox(isLoadingDataBinding);
            } else {
                contentLayoutVisible = false;
                isLoadingDataBinding = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                final NonNullLiveData<String> viewModelHintText = mViewModel != null ? mViewModel.getTokenFormatDescription() : null;
                updateLiveDataRegistration(1, viewModelHintText);
                // The hint is null when no view model is set.
                hintTextBinding = viewModelHintText != null ? viewModelHintText.getValue() : null;
            } else {
                hintTextBinding = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                final NonNullLiveData<Boolean> viewModelCanAddToken = mViewModel != null ? mViewModel.getCanAddToken() : null;
                updateLiveDataRegistration(2, viewModelCanAddToken);
                // Kept as a Boolean for the visibility adapter; it is null when no view model is
                // set.
                canAddTokenBoolean = viewModelCanAddToken != null ? viewModelCanAddToken.getValue() : null;
            } else {
                canAddTokenBoolean = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                final NonNullLiveData<String> viewModelDescription = mViewModel != null ? mViewModel.getDescription() : null;
                updateLiveDataRegistration(3, viewModelDescription);
                // descriptionTextValue stays null when there is no LiveData, which is why it is
                // initialised where it is declared.
                if (viewModelDescription != null) {
                    descriptionTextValue = viewModelDescription.getValue();
                }
                // Visible unless the text is present and empty: "abc" gives true, a zero-length
                // text gives false, and null gives true.
                descriptionTextVisible = !(descriptionTextValue != null ? descriptionTextValue.isEmpty() : false);
            } else {
                descriptionTextValue = null;
                descriptionTextVisible = false;
            }
        } else {
            hintTextBinding = null;
            isLoadingDataBinding = null;
            canAddTokenBoolean = null;
            descriptionTextValue = null;
            contentLayoutVisible = false;
            descriptionTextVisible = false;
        }
        // Each view is touched only when its own mask overlaps, so a hint change alone (0x2)
        // updates just inputField.
        if ((dirtyFlags & 0x34L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.saveButton, canAddTokenBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.inputField.setHint(hintTextBinding);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The loading view and the content layout are driven from the same loading value in
            // opposite senses.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, isLoadingDataBinding);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.contentLayout, contentLayoutVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The text is set before its visibility, and a null text is still shown as visible.
            this.descriptionText.setText(descriptionTextValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.descriptionText, descriptionTextVisible);
        }
    }
}
