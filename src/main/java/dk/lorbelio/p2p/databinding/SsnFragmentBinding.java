/*
 * Drives the SSN screen from flag bits: the view model setter sets 0x4, the loading and input
 * LiveData set 0x1 and 0x2, and invalidateAll sets 0x8. executeBindings consumes these bits,
 * re-registers the LiveData they name and updates the matching views. The first pass alone
 * attaches the click listener and the text watcher. Clicks reach onPositionClick, which only
 * forwards to the view model when one is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds GeneralBeginningSsnViewModel to the SSN screen. The input is two-way with getSsnInput(),
 * getLoading() toggles between loadingView and root, and submitButton calls continueWithSsn() through
 * mCallback1.
 */
public class SsnFragmentBinding extends GeneralBeginningSsnBinding implements PositionClickListener.PositionClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 7 are views found by id; slots 0 to 4 have binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo, 5);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvSsnHeader, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.customKeyboard, 7);
  }

  /**
   * Root FrameLayout at slot 0, kept here because the base binding does not hold it.
   */
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Held by this class, not the base binding, and shown or hidden from the loading LiveData.
   */
  @NonNull
  private final LoadingView loadingView;

  /**
   * Inverse half of the two-way binding on ssnInput. It does nothing when viewModel or
   * getSsnInput() is null.
   */
  private InverseBindingListener ssnInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.getSsnInput()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ssnInput);
            GeneralBeginningSsnViewModel viewModel = SsnFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            NonNullLiveData<String> viewModelSsnInput = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSsnInput = viewModel.getSsnInput();

                boolean viewModelSsnInputJavaLangObjectNull = false;
                viewModelSsnInputJavaLangObjectNull = (viewModelSsnInput) != (null);
                if (viewModelSsnInputJavaLangObjectNull) {

                    // With local field 1 registered on this LiveData, the change comes back
                    // through onChangeSsnInput as bit 0x2.
                    viewModelSsnInput.setValue(callbackArg_0);
                }
            }
        }
    };
  // State tracking
  private long mDirtyFlags = -1L;
  
  public SsnFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 root FrameLayout, 1 rootLayout, 2 continueButton, 3 ssnInput, 4 loadingView
    // and 5 to 7 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SsnFragmentBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // Two LiveData local fields: 0 loading and 1 SSN input.
    super(bindingComponent, root, 2
      , (Button) bindings[2]
      , (CustomKeyboardView) bindings[7]
      , (EditText) bindings[3]
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      );
    // Clears the binding tags mapBindings read.
    this.continueButton.setTag(null);
    this.ssnInput.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.loadingView = (LoadingView) bindings[4];
    this.loadingView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so that the first pass has a listener to attach to
    // continueButton; this binding is its PositionClickCallback with id 1.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 belongs to 0xd and 0xe as well, so one bit triggers every update.
        mDirtyFlags = 0x8L;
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
      setViewModel((GeneralBeginningSsnViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GeneralBeginningSsnViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both value masks, forcing both LiveData to be re-read and re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Indices match the updateLiveDataRegistration calls; unknown indices return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSsnInput((NonNullLiveData<String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means that every property changed
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSsnInput(NonNullLiveData<String> ViewModelSsnInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock keeps changes made during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelIsLoading = null;
    Boolean viewModelIsLoadingGetValue = null;
    boolean notLoading = false;
    GeneralBeginningSsnViewModel viewModel = SsnFragmentBinding.this.viewModel;
    String viewModelSsnInputGetValue = null;
    NonNullLiveData<String> viewModelSsnInput = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd = initial 0x8 | viewModel 0x4 | loading 0x1.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                // A null LiveData here removes the earlier observer.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // safeUnbox gives false for null, so rootLayout gets notLoading = true when
                // loading is unset.
                notLoading = !ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        // 0xe = 0x8 | 0x4 | SSN input 0x2.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelSsnInput = viewModel.getSsnInput();
                }
                updateLiveDataRegistration(1, viewModelSsnInput);


                if (viewModelSsnInput != null) {
                    viewModelSsnInputGetValue = viewModelSsnInput.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.continueButton.setOnClickListener(mCallback1);
        // Here the watcher is attached before setText runs in the same first pass, so that setText
        // can reach ssnInputListener and write the text into getSsnInput().
        TextViewBindingAdapter.setTextWatcher(this.ssnInput, null, null, null, ssnInputListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.ssnInput, viewModelSsnInputGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // loadingView and rootLayout always receive opposite flags.
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, viewModelIsLoadingGetValue);
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.rootLayout, notLoading);
    }
  }

  @Override
  public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
    // Both callback arguments are ignored; only whether a view model is present decides what
    // happens.
    GeneralBeginningSsnViewModel viewModel = SsnFragmentBinding.this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        viewModel.continueWithSsn();
    }
  }

  /**
   * Assigned once in the constructor and reused for every click.
   */
  private final View.OnClickListener mCallback1;
  /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getSsnInput()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
      flag mapping end*/
}
