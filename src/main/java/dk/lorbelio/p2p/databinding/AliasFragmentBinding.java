/*
 * Binds an AliasChangeViewModel to the alias screen. The alias LiveData is two-way with
 * phoneNumberInput, the loading LiveData sets loadingView and contentLayout to opposite visibility
 * flags, and the country LiveData fills descriptionText. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes those bits, re-registers
 * only the LiveData whose bits are set, and pushes their values into the views. Typed edits go
 * back through aliasInputListener into the alias LiveData, and that change sets bit 0x2 again.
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

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.settings.alias.alias.AliasChangeViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public class AliasFragmentBinding extends AliasPhoneNumberBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPhoneNumberHeader, 5);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAliasInput, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAliasInfo, 7);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.customKeyboard, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Inverse half of the two-way text binding, attached to phoneNumberInput in the first pass. It
   * does nothing while viewModel or its alias LiveData is null, so text typed before setViewModel
   * is not stored.
   */
  private InverseBindingListener aliasInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.getAliasData()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberInput);
            AliasChangeViewModel viewModel = AliasFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            NonNullLiveData<String> viewModelAliasLiveData = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAliasLiveData = viewModel.getAliasData();

                boolean viewModelAliasLiveDataJavaLangObjectNull = false;
                viewModelAliasLiveDataJavaLangObjectNull = (viewModelAliasLiveData) != (null);
                if (viewModelAliasLiveDataJavaLangObjectNull) {

                    // Once this LiveData is registered as local field 1, this change comes back
                    // through onChangeAliasInput and sets bit 0x2.
                    viewModelAliasLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
  // State tracking
  private long mDirtyFlags = -1L;
  
  public AliasFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 is the root FrameLayout, 1 to 4 are the bound views and 5 to 8 are the id-only
    // views from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AliasFragmentBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // The 3 is the number of LiveData local fields this binding registers (0 loading, 1 alias, 2
    // country), the same indices that onFieldChange switches on.
    super(bindingComponent, root, 3
      , (CustomKeyboardView) bindings[8]
      , (PhoneNumberNoPrefixEditText) bindings[3]
      , (LoadingView) bindings[4]
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[7]
      , (TextView) bindings[2]
      , (TextView) bindings[5]
      , (ConstraintLayout) bindings[6]
      );
    // Clears the binding tags that mapBindings used to find these views.
    this.phoneNumberInput.setTag(null);
    this.loadingView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentLayout.setTag(null);
    this.descriptionText.setTag(null);
    // Links root to this binding so the library can find the binding from the view.
    setRootTag(root);
    // Schedules the first pass. With viewModel still null, every LiveData is null, so the texts
    // get null and notLoading is true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. 0x10 is contained in 0x19, 0x1a and 0x1c, so this one bit
        // makes the next pass redo every view and reattach the text watcher.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 176 is the id of the viewModel variable
    if (176 == variableId) {
      setViewModel((AliasChangeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AliasChangeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of all three value masks, so a new view model makes the next pass re-read
      // and re-register each of its LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration in executeBindings. Returning
    // true tells the library to schedule a rebind; any other index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeAliasInput((NonNullLiveData<String>) object, fieldId);
      case 2 :
        return onChangeAliasError((NonNullLiveData<String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means that every property changed
  private boolean onChangeViewModelLoading(NonNullLiveData<Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAliasInput(NonNullLiveData<String> ViewModelAliasLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 2 is the LiveData registered from getCountryData, so its bit 0x4 only drives
   * descriptionText.
   */
  private boolean onChangeAliasError(NonNullLiveData<String> ViewModelCountryLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean viewModelIsLoadingGetValue = null;
    boolean notLoading = false;
    AliasChangeViewModel viewModel = this.viewModel;
    String viewModelAliasLiveDataGetValue = null;
    NonNullLiveData<Boolean> viewModelIsLoading = null;
    String viewModelCountryLiveDataGetValue = null;
    NonNullLiveData<String> viewModelAliasLiveData = null;
    NonNullLiveData<String> viewModelCountryLiveData = null;

    // 0x1f is every bit, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 = initial 0x10 | viewModel 0x8 | loading 0x1.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Registering null drops the previous observer, so a null view model stops updates
                // from the old LiveData.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // safeUnbox maps a null Boolean to false, so an unset loading value gives
                // notLoading = true.
                notLoading = !ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        // 0x1a = 0x10 | 0x8 | alias 0x2.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    viewModelAliasLiveData = viewModel.getAliasData();
                }
                updateLiveDataRegistration(1, viewModelAliasLiveData);


                if (viewModelAliasLiveData != null) {
                    viewModelAliasLiveDataGetValue = viewModelAliasLiveData.getValue();
                }
        }
        // 0x1c = 0x10 | 0x8 | country 0x4.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    viewModelCountryLiveData = viewModel.getCountryData();
                }
                updateLiveDataRegistration(2, viewModelCountryLiveData);


                if (viewModelCountryLiveData != null) {
                    viewModelCountryLiveDataGetValue = viewModelCountryLiveData.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // TextViewBindingAdapter.setText leaves the view alone when the text already matches, so
        // the value echoed back from aliasInputListener does not rewrite the field.
        TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelAliasLiveDataGetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // In the first pass this runs after setText, so the initial value is not sent back through
        // aliasInputListener.
        TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, aliasInputListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, viewModelIsLoadingGetValue);
        // contentLayout gets the negation of the flag given to loadingView.
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.contentLayout, notLoading);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        TextViewBindingAdapter.setText(this.descriptionText, viewModelCountryLiveDataGetValue);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getAliasData()
        flag 2 (0x4L): viewModel.getCountryData()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
      flag mapping end*/
}
