/*
 * Binds a one-time-code screen to a ChangeAliasOtpViewModel. Its loading LiveData switches the
 * loading view against the content layout, and its OTP input LiveData stays in two-way sync with
 * the text field. Every change source (setViewModel, onChangeLoading, onChangeOtp) only ORs a bit
 * into dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * re-reads only the LiveData whose bits are set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public class AliasOtpBinding extends OtpSettingsBinding {
  
  private static final IncludedLayouts includes = null;

  /**
   * Gives views with no binding expressions fixed slots 4 to 6 in the array that mapBindings
   * fills.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvOtpHeader, 4);
    viewsWithIds.put(R.id.tvOtpInfo, 5);
    viewsWithIds.put(R.id.customKeyboard, 6);
  }
  
  private final FrameLayout rootLayout;
  // Writes the typed text back into the view model's OTP input
  private InverseBindingListener otpChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String otpInputString = TextViewBindingAdapter.getTextString(otpInput);
      ChangeAliasOtpViewModel otpViewModel = AliasOtpBinding.this.otpViewModel;
      boolean otpViewModelJavaLangObjectNull = false;
      boolean otpViewModelOtpInputJavaLangObjectNull = false;
      MutableLiveData<String> otpViewModelOtpInput = null;
      // If either the view model or its otpInput is null, the typed text is dropped. Otherwise
      // setValue makes the observer under slot 1 fire onChangeOtp, so a rebind follows.
      otpViewModelJavaLangObjectNull = (otpViewModel) != (null);
      if (otpViewModelJavaLangObjectNull) {
        otpViewModelOtpInput = otpViewModel.getOtpInput();
        otpViewModelOtpInputJavaLangObjectNull = (otpViewModelOtpInput) != (null);
        if (otpViewModelOtpInputJavaLangObjectNull) {
          otpViewModelOtpInput.setValue(otpInputString);
        }
      }
    }
  };
  // 0x1: loading, 0x2: otp input, 0x4: view model, 0x8: invalidate all
  private long dirtyFlags = -1L;

  public AliasOtpBinding(DataBindingComponent bindingComponent, View
      root) {
    // 7 is the total slot count: slots 0 to 3 hold the root, the OTP field, the loading view and
    // the content layout, and slots 4 to 6 come from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private AliasOtpBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed LiveData slots, matching cases 0 (loading) and 1 (OTP input) in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (CustomKeyboardView) bindings[6]
        , (CustomTouchEditText) bindings[2]
        , (LoadingView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.otpInput.setTag(null);
    this.loadingView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Sets every bit the first executeBindings pass tests, so all views are filled and the text
    // watcher is installed.
    invalidateAll();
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
        // This assigns rather than ORs, because 0x8 alone passes every mask tested in
        // executeBindings (0xf, 0xd, 0xe and 0x8).
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((NonNullLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeOtp((NonNullLiveData<String>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole observed object changed
  private boolean onChangeLoading(NonNullLiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOtp(NonNullLiveData<String> Otp, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 176 is the id of the variable held by setViewModel
    if (176 == variableId) {
      setViewModel((ChangeAliasOtpViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(ChangeAliasOtpViewModel ViewModel) {
    this.otpViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so changes that arrive during the pass set
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean otpViewModelLoadingJavaLangObjectNull = false;
    NonNullLiveData<Boolean> otpViewModelLoading1 = null;
    Boolean otpViewModelLoadingValue1 = null;

    String otpViewModelOtpInputValue1 = null;
    NonNullLiveData<String> otpViewModelOtpInput1 = null;

    ChangeAliasOtpViewModel otpViewModel = this.otpViewModel;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is 0x1|0x4|0x8. A setViewModel call (0x4) runs both this branch and the 0xe one,
        // while a bare OTP emission (0x2) skips this branch and its visibility updates.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.loading
            if (otpViewModel != null) {

                otpViewModelLoading1 = otpViewModel.getLoading();
            }
            // Moves the slot 0 observer onto the current loading LiveData, or drops it when that
            // is null, so later emissions reach onChangeLoading.
            updateLiveDataRegistration(0, otpViewModelLoading1);


            if (otpViewModelLoading1 != null) {
                // read viewModel.loading.value
                otpViewModelLoadingValue1 = otpViewModelLoading1.getValue();
            }


            // safeUnbox maps null to false, so with no view model or no value the content layout
            // gets true and the loading view gets null.
            otpViewModelLoadingJavaLangObjectNull = !ViewDataBinding.safeUnbox(otpViewModelLoadingValue1);
        }
        if ((dirtyFlags & 0xeL) != 0) {



                // read viewModel.otpInput
                if (otpViewModel != null) {

                    otpViewModelOtpInput1 = otpViewModel.getOtpInput();
                }
            updateLiveDataRegistration(1, otpViewModelOtpInput1);


            if (otpViewModelOtpInput1 != null) {
                // read viewModel.otpInput.value
                otpViewModelOtpInputValue1 = otpViewModelOtpInput1.getValue();
            }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The library setText leaves the field alone when the text is equal, so the value echoed
        // back from otpChangeListener does not reset the cursor.
        TextViewBindingAdapter.setText(this.otpInput, otpViewModelOtpInputValue1);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // This runs only on full invalidation, so the watcher is attached once and not on every
        // keystroke.
        TextViewBindingAdapter.setTextWatcher(this.otpInput, null, null, null, otpChangeListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        VisibilityAdapter.setVisibility(this.loadingView, otpViewModelLoadingValue1);
        VisibilityAdapter.setVisibility(this.contentLayout, otpViewModelLoadingJavaLangObjectNull);
    }
  }
}
