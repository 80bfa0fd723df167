/*
 * Binds the delivery-address settings screen to a SettingsAddressesViewModel, choosing among a
 * loading view, an address list, an empty-list text and an add button. The view model setter and
 * the two LiveData callbacks set bits in dirtyFlags (0x1 loading, 0x2 delivery data, 0x4 view
 * model, 0x8 full rebind) and request a rebind. executeBindings takes and clears those bits and
 * always reads the loading value first. That value decides, through extra bits 0x10 to 0x80 kept
 * in a local copy, whether the delivery data is read at all, so the list and the empty text appear
 * only when not loading.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.util.List;

public class FragmentSettingsAddressesBinding extends DeliveryAddressSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all 5 slots come from binding tags.
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set; the constructor replaces this with 0x8 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentSettingsAddressesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: loading at 0 and user delivery data at 1.
        super(bindingComponent, root, 2
            , (FloatingActionButton) bindings[3]
            , (LoadingView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (CoordinatorLayout) bindings[0]
            );
        this.addButton.setTag(null);
        this.loadingView.setTag(null);
        this.addressList.setTag(null);
        this.emptyView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // 0x8 matches every mask tested in executeBindings, forcing a full refresh.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers follow the updateLiveDataRegistration calls in executeBindings;
                // any other slot returns false.
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUserDeliveryData((MutableLiveData<UserDeliveryData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        // Only field id 0 sets the bit; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDeliveryData(MutableLiveData<UserDeliveryData> UserDeliveryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the variable id of the view model; any other id returns false.
        if (176 == variableId) {
            setDeliveryAddressViewModel((SettingsAddressesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeliveryAddressViewModel(@Nullable SettingsAddressesViewModel DeliveryAddressViewModel) {
        this.deliveryAddressViewModel = DeliveryAddressViewModel;
        synchronized(this) {
            // 0x4 falls inside mask 0xf, so a new view model re-reads both LiveData values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock, so a change made during this pass sets bits
            // for the next one.
            this.dirtyFlags = 0;
        }
        SettingsAddressesViewModel deliveryAddressViewModel = this.deliveryAddressViewModel;
        // Any of the four change bits re-reads loading, even a delivery-data change alone, because
        // the list and empty-text visibility depend on both values.
        long viewModelDirty = dirtyFlags & 0xfL;
        List<Address> DeliveryAddresses = null;
        Boolean LoadingValue;
        boolean notLoading;

        if (viewModelDirty != 0) {
                // read deliveryAddressViewModel.Loading
                LiveData Loading = deliveryAddressViewModel != null ? deliveryAddressViewModel.getLoading() : null;

                // Slot 0 now observes the loading data of the current view model.
                updateLiveDataRegistration(0, Loading);

                // read deliveryAddressViewModel.Loading.getValue()
                LoadingValue = Loading != null ? (Boolean) Loading.getValue() : null;
                // read !ViewBindings.safeUnbox(deliveryAddressViewModel.Loading.getValue())
                notLoading = !ViewDataBinding.safeUnbox(LoadingValue);

                if (viewModelDirty != 0) {
                    if (notLoading) {
                            // Not loading sets 0x20 and 0x80, the bits that allow the delivery
                            // data to be read below; loading sets 0x10 and 0x40 instead, which
                            // leaves it unread.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        else {
                // Reached only when no bit in 0xf is set, and then none of the view updates below
                // run.
                LoadingValue = null;
                notLoading = false;
        }

        boolean DeliveryAddressesIsEmpty;
        boolean DeliveryAddressesIsNotEmpty;
        // the addresses are only read while not loading
        if ((dirtyFlags & 0xa0L) != 0) {
                // read deliveryAddressViewModel.UserDeliveryData
                LiveData UserDeliveryData = deliveryAddressViewModel != null ? deliveryAddressViewModel.getUserDeliveryData() : null;

                // Slot 1 is registered only in this branch, so while loading the delivery data is
                // neither read nor re-registered in this pass.
                updateLiveDataRegistration(1, UserDeliveryData);

                // read deliveryAddressViewModel.UserDeliveryData.getValue()
                UserDeliveryData UserDeliveryDataValue = UserDeliveryData != null ? (UserDeliveryData) UserDeliveryData.getValue() : null;

                // read deliveryAddressViewModel.UserDeliveryData.getValue().getDeliveryAddresses()
                if (UserDeliveryDataValue != null) {
                    // A null delivery-data value leaves the address list null.
                    DeliveryAddresses = UserDeliveryDataValue.getDeliveryAddresses();
                }
                // read deliveryAddressViewModel.UserDeliveryData.getValue().getDeliveryAddresses().isEmpty()
                DeliveryAddressesIsEmpty = DeliveryAddresses != null ? DeliveryAddresses.isEmpty() : false;
                // A null list gives isEmpty false and so not-empty true. Example: when not
                // loading, a null list shows the address list and hides the empty text, and an
                // empty list does the reverse.
                DeliveryAddressesIsNotEmpty = (dirtyFlags & 0x20L) != 0 ? !DeliveryAddressesIsEmpty : false;
        }
        else {
                // While loading, both flags stay false, which hides the list and the empty text.
                DeliveryAddressesIsEmpty = false;
                DeliveryAddressesIsNotEmpty = false;
        }

        long bindDirty = dirtyFlags & 0xfL;
        boolean addressListVisible = false;
        boolean emptyTextVisible = false;
        if (bindDirty != 0) {
                // Example: loading false with three addresses shows the list and hides the empty
                // text; loading true hides both, whatever the data holds.
                addressListVisible = notLoading && DeliveryAddressesIsNotEmpty;
                emptyTextVisible = notLoading && DeliveryAddressesIsEmpty;
        }

        if ((dirtyFlags & 0xdL) != 0) {
                // Runs for a loading, view model or full change but not for a delivery-data change
                // alone; a null loading value unboxes to false, so the add button shows while
                // loadingView receives null.
                VisibilityAdapter.setVisible(this.addButton, notLoading);
                VisibilityAdapter.setVisible(this.loadingView, LoadingValue);
        }
        if (bindDirty != 0) {
                VisibilityAdapter.setVisible(this.addressList, addressListVisible);
                VisibilityAdapter.setVisible(this.emptyView, emptyTextVisible);
        }
    }
}
