package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.PaymentConfirmedViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Date;

/**
 * Binds the payment confirmed screen, where only the date text depends on data. Bit 1 marks a new
 * view model and bit 2 a full rebind. Mask 3 reacts to either.
 */
public class FragmentInvoiceConfirmSuccessBindingImpl extends LottieConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 5 are only mapped by id. Slot 0 is the root and slot 1 is the date text.
        sparseIntArray.put(R.id.lavSuccess, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvBody, 4);
        sViewsWithIds.put(R.id.bConfirm, 5);
    }

    public FragmentInvoiceConfirmSuccessBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInvoiceConfirmSuccessBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 means this layout has no observable fields, which is why onFieldChange always
        // returns false.
        super(dataBindingComponent, view, 0, (Button) bindings[5], (LottieAnimationView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (176 != variableId) {
            return false;
        }
        setViewModel((PaymentConfirmedViewModel) variable);
        return true;
    }

    public void setViewModel(PaymentConfirmedViewModel paymentConfirmedViewModel) {
        this.viewModel = paymentConfirmedViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String formattedDate;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentConfirmedViewModel paymentConfirmedViewModel = this.viewModel;
        Date date = null;
        if ((dirtyFlags & 3) != 0) {
            if (paymentConfirmedViewModel != null) {
                date = paymentConfirmedViewModel.getPaymentDate();
            }
            // With no view model, the formatter receives a null date.
            formattedDate = DateAmountFormatter.formatDottedDate(date);
        } else {
            formattedDate = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, formattedDate);
        }
    }
}
