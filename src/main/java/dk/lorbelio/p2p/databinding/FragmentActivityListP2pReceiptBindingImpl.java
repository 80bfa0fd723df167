package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptViewModel;
import dk.lorbelio.p2p.widget.textview.TextViewDanskeStandard;

/**
 * Receipt screen binding that sets the visibility of the loading layout, text and scroll view from
 * the model's loading LiveData.
 */
public class FragmentActivityListP2pReceiptBindingImpl extends ActivityP2pBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    // These indices must match the bindings[3] and bindings[4] casts. Slot 0 is the root and slots
    // 1 and 2 are filled without an id entry, five slots in all.
    VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.loadingLayout, 3);
    VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.w_receipt, 4);
  }
  private final TextViewDanskeStandard mboundView1;

  public FragmentActivityListP2pReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
  }
  private FragmentActivityListP2pReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the loading LiveData is observed at index 0, which K routes to
    // onChangeViewModelLoading.
    super(bindingComponent, root, 1
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ScrollView) bindings[2]
        , (FrameLayout) bindings[4]
        );
    this.mboundView1 = (TextViewDanskeStandard) bindings[1];
    this.mboundView1.setTag(null);
    this.rootLayout.setTag(null);
    this.scrollContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Dirty bits: 0x1 means loading changed, 0x2 means a new model was set, and 0x4 means a full
   * rebind. invalidateAll() sets only 0x4.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (176 == variableId) {
      setViewModel((P2pReceiptViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Setting 0x2 makes the next executeBindings() read loading from the new model.
   */
  public void setViewModel(P2pReceiptViewModel ViewModel) {
    this.activityModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during the bind sets
    // fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean viewModelLoading = null;
    LiveData viewModelLoading1 = null;
    P2pReceiptViewModel viewModel = activityModel;
    boolean viewVisibleViewModelLoadingViewGONEViewVISIBLE = false;

    // 0x7 covers all three bits, so any of them recomputes visibility. A null model still reaches
    // a0 with a null LiveData.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading1 = viewModel.getLoading();
        }
        updateLiveDataRegistration(0, viewModelLoading1);
        if (viewModelLoading1 != null) {
          // read viewModel.loading.value
          viewModelLoading = (Boolean) viewModelLoading1.getValue();
        }

        // read ViewModel.loading.value == false
        viewVisibleViewModelLoadingViewGONEViewVISIBLE = !ViewDataBinding.safeUnbox(viewModelLoading);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The loading layout and mboundView1 get the inverted primitive. scrollView gets the raw Boolean,
      // which stays null while the model or its LiveData is null.
      BindingAdapters.bindVisibility(this.headerView, viewVisibleViewModelLoadingViewGONEViewVISIBLE);
      BindingAdapters.bindVisibility(this.mboundView1, viewVisibleViewModelLoadingViewGONEViewVISIBLE);
      BindingAdapters.bindVisibility(this.scrollContainer, viewModelLoading);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
