package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class FragmentBoxPayInReceiptBindingImpl extends ReceiptBoxBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 0x1 is the loading LiveData, 0x2 the view model and 0x4 a full invalidation. Each of the
   * three leads to the same work.
   */
  private long mDirtyFlags = -1L;
  private final LoadingView mLoadingView;

  public FragmentBoxPayInReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (176 == variableId) {
      setViewModel((BoxPayInReceiptViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(BoxPayInReceiptViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BoxPayInReceiptViewModel viewModel = this.viewModel;
    long bindingFlags = dirtyFlags & 0x7L;
    boolean notLoading = false;
    Boolean loadingValue = null;

    if (bindingFlags != 0) {
      // Registered as local field 0, so a loading change sets 0x1 through onFieldChange.
      LiveData loading = viewModel != null ? viewModel.getLoadingLiveData() : null;
      updateLiveDataRegistration(0, loading);
      if (loading != null) {
        loadingValue = (Boolean) loading.getValue();
      }
      // A null view model, LiveData or value unboxes to false, so the scroll view is shown.
      notLoading = !safeUnbox(loadingValue);
    }
    if (bindingFlags != 0) {
      // When loadingValue is non-null, the loading view and the scroll view get opposite
      // visibility.
      BindingAdaptersKt.setVisible(this.mLoadingView, loadingValue);
      BindingAdaptersKt.setVisible(this.scrollView, notLoading);
    }
  }
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.r_receipt, 3);
  }

  private FragmentBoxPayInReceiptBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 1
        , (Receipt) _bindings[3]
        , (FrameLayout) _bindings[0]
        , (ScrollView) _bindings[1]
        );
    // Slot 2 has no id mapping and is held only in this field. The receipt arrives in slot 3
    // through its id.
    this.mLoadingView = (LoadingView) _bindings[2];
    this.mLoadingView.setTag(null);
    this.receiptContainer.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }
}
