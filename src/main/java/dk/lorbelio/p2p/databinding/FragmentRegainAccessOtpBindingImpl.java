package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindingAdapter;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpViewModel;

/**
 * Two-way binding of the OTP text on codeInput, with the loading view and the content layout
 * toggled from one loading value.
 */
public class FragmentRegainAccessOtpBindingImpl extends FragmentRegainAccessOtpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_otp_header, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_otp_info, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_keyboard, 6);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView3;
    /**
     * Attached to codeInput in executeBindings() only on a full rebind (0x8). Typed text goes to the view
     * model's otpText. With a null view model or null LiveData the edit is dropped.
     */
    private InverseBindingListener codeInputtext 
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.otpText
            String codeInputText = TextViewBindingAdapter.getTextString(codeInput);
            // The view model is read when the change happens, so one set later still receives
            // edits without attaching the listener again.
            RegainAccessOtpViewModel viewModel = otpViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelOtpText = viewModel.getOtpCode();
                if (viewModelOtpText != null) {
                    viewModelOtpText.setValue(codeInputText);
                }
            }
        }
    };

    private long mDirtyFlags = -1L;
    public FragmentRegainAccessOtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots: root 0, content 1, input 2, loading view 3, and three id-only
        // views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegainAccessOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the loading LiveData, 1 for the OTP text.
        super(bindingComponent, root, 2
                , (dk.lorbelio.p2p.widget.textview.CustomTouchEditText) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[6]
        );
        this.codeInput.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[3];
        this.mboundView3.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeIsButtonEnabled(MutableLiveData<Boolean> IsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpText(NonNullLiveData<String> OtpText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeOtpText((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the only bit that attaches the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId , Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RegainAccessOtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RegainAccessOtpViewModel ViewModel) {
        this.otpViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: loading changed, 0x2: otp text changed, 0x4: view model set, 0x8: full rebind
        RegainAccessOtpViewModel currentViewModel = this.otpViewModel;
        // Stays false when only 0x2 is pending; the visibility block is skipped in that case.
        boolean notLoading = false;
        Boolean isLoading;
        String otpText;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8: loading is re-read on its own change, a new view model, or
            // a full rebind, but not on a text change alone.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData loadingData;
                if (currentViewModel != null) {
                    loadingData = currentViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    isLoading = (Boolean) loadingData.getValue();
                } else {
                    isLoading = null;
                }
                // A null loading value counts as not loading, so the content layout gets shown.
                notLoading = !ViewDataBinding.safeUnbox(isLoading);
            } else {
                isLoading = null;
            }
            // 0xe is 0x2, 0x4 and 0x8: the text is re-read on its own change, a new view model, or
            // a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                NonNullLiveData<String> currentViewModelOtpText;
                if (currentViewModel != null) {
                    currentViewModelOtpText = currentViewModel.getOtpCode();
                } else {
                    currentViewModelOtpText = null;
                }
                updateLiveDataRegistration(1, currentViewModelOtpText);
                if (currentViewModelOtpText != null) {
                    otpText = currentViewModelOtpText.getValue();
                } else {
                    otpText = null;
                }
            } else {
                otpText = null;
            }
        } else {
            otpText = null;
            isLoading = null;
        }
        // Also runs for text changes caused by the watcher's own writes to otpText.
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindingAdapter.setText(this.codeInput, otpText);
            }
        if ((dirtyFlags & 0x8L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeInputtext);
            }
        // Both views are set from one value, e.g. loading true gives notLoading false, so the
        // loading view and content get opposite states.
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdapter.setVisible(this.mboundView3, isLoading);
                ViewBindingAdapter.setVisible(this.contentLayout, notLoading);
            }
    }
}
