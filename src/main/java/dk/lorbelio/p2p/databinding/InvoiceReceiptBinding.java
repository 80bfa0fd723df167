/*
 * Binds an invoice receipt screen to an InvoiceFailureReceiptViewModel, observing only its loading
 * LiveData. setViewModel and loading emissions OR bits into dirtyFlags and request a rebind.
 * executeBindings then reads the loading value, shows the frame from slot 2 with it and shows the
 * scroll view with its negation.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public class InvoiceReceiptBinding extends InvoiceReceiptsBinding {
  
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.loader_frame, 3);
    viewsWithIds.put(R.id.r_receipt, 4);
  }
  
  private final FrameLayout receiptFrame;
  // 0x1: loading, 0x2: view model, 0x4: invalidate all
  private long dirtyFlags = -1L;

  public InvoiceReceiptBinding(DataBindingComponent bindingComponent, View
      root) {
    // 5 slots: the root frame at 0, the scroll view at 1, the receipt frame at 2, and loader_frame
    // at 3 and the receipt at 4 from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private InvoiceReceiptBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The view from loader_frame is only passed to the superclass. Visibility below is set on the
    // frame from slot 2 instead.
    super(bindingComponent, root, 1
        , (View) bindings[3]
        , (Receipt) bindings[4]
        , (FrameLayout) bindings[0]
        , (ScrollView) bindings[1]
        );
    this.receiptFrame = (FrameLayout) bindings[2];
    this.receiptFrame.setTag(null);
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
        // 0x4 passes the 0x7 mask used in executeBindings, so one assignment forces a full pass.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInvoiceReceiptsViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole observed object changed
  private boolean onChangeInvoiceReceiptsViewModelLoading(NonNullLiveData<Boolean> InvoiceReceiptsViewModelLoading, int fieldId) {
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
      setViewModel((dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel ViewModel) {
    this.invoiceReceiptsViewModel = ViewModel;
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
      // Clearing under the lock keeps emissions that arrive during the pass for the next one.
      this.dirtyFlags = 0;
    }
    NonNullLiveData<Boolean> invoiceReceiptsViewModelLoading = null;
    boolean scrollViewJavaLangObjectNull = false;
    Boolean invoiceReceiptsViewModelLoadingValue = null;

    dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel invoiceReceiptsViewModel = this.invoiceReceiptsViewModel;
    // Any flag passes 0x7, so every pass re-reads loading and re-registers slot 0 on the current
    // LiveData, or unregisters it when that is null.
    if ((dirtyFlags & 0x7L) != 0) {
        if (invoiceReceiptsViewModel != null) {
            // read invoiceReceiptsViewModel.loading
            invoiceReceiptsViewModelLoading = invoiceReceiptsViewModel.getLoading();
        }
        updateLiveDataRegistration(0, invoiceReceiptsViewModelLoading);


        if (invoiceReceiptsViewModelLoading != null) {
            // read invoiceReceiptsViewModel.loading.value
            invoiceReceiptsViewModelLoadingValue = invoiceReceiptsViewModelLoading.getValue();
        }


        // A null value unboxes to false, so the scroll view gets true and the receipt frame gets
        // null.
        scrollViewJavaLangObjectNull = !ViewDataBinding.safeUnbox(invoiceReceiptsViewModelLoadingValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        VisibilityAdapter.setVisibility(this.receiptFrame, invoiceReceiptsViewModelLoadingValue);
        VisibilityAdapter.setVisibility(this.scrollView, scrollViewJavaLangObjectNull);
    }
  }
}
