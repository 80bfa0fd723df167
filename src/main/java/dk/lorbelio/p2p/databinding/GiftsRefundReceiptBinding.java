/*
 * Binds a gift refund receipt screen to a GiftsRefundReceiptViewModel, observing only its loading
 * LiveData. setViewModel and loading emissions each OR a bit into dirtyFlags and request a rebind.
 * executeBindings then re-reads the loading value and shows the loading view or the scroll view
 * from it.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class GiftsRefundReceiptBinding extends GiftRefundReceiptBinding {
  
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rGiftsRefundReceipt, 3);
  }
  
  // 0x1: loading, 0x2: view model, 0x4: invalidate all
  private long dirtyFlags = -1L;

  /**
   * Kept as a field here because the superclass constructor takes only the receipt, frame and
   * scroll view.
   */
  private final LoadingView loadingView;

  public GiftsRefundReceiptBinding(DataBindingComponent bindingComponent, View
      root) {
    // 4 slots: the root frame, scroll view and loading view at 0 to 2, and the receipt from
    // viewsWithIds at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private GiftsRefundReceiptBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the single observed LiveData slot, handled as case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (Receipt) bindings[3]
        , (FrameLayout) bindings[0]
        , (ScrollView) bindings[1]
        );
    this.loadingView = (LoadingView) bindings[2];
    this.loadingView.setTag(null);
    this.frameContainer.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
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
        // 0x4 passes the 0x7 mask in executeBindings, so a full refresh redoes every view.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole observed object changed
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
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
      setViewModel((GiftsRefundReceiptViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(GiftsRefundReceiptViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MutableLiveData<Boolean> viewModelLoading = null;
    boolean scrollViewJavaLangObjectNull = false;
    Boolean viewModelLoadingValue = null;

    GiftsRefundReceiptViewModel viewModel = this.viewModel;
    // 0x7 covers every flag, so any change, even a lone loading emission, re-reads the view
    // model's loading LiveData and re-registers slot 0.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoading();
        }
        updateLiveDataRegistration(0, viewModelLoading);


        if (viewModelLoading != null) {
            // read viewModel.loading.value
            viewModelLoadingValue = viewModelLoading.getValue();
        }


        // safeUnbox maps a null value to false, so before any value arrives the scroll view gets
        // true and the loading view gets null.
        scrollViewJavaLangObjectNull = !ViewDataBinding.safeUnbox(viewModelLoadingValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        VisibilityAdapter.setVisibility(this.loadingView, viewModelLoadingValue);
        VisibilityAdapter.setVisibility(this.scrollView, scrollViewJavaLangObjectNull);
    }
  }
}
