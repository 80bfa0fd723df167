/*
 * Binds the regain-access-with-card info screen to a RegainAccessWithCardInfoViewModel and shows
 * the text from its getLegalText LiveData in titleText. Changes to that LiveData and calls to
 * setViewModel set bits in mDirtyFlags. executeBindings clears those bits, registers the observer
 * again and sets the text again.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoViewModel;

public class RegainAccessWithCardInfoBinding extends WithCardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The padlock image, title text and continue button are mapped by id into slots 2 to 4; the
     * container and titleText come from tags at 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_padlock, 2);
        sViewsWithIds.put(R.id.tv_regain_access_with_card_info_title, 3);
        sViewsWithIds.put(R.id.b_continue, 4);
    }

    // 0x1 infoText, 0x2 viewModel, 0x4 everything
    private long mDirtyFlags = -1L;

    public RegainAccessWithCardInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RegainAccessWithCardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked: the text LiveData in slot 0.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // Only the container and titleText have binding tags to clear.
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings.
                return onInfoTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onInfoTextChanged(MutableLiveData<String> ViewModelInfoText, int fieldId) {
        // Only field id 0 sets the text bit and returns true to start a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 176:

                setViewModel((RegainAccessWithCardInfoViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock so that a change during the pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegainAccessWithCardInfoViewModel viewModel = mViewModel;
        // 0x7 spans infoText, viewModel and everything, so any pending bit runs the same update.
        long infoTextDirty = dirtyFlags & 0x7L;
        // viewModel.infoText.value
        String viewModelInfoTextValue = null;

        if (infoTextDirty != 0) {
            MutableLiveData<String> viewModelInfoText;
            if (viewModel != null) {
                // The text comes from getLegalText but is called infoText in this binding's flags
                // and local names.
                viewModelInfoText = viewModel.getLegalText();
            } else {
                viewModelInfoText = null;
            }
            // Moves the slot 0 observer onto the current LiveData, or drops it when there is no
            // view model.
            updateLiveDataRegistration(0, viewModelInfoText);
            if (viewModelInfoText != null) {
                viewModelInfoTextValue = viewModelInfoText.getValue();
            }
        }
        if (infoTextDirty != 0) {
            // With no view model or an unset LiveData, the value stays null and null is passed to
            // setText.
            TextViewBindingAdapter.setText(this.titleText, viewModelInfoTextValue);
        }
    }

    public void setViewModel(RegainAccessWithCardInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The viewModel bit is inside 0x7, so the next pass reads the text again from the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
}
