package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.design.component.message.MessageComponentConfiguration;
import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.ui.request.RequestConfirmViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

public class FragmentRequestConfirmBindingImpl extends MessageReceiptBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views looked up only by id go in slots 9–12 of the 13-slot bindings array.
        sViewsWithIds.put(R.id.svPrinter, 9);
        sViewsWithIds.put(R.id.rpRequestReceipt, 10);
        sViewsWithIds.put(R.id.rvRecipients, 11);
        sViewsWithIds.put(R.id.cMessage, 12);
    }

    private final android.view.View.OnClickListener mCallback;
    private FragmentRequestConfirmBindingImpl.SliderListenerImpl mSliderListener;
    /**
     * Stored bits: 0x1–0x10 are slots 0–4, 0x20 is the receipt (slot 5), 0x40 is loading (slot 6),
     * 0x100 is a new requestModel and 0x200 is a full invalidate. Bits from 0x400 up are set only
     * on the local copy in executeBindings, to record which branch a condition took.
     */
    private long mDirtyFlags = -1L;

    public FragmentRequestConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));

    }

    private FragmentRequestConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (MessageComponent) bindings[12]
                , (Group) bindings[8]
                , (ImageView) bindings[5]
                , (LoadingView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ReceiptPrinter) bindings[10]
                , (RecyclerView) bindings[11]
                , (Slider) bindings[7]
                , (ScrollView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[4]
        );
        this.detailsGroup.setTag(null);
        this.iconImage.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.slider.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // A click on footerLayout comes back as onPositionClick with id 1.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setMessageModel((MessageComponentConfiguration) variable);
        } else if (176 == variableId) {
            setRequestItem((RequestConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessageModel(MessageComponentConfiguration messageModel) {
        this.mMessageModel = messageModel;

    }

    public void setRequestItem(RequestConfirmViewModel requestModel) {
        this.mRequestModel = requestModel;
        synchronized (this) {
            // 0x100 is part of every mask, so a new model re-reads all seven LiveData slots.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are: 0 and 1 splitEnabled, 2 hasMobilePayUsers, 3 totalAmount, 4
        // recipientsAmountsLinked, 5 receipt, 6 isLoadingState.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAmountOne((NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelAmountTwo((NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelTotal((androidx.lifecycle.LiveData<java.math.BigDecimal>) object, fieldId);
            case 4:
                return onChangeViewModelSplit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelReceipt((MutableLiveData<RequestReceipt>) object, fieldId);
            case 6:
                return onChangeViewModelEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAmountOne(NonNullLiveData<java.lang.Boolean> ViewModelAmountOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAmountTwo(NonNullLiveData<java.lang.Boolean> ViewModelAmountTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTotal(androidx.lifecycle.LiveData<java.math.BigDecimal> ViewModelTotal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSplit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSplit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelReceipt(MutableLiveData<RequestReceipt> ViewModelReceipt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestConfirmViewModel viewModel = mRequestModel;
        boolean viewModelSplitEnabledGetValueBoolean;
        String totalAmountLabel;
        boolean viewModelHasMobilePayUsersGetValueBoolean;
        String totalAmountText;
        boolean viewModelAmountsLinkedGetValueBoolean;
        int statusTextColor;
        int iconTintColor;
        FragmentRequestConfirmBindingImpl.SliderListenerImpl sliderListener;
        LiveData<Boolean> viewModelLoading;
        Boolean viewModelLoadingGetValue;
        boolean notLoading;

        // 0x37f covers every stored bit.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x361 is full invalidate, new model, loading, receipt or slot 0. The footer depends
            // on all of these.
            if ((dirtyFlags & 0x361L) != 0) {

                NonNullLiveData<Boolean> viewModelSplitEnabled;
                if (viewModel != null) {
                    // read viewModel.splitEnabled
                    viewModelSplitEnabled = viewModel.getSplitEnabled();
                } else {
                    viewModelSplitEnabled = null;
                }
                // Slots 0 and 1 both observe getSplitEnabled(), so one change to it sets both 0x1
                // and 0x2.
                updateLiveDataRegistration(0, viewModelSplitEnabled);


                // read safeUnbox(viewModel.splitEnabled.getValue())
                viewModelSplitEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSplitEnabled != null ? viewModelSplitEnabled.getValue() : null);
                if ((dirtyFlags & 0x361L) != 0) {
                    if (viewModelSplitEnabledGetValueBoolean) {
                        // 0x8000 records that split is on and enables the second loading read
                        // below. 0x4000 records that it is off.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                viewModelSplitEnabledGetValueBoolean = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                NonNullLiveData<Boolean> viewModelSplitEnabled1;
                if (viewModel != null) {
                    // read viewModel.splitEnabled
                    viewModelSplitEnabled1 = viewModel.getSplitEnabled();
                } else {
                    viewModelSplitEnabled1 = null;
                }
                updateLiveDataRegistration(1, viewModelSplitEnabled1);


                boolean splitEnabled = ViewDataBinding.safeUnbox(viewModelSplitEnabled1 != null ? viewModelSplitEnabled1.getValue() : null);
                if ((dirtyFlags & 0x302L) != 0) {
                    // 0x200000 and 0x100000 record which label resource was picked.
                    dirtyFlags |= splitEnabled ? 0x200000L : 0x100000L;
                }


                // split or request total label, depending on viewModel.splitEnabled
                totalAmountLabel = dateText.getResources().getString(splitEnabled ? R.string.p2p_split_total_amount_text : R.string.p2p_request_total_amount_text);
            } else {
                totalAmountLabel = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                LiveData<Boolean> viewModelHasMobilePayUsers;
                if (viewModel != null) {
                    // read viewModel.hasMobilePayUsers
                    viewModelHasMobilePayUsers = viewModel.getHasMobilePayUsers();
                } else {
                    viewModelHasMobilePayUsers = null;
                }
                updateLiveDataRegistration(2, viewModelHasMobilePayUsers);


                // read safeUnbox(viewModel.hasMobilePayUsers.getValue())
                viewModelHasMobilePayUsersGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHasMobilePayUsers != null ? viewModelHasMobilePayUsers.getValue() : null);
            } else {
                viewModelHasMobilePayUsersGetValueBoolean = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                LiveData<BigDecimal> viewModelTotal;
                if (viewModel != null) {
                    // read viewModel.totalAmount
                    viewModelTotal = viewModel.getTotalAmount();
                } else {
                    viewModelTotal = null;
                }
                updateLiveDataRegistration(3, viewModelTotal);


                // read DateAmountFormatter.formatAmount(viewModel.totalAmount.getValue())
                totalAmountText = DateAmountFormatter.formatAmount(viewModelTotal != null ? viewModelTotal.getValue() : null);
            } else {
                totalAmountText = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                LiveData<Boolean> viewModelAmountsLinked;
                if (viewModel != null) {
                    // read viewModel.recipientsAmountsLinked
                    viewModelAmountsLinked = viewModel.getRecipientsAmountsLinked();
                } else {
                    viewModelAmountsLinked = null;
                }
                updateLiveDataRegistration(4, viewModelAmountsLinked);


                // read safeUnbox(viewModel.recipientsAmountsLinked.getValue())
                viewModelAmountsLinkedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelAmountsLinked != null ? viewModelAmountsLinked.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelAmountsLinkedGetValueBoolean) {
                        // 0x2000 and 0x20000 record that the amounts are linked; 0x1000 and
                        // 0x10000 record that they are not.
                        dirtyFlags |= 0x2000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    }
                }

                // mp_blue when the amounts are linked, dark_blue_60 otherwise
                statusTextColor = viewModelAmountsLinkedGetValueBoolean ? getColorFromResource(statusText, R.color.mp_blue) : getColorFromResource(statusText, R.color.dark_blue_60);
                iconTintColor = viewModelAmountsLinkedGetValueBoolean ? getColorFromResource(iconImage, R.color.mp_blue) : getColorFromResource(iconImage, R.color.dark_blue_60);
            } else {
                statusTextColor = 0;
                viewModelAmountsLinkedGetValueBoolean = false;
                iconTintColor = 0;
            }
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // One SliderListenerImpl is reused across rebinds. With no model, the slider gets
                // a null listener.
                sliderListener = ((mSliderListener == null) ? (mSliderListener = new FragmentRequestConfirmBindingImpl.SliderListenerImpl()) : mSliderListener).setValue(viewModel);
            } else {
                sliderListener = null;
            }
            if ((dirtyFlags & 0x360L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoadingState();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(6, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }


                // read !safeUnbox(viewModel.loading.getValue())
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if ((dirtyFlags & 0x360L) != 0) {
                    if (notLoading) {
                        // 0x80000 means not loading, 0x40000 means loading. The 0x80000 bit gates
                        // the receipt read below.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                viewModelLoading = null;
                viewModelLoadingGetValue = null;
                notLoading = false;
            }
        } else {
            totalAmountLabel = null;
            viewModelHasMobilePayUsersGetValueBoolean = false;
            viewModelSplitEnabledGetValueBoolean = false;
            statusTextColor = 0;
            totalAmountText = null;
            viewModelLoading = null;
            viewModelLoadingGetValue = null;
            viewModelAmountsLinkedGetValueBoolean = false;
            iconTintColor = 0;
            sliderListener = null;
            notLoading = false;
        }
        boolean receiptMissing;
        // When only slot 0 changed, the 0x360 block did not run and notLoading is still false.
        // Loading is read again here so splitEnabledAndNotLoading is correct.
        if ((dirtyFlags & 0x8000L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(6, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }


            receiptMissing = true;
            // read !safeUnbox(viewModel.loading.getValue())
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if ((dirtyFlags & 0x360L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            receiptMissing = true;
        }

        boolean splitEnabledAndNotLoading;
        if ((dirtyFlags & 0x361L) != 0) {

            // read safeUnbox(viewModel.splitEnabled.getValue()) ? !safeUnbox(viewModel.loading.getValue()) : false
            splitEnabledAndNotLoading = viewModelSplitEnabledGetValueBoolean ? notLoading : false;
            if ((dirtyFlags & 0x361L) != 0) {
                if (splitEnabledAndNotLoading) {
                    // 0x800 means split is on and nothing is loading. It also enables the receipt
                    // read.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            splitEnabledAndNotLoading = false;
        }
        // The receipt is read and observed only when not loading (0x80000) or when split is on and
        // not loading (0x800). Otherwise receiptMissing is false, which hides both details and
        // footer.
        if ((dirtyFlags & 0x80800L) != 0) {

            MutableLiveData<RequestReceipt> viewModelReceipt;
            if (viewModel != null) {
                // read viewModel.receipt
                viewModelReceipt = viewModel.getReceipt();
            } else {
                viewModelReceipt = null;
            }
            updateLiveDataRegistration(5, viewModelReceipt);


            // read viewModel.receipt.getValue() == null
            if ((viewModelReceipt != null ? viewModelReceipt.getValue() : null) != null) {
                receiptMissing = false;
            }
        } else {
            receiptMissing = false;
        }

        long footerFlags = dirtyFlags & 0x361L;
        // Example: split on, not loading, receipt null gives showFooter true and showDetails true.
        // Once a receipt arrives, both become false. While loading, both are false.
        boolean showFooter = footerFlags != 0 && splitEnabledAndNotLoading ? receiptMissing : false;
        long detailsFlags = dirtyFlags & 0x360L;
        boolean showDetails = detailsFlags != 0 && notLoading ? receiptMissing : false;
        if (detailsFlags != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.detailsGroup, showDetails);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // setImageTintList needs API 21; below that the icon keeps its layout tint.
            if (getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
            }
            this.statusText.setTextColor(statusTextColor);
            // The footer is clickable only while the amounts are linked.
            ViewBindingAdapter.setOnClick(this.footerLayout, mCallback, viewModelAmountsLinkedGetValueBoolean);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // loadingView gets the raw loading Boolean, which may be null.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.slider.setEnabled(viewModelHasMobilePayUsersGetValueBoolean);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.slider.setSliderListener(sliderListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, totalAmountText);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, totalAmountLabel);
        }
        if (footerFlags != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.footerLayout, showFooter);
        }
    }

    /**
     * The position and view arguments are ignored. Any click resets the form, and with no model it
     * does nothing.
     */
    @Override
    public final void onPositionClick(int callbackArg, View callbackArg1) {
        // viewModel
        final RequestConfirmViewModel viewModel = mRequestModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.resetForm();
        }
    }

    public static class SliderListenerImpl implements SliderChangeListener {
        private RequestConfirmViewModel value;

        @Override
        public void onSliderUpdated() {
            // value is never null here: setValue hands out this instance only for a non-null
            // model.
            this.value.requestPayment();
        }

        public FragmentRequestConfirmBindingImpl.SliderListenerImpl setValue(RequestConfirmViewModel value) {
            this.value = value;
            // Returning null lets the caller pass a null listener straight to the slider when
            // there is no model.
            return value == null ? null : this;
        }
    }
}
