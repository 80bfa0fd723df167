/*
 * Shows a purchase overview's total and VAT total by observing two LiveData strings from a
 * GiftCardViewModel. setListItems stores the view model and sets bit 0x4. executeBindings then
 * fetches each LiveData, registers it under local field id 0 (total) or 1 (VAT) via
 * updateLiveDataRegistration, and writes its current value into emptyText or subtitleText. When a
 * registered LiveData emits, onFieldChange sets 0x1 or 0x2, so the next pass rewrites only that
 * text; 0x8 marks a full refresh.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import giftcard.GiftCardViewModel;

public class PurchaseOverviewBinding extends RecyclerListBinding {

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. The casts rely on slot 0
        // and slot 1 holding exactly the LiveData that executeBindings registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTotalVatLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three id-only slots: the RecyclerView and the two header TextViews.
        sViewsWithIds.put(R.id.rvPurchaseOverview, 3);
        sViewsWithIds.put(R.id.tvTotalHeader, 4);
        sViewsWithIds.put(R.id.tvTotalVatHeader, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PurchaseOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the two bound texts at 1 and 2, and the three id-only views at
        // 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PurchaseOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable-field slots, ids 0 and 1, which the LiveData registrations
        // use.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is covered by both the 0xd and 0xe masks, so a full invalidation refetches and
            // re-registers both LiveData objects.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setListItems((GiftCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItems(@Nullable GiftCardViewModel ListItems) {
        this.viewModelList = ListItems;
        synchronized(this) {
            // 0x4 is in both masks as well, because a new view model can change both LiveData
            // references.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LiveData totalVatLiveData = null;
        GiftCardViewModel viewModelList = this.viewModelList;
        java.lang.String viewModelListGetTotalVatLiveDataGetValue = null;
        java.lang.String totalLiveDataGetValue = null;
        LiveData totalLiveData = null;

        // 0xf is the union of all four bits and only guards the two inner blocks.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 (total emitted), 0x4 (new view model) and 0x8 (full refresh) combined.
            // Example: a VAT emission sets only 0x2, and 0x2 & 0xd = 0, so the total is neither
            // re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelList != null) {
                        // read viewModelList.getTotalLiveData()
                        totalLiveData = viewModelList.getTotalLiveData();
                    }
                    // Registration runs even when the LiveData is null. This replaces or removes
                    // whatever was registered in slot 0 before, for example the LiveData of a
                    // previous view model.
                    updateLiveDataRegistration(0, totalLiveData);


                if(totalLiveData != null) {
                    // read viewModelList.getTotalLiveData().getValue()
                    totalLiveDataGetValue = (java.lang.String) totalLiveData.getValue();
                }
            }
            // 0xe is 0x2 (VAT emitted), 0x4 and 0x8 combined, the VAT counterpart of the 0xd mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelList != null) {
                        // read viewModelList.getTotalVatLiveData()
                        totalVatLiveData = viewModelList.getTotalVatLiveData();
                    }
                    updateLiveDataRegistration(1, totalVatLiveData);


                if(totalVatLiveData != null) {
                    // read viewModelList.getTotalVatLiveData().getValue()
                    viewModelListGetTotalVatLiveDataGetValue = (java.lang.String) totalVatLiveData.getValue();
                }
            }
        }
        // Each write uses the same mask that decided its read, so a view is only touched when its
        // value was recomputed.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelListGetTotalVatLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, totalLiveDataGetValue);
        }
    }
    /** callback impl of onFieldChange */
    private boolean onChangeTotalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        // fieldId 0 signals a change of the LiveData's value. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /** callback impl of onFieldChange */
    private boolean onChangeTotalVatLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        // Marks only the VAT bit 0x2, so the next pass leaves the total and emptyText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
}
