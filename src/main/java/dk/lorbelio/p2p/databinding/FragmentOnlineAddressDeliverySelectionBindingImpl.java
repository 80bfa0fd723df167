package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindingAdapter;

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliverySelectionViewModel;

import java.util.List;

/**
 * Binds the payment information view model to the loading view and the items recycler. Pending
 * work is kept as bits in mDirtyFlags: 0x1 to 0x8 come from changes, and 0x10 to 0x80 are derived
 * inside executeBindings() only.
 */
public class FragmentOnlineAddressDeliverySelectionBindingImpl extends PaymentInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 must match the bindings[3] cast to FloatingActionButton in the constructor.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.addButton, 3);
    }
    // views
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set, so the binding counts as dirty before the constructor's invalidateAll() narrows this
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    public FragmentOnlineAddressDeliverySelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: root 0, recycler 1, loading view 2, button 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineAddressDeliverySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed LiveData slots, matching local ids 0 and 1 in onFieldChange and in
        // executeBindings().
        super(bindingComponent, root, 2
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemsRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the binding dirty; any other id is reported as not handled.
     */
    private boolean onChangeCanCreateAddress(MutableLiveData<Boolean> CanCreateAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryData(MutableLiveData<UserDeliveryData> DeliveryData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateLiveDataRegistration in executeBindings(): 0 for the loading
        // LiveData, 1 for the delivery data.
        switch (localFieldId) {
            case 0 :
                return onChangeCanCreateAddress((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDeliveryData((MutableLiveData<UserDeliveryData>) object, fieldId);
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR, so any pending bits are replaced by the full
                // rebind bit.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId , Object variable)  {
        boolean variableSet = true;
        // 176 is the only variable id accepted; any other id returns false and the value is
        // dropped.
        if (176 == variableId) {
            setPaymentInformation((OnlineAddressDeliverySelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentInformation(OnlineAddressDeliverySelectionViewModel PaymentInformation) {
        // The field is assigned before the dirty bit is set, so a pass that sees 0x4 also sees the
        // new view model.
        this.viewModel = PaymentInformation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under one lock means changes raised during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: loading changed, 0x2: delivery data changed, 0x4: view model set, 0x8: full rebind
        OnlineAddressDeliverySelectionViewModel PaymentInformation = FragmentOnlineAddressDeliverySelectionBindingImpl.this.viewModel;
        long batchFlags = dirtyFlags & 0xfL;
        List<Address> DeliverAddresses = null;
        boolean itemsVisible = false;
        Boolean isLoading;
        boolean notLoading;
        if (batchFlags != 0L) {
            LiveData loadingData;
            if (PaymentInformation != null) {
                loadingData = PaymentInformation.getLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                isLoading = (Boolean) loadingData.getValue();
            } else {
                isLoading = null;
            }
            // A null view model, LiveData or value counts as not loading.
            notLoading = !ViewDataBinding.safeUnbox(isLoading);
            if (batchFlags != 0L) {
                // 0x80 (not loading) gates the delivery data read below. While loading, delivery
                // data is neither read nor registered.
                if (notLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            isLoading = null;
            notLoading = false;
        }
        LiveData deliveryData;
        UserDeliveryData deliveryDataValue;
        boolean hasDeliveryData;
        if ((dirtyFlags & 0x80L) != 0L) {
            if (PaymentInformation != null) {
                deliveryData = PaymentInformation.getDeliveryData();
            } else {
                deliveryData = null;
            }
            updateLiveDataRegistration(1, deliveryData);
            if (deliveryData != null) {
                deliveryDataValue = (UserDeliveryData) deliveryData.getValue();
            } else {
                deliveryDataValue = null;
            }
            hasDeliveryData = deliveryDataValue != null;
        } else {
            deliveryData = null;
            deliveryDataValue = null;
            hasDeliveryData = false;
        }
        long visibilityFlags = dirtyFlags & 0xfL;
        if (visibilityFlags != 0L) {
            // Loading wins: the recycler is hidden while loading, whatever the delivery data
            // holds.
            if (!notLoading) {
                hasDeliveryData = false;
            }
            if (visibilityFlags != 0L) {
                if (hasDeliveryData) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            hasDeliveryData = false;
        }
        boolean addressesNotEmpty;
        // 0x20 is only set when not loading and delivery data is non-null, so it implies 0x80 was
        // handled above.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (PaymentInformation != null) {
                deliveryData = PaymentInformation.getDeliveryData();
            }
            updateLiveDataRegistration(1, deliveryData);
            if (deliveryData != null) {
                deliveryDataValue = (UserDeliveryData) deliveryData.getValue();
            }
            if (deliveryDataValue != null) {
                DeliverAddresses = deliveryDataValue.getDeliveryAddresses();
            }
            // A null address list counts as not empty. Examples: 2 addresses gives visible, 0
            // addresses gives hidden, a null list gives visible.
            addressesNotEmpty = !(DeliverAddresses != null ? DeliverAddresses.isEmpty() : false);
        } else {
            addressesNotEmpty = false;
        }
        long bindFlags = 0xfL & dirtyFlags;
        if (bindFlags != 0L && hasDeliveryData) {
            itemsVisible = addressesNotEmpty;
        }
        // 0xd is 0x1, 0x4 and 0x8, so a change to the delivery data alone leaves the loading view
        // untouched.
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapter.setVisible(this.loadingView, isLoading);
        }
        // Any of the four source bits re-applies the recycler visibility, including a change to
        // the delivery data alone.
        if (bindFlags != 0L) {
            ViewBindingAdapter.setVisible(this.itemsRecycler, itemsVisible);
        }
    }
}
