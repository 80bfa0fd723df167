/*
 * Binds a GiftsRedeemViewModel to the gift redeem screen. The card number LiveData is two-way with
 * cardNumberInput, and the loading LiveData sets loadingView and redeemCard to opposite visibility
 * flags. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then consumes the bits, re-registers the matching LiveData and updates only the
 * views those bits affect. redeemCodeListener writes edits back into getCardNumber(), whose change
 * sets bit 0x2 for the next pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class RedeemCodeFragmentBinding extends GiftRedeemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRedeemCodeTitle, 4);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRedeemCodeBody, 5);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRedeemCode, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wRedeemCode, 7);
  }

  /**
   * Inverse half of the two-way binding on cardNumberInput. It is a no-op while viewModel or
   * getCardNumber() is null, so edits made before a view model is set are dropped.
   */
  private InverseBindingListener redeemCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.getCardNumber()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNumberInput);
            GiftsRedeemViewModel viewModel = RedeemCodeFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            NonNullLiveData<String> viewModelCardNumber = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardNumber = viewModel.getCardNumber();

                boolean viewModelCardNumberJavaLangObjectNull = false;
                viewModelCardNumberJavaLangObjectNull = (viewModelCardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {

                    // When local field 1 observes this LiveData, the new value returns through
                    // onChangeRedeemCodeInput as bit 0x2.
                    viewModelCardNumber.setValue(callbackArg_0);
                }
            }
        }
    };
  // State tracking
  private long mDirtyFlags = -1L;
  
  public RedeemCodeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is the root ConstraintLayout held as contentLayout, 1 to 3 are redeemCard,
    // cardNumberInput and loadingView, and 4 to 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RedeemCodeFragmentBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // Two LiveData local fields: 0 for loading and 1 for the card number.
    super(bindingComponent, root, 2
      , (EditText) bindings[2]
      , (LoadingView) bindings[3]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[6]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (CardView) bindings[1]
      , (FrameLayout) bindings[7]
      );
    // Removes the binding tags that mapBindings read.
    this.cardNumberInput.setTag(null);
    this.loadingView.setTag(null);
    this.contentLayout.setTag(null);
    this.redeemCard.setTag(null);
    setRootTag(root);
    // The first pass runs with viewModel null, so the input text is set to null and notLoading
    // becomes true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is inside both 0xd and 0xe, so this single bit redoes every view in one pass.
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
      setViewModel((GiftsRedeemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GiftsRedeemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both value masks, so a replaced view model re-reads and re-registers both
      // LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases mirror the registration indices used in executeBindings; an unknown index returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeRedeemCodeInput((NonNullLiveData<String>) object, fieldId);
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
  private boolean onChangeRedeemCodeInput(NonNullLiveData<String> ViewModelCardNumber, int fieldId) {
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
    // The lock pairs with the setters, so bits set during the pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelIsLoading = null;
    Boolean viewModelIsLoadingGetValue = null;
    boolean notLoading = false;
    GiftsRedeemViewModel viewModel = this.viewModel;
    NonNullLiveData<String> viewModelCardNumber = null;
    String viewModelCardNumberGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd = initial 0x8 | viewModel 0x4 | loading 0x1.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Passing null unregisters the old observer when there is no view model.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // A null loading value unboxes to false, so redeemCard gets notLoading = true.
                notLoading = !ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        // 0xe = 0x8 | 0x4 | card number 0x2.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelCardNumber = viewModel.getCardNumber();
                }
                updateLiveDataRegistration(1, viewModelCardNumber);


                if (viewModelCardNumber != null) {
                    viewModelCardNumberGetValue = viewModelCardNumber.getValue();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // This runs before the watcher is attached in the first pass, so the initial value is not
        // echoed into getCardNumber().
        TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardNumberGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Only the first pass attaches the watcher, because only invalidateAll sets 0x8.
        TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, redeemCodeListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, viewModelIsLoadingGetValue);
        dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.redeemCard, notLoading);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getCardNumber()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
      flag mapping end*/
}
