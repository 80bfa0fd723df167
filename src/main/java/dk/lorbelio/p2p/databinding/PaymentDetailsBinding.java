/*
 * Drives a delivery-details section from a single ReceiptDeliveryData. setPayment stores the value
 * and requests a rebind, and executeBindings reads the email, phone number and delivery address
 * from it. The root's visibility follows whether a value is set, and the visibility of feeText and
 * dateText follows whether a delivery address exists. amountText receives the phone number and
 * statusText the email. The setter and a full invalidation both lead into the same single update
 * block.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState;

/**
 * Binds OnlinePaymentReceiptState.ReceiptDeliveryData to the phone number, email and delivery address
 * rows (the locals keep their first names: transactionId, maskedPan, providerTransactionId). Dirty bits: 0x1 is payment, 0x2 is a full invalidation.
 */
public class PaymentDetailsBinding extends PaymentStatusBinding {

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are the home-address title and body. They are found by id rather than by
        // binding tag.
        sViewsWithIds.put(R.id.tvOnlineReceiptDeliveryDetailsHomeAddressTitle, 5);
        sViewsWithIds.put(R.id.tvOnlineReceiptDeliveryDetailsHomeAddressBody, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;


    public PaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the four bound views at 1 to 4, and the two id-only views at
        // 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable-field slots are declared. The slot order in this call decides which
        // superclass field receives which view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feeText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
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
            // 0x2 falls inside the 0x3 mask used by executeBindings, so a full invalidation
            // redraws exactly what setPayment does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 33 is the only variable handled. Any other id returns false, and a value of another
        // type fails the cast.
        if (33 == variableId) {
            setPayment((OnlinePaymentReceiptState.ReceiptDeliveryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable OnlinePaymentReceiptState.ReceiptDeliveryData Payment) {
        // Stored in viewModelPayment, the superclass field that executeBindings reads.
        // notifyPropertyChanged(33) tells this binding's observers that the variable changed.
        this.viewModelPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setPayment that arrives
            // during this pass sets its bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String transactionId = null;
        OnlinePaymentReceiptState.ReceiptDeliveryData payment = this.viewModelPayment;
        java.lang.String maskedPan = null;
        java.lang.Object providerTransactionId = null;
        boolean paymentIsNotNull = false;
        boolean PaymentProviderTransactionIdIsNotNull = false;

        // Every bit this class sets (0x1 and 0x2) is inside 0x3, so each pass recomputes
        // everything. With a null payment, all three values stay null and both flags stay false.
        if ((dirtyFlags & 0x3L) != 0) {
            if(payment != null) {
                // read payment.email
                maskedPan = payment.getEmail();
                // read payment.phoneNumber
                transactionId = payment.getPhoneNumber();
                // read payment.deliveryAddress
                providerTransactionId = payment.getDeliveryAddress();
            }
            // read payment != null
            paymentIsNotNull = payment != null;
            // read payment.deliveryAddress != null
            PaymentProviderTransactionIdIsNotNull = providerTransactionId != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the visibility of these views depends on the payment being present; the two
            // texts below are written either way.
            VisibilityBindingAdapter.setVisible(this.rootLayout, paymentIsNotNull);
            VisibilityBindingAdapter.setVisible(this.feeText, PaymentProviderTransactionIdIsNotNull);
            VisibilityBindingAdapter.setVisible(this.dateText, PaymentProviderTransactionIdIsNotNull);
            TextViewBindingAdapter.setText(this.amountText, transactionId);
            TextViewBindingAdapter.setText(this.statusText, maskedPan);
        }
    }
}
