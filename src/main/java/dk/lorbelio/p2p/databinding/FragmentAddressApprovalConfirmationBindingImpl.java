package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressApprovalData;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressData;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Dirty bits are 0x1 address data, 0x2 listener and 0x4 full invalidate. Text updates check 0x1 |
 * 0x4 = 0x5; the listener bit drives no view, since the listener is read only when the button is
 * clicked.
 */
public class FragmentAddressApprovalConfirmationBindingImpl extends FragmentAddressApprovalConfirmationBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 7 to 14 hold views that receive no bindings. Slot 0 is the layout root and 1 to 6
        // are tagged views, giving the total of 15.
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.wScrollView, 7);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.root, 8);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeader, 9);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvFullNameHeader, 10);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine1Header, 11);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressLine2Header, 12);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPostalCodeHeader, 13);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCityHeader, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public FragmentAddressApprovalConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private FragmentAddressApprovalConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing here is observed. New address values show only after
        // setAddressData is called again.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (FadingBottomEdgeScrollView) bindings[7]
        );
        this.confirmButton.setTag(null);
        // bindings[0] is the outer root; the ConstraintLayout at bindings[8] goes to the
        // superclass instead.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.line1Text.setTag(null);
        this.line3Text.setTag(null);
        this.postalCodeText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Sets only 0x4, so the first pass attaches the click listener and fills every text view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 goes to setAddressData and 176 to setListener. Any other id returns false.
        if (6 == variableId) {
            setAddressData((AddressApprovalData) variable);
        } else if (176 == variableId) {
            setListener((AddressApprovalConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddressData(@Nullable AddressApprovalData AddressData) {
        this.addressData = AddressData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Stored in the viewModel field; only bit 0x2 is set, which no view update checks.
     */
    public void setListener(@Nullable AddressApprovalConfirmationViewModel Listener) {
        this.viewModel = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the field at click time so the latest listener is used. With none set, the click is
     * ignored.
     */
    @Override
    public final void onPositionClick(int position, @NonNull View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressApprovalConfirmationViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.notifyConfirmed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // addressData
        AddressApprovalData addressData = this.addressData;
        // addressData != null
        boolean addressDataJavaLangObjectNull = false;
        // addressData != null ? addressData.getFullName() : null
        String addressDataJavaLangObjectNullAddressDataFullName = null;
        // addressData.getAddressData().getAddressLine2()
        String addressDataAddressDataAddressLine2 = null;
        // addressData.getAddressData()
        AddressData addressDataAddressData = null;
        // addressData.getAddressData().getAddressLine1()
        String addressDataAddressDataAddressLine1 = null;
        // addressData.getAddressData().getCity()
        String addressDataAddressDataCity = null;
        // addressData.getAddressData().getPostalCode()
        String addressDataAddressDataPostalCode = null;


        // A null addressData, or a null nested AddressData, leaves the matching strings null. The
        // text views are still updated with those nulls instead of keeping their old text.
        if ((dirtyFlags & 0x5L) != 0) {

            addressDataJavaLangObjectNull = (addressData) != (null);
            if (addressDataJavaLangObjectNull) {
                // read addressData.getAddressData()
                addressDataAddressData = addressData.getAddressData();

                // read addressData.getFullName()
                addressDataJavaLangObjectNullAddressDataFullName = addressData.getFullName();
            }

            if (addressDataAddressData != null) {
                // read addressData.getAddressData().getCity()
                addressDataAddressDataCity = addressDataAddressData.getCity();
                // read addressData.getAddressData().getAddressLine1()
                addressDataAddressDataAddressLine1 = addressDataAddressData.getAddressLine1();
                // read addressData.getAddressData().getAddressLine2()
                addressDataAddressDataAddressLine2 = addressDataAddressData.getAddressLine2();
                // read addressData.getAddressData().getPostalCode()
                addressDataAddressDataPostalCode = addressDataAddressData.getPostalCode();
            }
        }

        // Attached once; a later setListener needs no re-attach because onPositionClick reads the
        // field on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, addressDataAddressDataAddressLine1);
            TextViewBindingAdapter.setText(this.line1Text, addressDataAddressDataAddressLine2);
            TextViewBindingAdapter.setText(this.line3Text, addressDataAddressDataCity);
            TextViewBindingAdapter.setText(this.postalCodeText, addressDataJavaLangObjectNullAddressDataFullName);
            TextViewBindingAdapter.setText(this.emailText, addressDataAddressDataPostalCode);
        }
    }
}
