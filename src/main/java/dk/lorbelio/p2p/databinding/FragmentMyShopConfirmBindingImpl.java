package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Binds the confirm screen to MyShopConfirmViewModel and turns a completed slide into a payment
 * confirmation. Dirty bits: 0x1 contact, 0x2 reconciled receipt, 0x4 loading, 0x8 image URL, 0x10
 * receipt, 0x20 view model replaced, 0x40 full rebind. Bits 0x80 to 0x1000 are set only inside
 * executeBindings to choose branches.
 */
public class FragmentMyShopConfirmBindingImpl extends MyShopConfirmBinding implements SliderCallbackAdapter.IndexedCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression that still get a field. The values are their indices in
        // the bindings array, after the tagged views 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 11);
        sViewsWithIds.put(R.id.sv_printer, 12);
        sViewsWithIds.put(R.id.rp_receipt, 13);
        sViewsWithIds.put(R.id.w_reconciliation_confirmation, 14);
        sViewsWithIds.put(R.id.tv_reconcile_options_text, 15);
        sViewsWithIds.put(R.id.b_receipt_reconcile_cancel, 16);
        sViewsWithIds.put(R.id.b_receipt_reconcile_confirm, 17);
        sViewsWithIds.put(R.id.w_reconciliation_info, 18);
        sViewsWithIds.put(R.id.data_frame, 19);
    }

    @NonNull
    private final SliderChangeListener mCallback;
    private long mDirtyFlags = -1L;

    public FragmentMyShopConfirmBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 20 is the size of the bindings array: the tagged views 0 to 10 plus the nine id-only
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentMyShopConfirmBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 5 is the number of observable slots. Slots 0 to 4 match the cases in onFieldChange and
        // the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 5
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (MessageComponent) bindings[8]
                , (ConstraintLayout) bindings[19]
                , (RoundedImageView) bindings[4]
                , (LoadingView) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (ReceiptPrinter) bindings[13]
                , (Slider) bindings[10]
                , (ScrollView) bindings[2]
                , (ScrollView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[9]
                , (ConstraintLayout) bindings[14]
                , (LinearLayout) bindings[18]
        );
        this.messageComponent.setTag(null);
        this.logoImage.setTag(null);
        this.loadingView.setTag(null);
        this.slider.setTag(null);
        this.scrollView.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Id 1 comes back as the index in onIndexed, which ignores it because this is the only
        // callback.
        mCallback = new SliderCallbackAdapter(this, 1);
        // Starts with everything dirty so that the first pass sets every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations in executeBindings: slot 2 holds getLoading() and
        // slot 3 holds getImageUrl().
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContact((androidx.lifecycle.MutableLiveData<Contact.MyShopContact>) object, fieldId);
            case 1:
                return onChangeViewModelReconciledReceipt((androidx.lifecycle.MutableLiveData<ReconciledReceipt>) object, fieldId);
            case 2:
                return onChangeViewModelSubmitEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelNote((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelReceipt((androidx.lifecycle.MutableLiveData<MyShopReceipt>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContact(androidx.lifecycle.MutableLiveData<Contact.MyShopContact> object, int fieldId) {
        // Only field id 0, the LiveData value itself, marks the binding dirty. Any other id is
        // reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReconciledReceipt(androidx.lifecycle.MutableLiveData<ReconciledReceipt> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNote(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReceipt(androidx.lifecycle.MutableLiveData<MyShopReceipt> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 is in every mask tested in executeBindings, so
            // this one bit forces a full rebind and no other pending bit is needed.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the viewModel variable. Any other id returns false, which tells the caller that
        // this layout does not declare it.
        if (176 == variableId) {
            setViewModel((MyShopConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyShopConfirmViewModel ViewModel) {
        this.confirmViewModel = ViewModel;
        // Marks bit 0x20 and schedules a rebind. The views change on the next binding pass, not
        // inside this call.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MyShopConfirmViewModel viewModel = confirmViewModel;
        MyShopReceipt viewModelReceipt = null;
        String viewModelContactAliasCleaned;
        String seenText;
        boolean messageEnabled;
        String amountText;
        Boolean viewModelLoading;
        boolean notLoading;
        String viewModelImageUrl;
        String viewModelContactDisplayName;
        // 0x7f covers every base bit. If none is set, all values stay null or false and no derived
        // bit gets set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Contact.MyShopContact> viewModelContactLiveData = null;
                if (viewModel != null) {
                    viewModelContactLiveData = viewModel.getContact();
                }
                updateLiveDataRegistration(0, viewModelContactLiveData);
                Contact.MyShopContact viewModelContact = null;
                if (viewModelContactLiveData != null) {
                    viewModelContact = viewModelContactLiveData.getValue();
                }
                Alias viewModelContactAlias = null;
                viewModelContactDisplayName = null;
                if (viewModelContact != null) {
                    viewModelContactDisplayName = viewModelContact.getDisplayName();
                    viewModelContactAlias = viewModelContact.getAlias();
                }
                // A contact with no alias leaves the alias text view set to null.
                viewModelContactAliasCleaned = viewModelContactAlias != null ? viewModelContactAlias.getCleaned() : null;
            } else {
                viewModelContactAliasCleaned = null;
                viewModelContactDisplayName = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<ReconciledReceipt> viewModelReconciledReceiptLiveData = null;
                if (viewModel != null) {
                    viewModelReconciledReceiptLiveData = viewModel.getReconciledReceipt();
                }
                updateLiveDataRegistration(1, viewModelReconciledReceiptLiveData);
                ReconciledReceipt viewModelReconciledReceipt = null;
                if (viewModelReconciledReceiptLiveData != null) {
                    viewModelReconciledReceipt = viewModelReconciledReceiptLiveData.getValue();
                }
                Calendar timeStamp = null;
                if (viewModelReconciledReceipt != null) {
                    timeStamp = viewModelReconciledReceipt.getTimeStamp();
                }
                // With no receipt or no timestamp, the formatter gets null, but the seen text is
                // still built from the resource string. The date and time are separated by a
                // middle dot.
                String seenTime = DateAmountFormatter.formatDateAndTimeSeparated(timeStamp != null ? timeStamp.getTime() : null, "\u00b7");
                seenText = dateText.getResources().getString(R.string.receipt_reconcile_seen_text, seenTime);
            } else {
                seenText = null;
            }
            if ((dirtyFlags & 0x60L) != 0) {
                boolean messageDisabled = false;
                BigDecimal amount = null;
                if (viewModel != null) {
                    messageDisabled = viewModel.getReconcileAllowed();
                    amount = viewModel.getAmount();
                }
                messageEnabled = !messageDisabled;
                // The sign is dropped: an amount of -125.50 is passed on as 125.50. A null amount
                // passes through as null.
                amountText = DateAmountFormatter.formatAmount(amount != null ? amount.abs() : null);
            } else {
                messageEnabled = false;
                amountText = null;
            }
            if ((dirtyFlags & 0x74L) != 0) {
                LiveData<Boolean> viewModelLoadingLiveData = null;
                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoadingLiveData);
                viewModelLoading = null;
                if (viewModelLoadingLiveData != null) {
                    viewModelLoading = viewModelLoadingLiveData.getValue();
                }
                // safeUnbox turns a null loading value into false, so "no value yet" counts as not
                // loading.
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoading);
                if ((dirtyFlags & 0x74L) != 0) {
                    // the extra bits select which of the conditional reads below are evaluated
                    if (notLoading) {
                        dirtyFlags |= 0x400L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L;
                    }
                }
            } else {
                viewModelLoading = null;
                notLoading = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> viewModelImageUrlLiveData = null;
                if (viewModel != null) {
                    viewModelImageUrlLiveData = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(3, viewModelImageUrlLiveData);
                viewModelImageUrl = null;
                if (viewModelImageUrlLiveData != null) {
                    viewModelImageUrl = viewModelImageUrlLiveData.getValue();
                }
            } else {
                viewModelImageUrl = null;
            }
        } else {
            viewModelContactAliasCleaned = null;
            viewModelLoading = null;
            viewModelImageUrl = null;
            viewModelContactDisplayName = null;
            seenText = null;
            amountText = null;
            messageEnabled = false;
            notLoading = false;
        }
        boolean showMessage;
        // Bit 0x400 is set only when not loading, so the hidden flag (reconcileEnabled) is read only then. A null
        // view model counts as not hidden.
        if ((dirtyFlags & 0x400L) != 0) {
            showMessage = !(viewModel != null ? viewModel.getReconcileEnabled() : false);
        } else {
            showMessage = false;
        }
        LiveData<MyShopReceipt> viewModelReceiptLiveData;
        boolean noReceipt;
        // The receipt LiveData is registered and read only when not loading. noReceipt is true
        // when its value is null.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelReceiptLiveData = viewModel.getReceipt();
            } else {
                viewModelReceiptLiveData = null;
            }
            updateLiveDataRegistration(4, viewModelReceiptLiveData);
            if (viewModelReceiptLiveData != null) {
                viewModelReceipt = viewModelReceiptLiveData.getValue();
            }
            noReceipt = viewModelReceipt == null;
        } else {
            viewModelReceiptLiveData = null;
            noReceipt = false;
        }
        boolean showSlider;
        if ((dirtyFlags & 0x74L) != 0) {
            // The message is forced hidden while loading. Example: loading false, message not
            // hidden and no receipt give showMessage true and showSlider true. Once a receipt
            // arrives, the slider, scroll view, frame layout and message are all hidden.
            if (!notLoading) {
                showMessage = false;
            }
            showSlider = notLoading ? noReceipt : false;
            if ((dirtyFlags & 0x74L) != 0) {
                if (showMessage) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            showMessage = false;
            showSlider = false;
        }
        // Reads the receipt again when the message may show. If the view model gave no LiveData,
        // it falls back to the value from the first read.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelReceiptLiveData = viewModel.getReceipt();
            }
            updateLiveDataRegistration(4, viewModelReceiptLiveData);
            noReceipt = (viewModelReceiptLiveData != null ? viewModelReceiptLiveData.getValue() : viewModelReceipt) == null;
        }
        long loadingDirtyFlags = dirtyFlags & 0x74L;
        // The message is visible only when showMessage and noReceipt both hold.
        boolean messageVisible = loadingDirtyFlags != 0 ? showMessage ? noReceipt : false : false;
        if ((dirtyFlags & 0x60L) != 0) {
            messageComponent.setEnabled(messageEnabled);
            TextViewBindingAdapter.setText(this.amountText, amountText);
        }
        if (loadingDirtyFlags != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(messageComponent, messageVisible);
            // The slider, scroll view and frame layout share one flag: they are visible only when
            // not loading and no receipt exists.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(slider, showSlider);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(scrollView, showSlider);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(frameContainer, showSlider);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.loadImageUrl(logoImage, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(loadingView, viewModelLoading);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener and slider text are set only on a full rebind, since neither depends on
            // view model state.
            slider.setSliderListener(mCallback);
            Slider sliderView = slider;
            BindingAdapters2.setSliderText(sliderView,
                    sliderView.getResources().getString(R.string.myshop_confirm_slider_text));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelContactDisplayName);
            TextViewBindingAdapter.setText(subtitleText, viewModelContactAliasCleaned);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(dateText, seenText);
        }
    }

    @Override
    public final void onIndexed(int index) {
        // The view model is read once into a local. With no view model, a completed slide does
        // nothing.
        MyShopConfirmViewModel viewModel = confirmViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirmPayment();
        }
    }
}
