/*
 * Binds the card-digits screen to an EnterDigitsViewModel. A loading flag switches between the
 * loading view and the content layout, and a digits string is shown in the edit field and written
 * back after each edit. The view model setter and the two LiveData callbacks record changes as
 * bits in dirtyFlags (0x1 loading data, 0x2 digits data, 0x4 view model replaced, 0x8 full rebind)
 * and request a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views that they touch.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.EnterDigitsViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public class FragmentRegainAccessWithCardEnterDigitsBinding extends EnterDigitsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag in the layout are found by resource id, and each value is the
        // view's slot in the bindings array, so slots 4 to 6 are filled from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_enter_digits_header, 4);
        sViewsWithIds.put(R.id.tvEnterDigitsInfo, 5);
        sViewsWithIds.put(R.id.w_keyboard, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    // writes the edited text back into the view model's digits
    private InverseBindingListener digitsChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Read the field's current text; this listener is attached in executeBindings only on
            // a full rebind.
            String digits = TextViewBindingAdapter.getTextString(FragmentRegainAccessWithCardEnterDigitsBinding.this.digitsField);
            EnterDigitsViewModel viewModel = FragmentRegainAccessWithCardEnterDigitsBinding.this.enterDigitsViewModel;
            // Without a view model or its digits data, the edit is not stored and the text lives
            // only in the view.
            if (viewModel != null) {
                MutableLiveData<String> digitsData = viewModel.getDigits();
                if (digitsData != null) {
                    // Setting the value makes the observed digits data report a change, which
                    // reaches onChangeDigits, sets bit 0x2 and schedules a rebind.
                    digitsData.setValue(digits);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor then narrows it to 0x8 through invalidateAll, and
     * 0x8 still matches every mask tested in executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentRegainAccessWithCardEnterDigitsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 7 views, taking slots 0 to 3 from
        // binding tags and the rest from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegainAccessWithCardEnterDigitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: loading in slot 0 and digits in slot 1,
        // matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (CustomTouchEditText) bindings[2]
            , (LoadingView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CustomKeyboardView) bindings[6]
            );
        // Binding tags are cleared once the views have been captured.
        this.digitsField.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 alone passes every mask in executeBindings, so all data is re-read and the
            // text watcher is attached again.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers come from updateLiveDataRegistration in executeBindings; any
                // other slot marks nothing and returns false.
                return onChangeLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDigits((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(NonNullLiveData<Boolean> Loading, int fieldId) {
        // Only field id 0, a change of the whole value, sets the loading bit; returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigits(NonNullLiveData<String> Digits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the variable id of the view model; any other id is refused with false, so callers
        // can tell that nothing was applied.
        if (176 == variableId) {
            setEnterDigitsViewModel((EnterDigitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnterDigitsViewModel(@Nullable EnterDigitsViewModel EnterDigitsViewModel) {
        this.enterDigitsViewModel = EnterDigitsViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new view model re-reads loading and
            // digits and re-registers both observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while views
            // are updated sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean LoadingValue = null;
        boolean contentLayoutVisible = false;
        String DigitsValue = null;
        EnterDigitsViewModel enterDigitsViewModel = this.enterDigitsViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a digits-only change gives 0x2; 0x2 & 0xd is 0, so loading is not read
            // again, while 0x2 & 0xe is non-zero and the text is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read enterDigitsViewModel.Loading
                    NonNullLiveData<Boolean> Loading = enterDigitsViewModel != null ? enterDigitsViewModel.getLoading() : null;

                    // Slot 0 now observes the loading data that the current view model returns.
                    updateLiveDataRegistration(0, Loading);

                    // read enterDigitsViewModel.Loading.getValue()
                    LoadingValue = Loading != null ? Loading.getValue() : null;
                    // read !ViewBindings.safeUnbox(enterDigitsViewModel.Loading.getValue())
                    contentLayoutVisible = !ViewDataBinding.safeUnbox(LoadingValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read enterDigitsViewModel.Digits
                    NonNullLiveData<String> Digits = enterDigitsViewModel != null ? enterDigitsViewModel.getDigits() : null;

                    // Slot 1 is the digits data whose changes come back through onChangeDigits.
                    updateLiveDataRegistration(1, Digits);

                    // read enterDigitsViewModel.Digits.getValue()
                    DigitsValue = Digits != null ? Digits.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Runs for a digits change, a new view model or a full rebind; without a view
                // model or digits data the field gets null.
                TextViewBindingAdapter.setText(this.digitsField, DigitsValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Attached only on bit 0x8, so the watcher is not added again on every digits
                // change; each edit then calls digitsChangeListener.
                TextViewBindingAdapter.setTextWatcher(this.digitsField, null, null, null, this.digitsChangeListener);
        }
        // A null loading value unboxes to false, so the content layout is shown while loadingView
        // receives the raw Boolean, null included.
        if ((dirtyFlags & 0xdL) != 0) {
                VisibilityAdapter.setVisible(this.loadingView, LoadingValue);
                VisibilityAdapter.setVisible(this.contentLayout, contentLayoutVisible);
        }
    }
}
