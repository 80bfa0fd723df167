package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class ViewInvoiceFailureReceiptBindingImpl extends InvoiceFailureReceiptBinding {
    /**
     * Seven slots: the root at 0, the inner layout at 1, the message at 2, the two included
     * layouts at 3 and 4, and the id-only views at 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 1 content change, 2 header change, 4 receipt data change, 8 view model, 16 full
     * rebind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout4;

    static {
        INCLUDES.setIncludes(1, new String[]{"view_p2b_receipt_header", "view_invoice_receipt_content"},
                new int[]{3, 4}, new int[]{R.layout.view_p2b_receipt_header,
                        R.layout.view_invoice_receipt_content});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view, 5);
        VIEWS_WITH_IDS.put(R.id.receipt_bottom, 6);
    }

    public ViewInvoiceFailureReceiptBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ViewInvoiceFailureReceiptBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 3, (View) objArr[6], (TextContainerBinding) objArr[4], (TextView) objArr[2], (SpaceDetailBinding) objArr[3], (ConstraintLayout) objArr[1], (View) objArr[5]);
        this.rootLayout4 = (ConstraintLayout) objArr[0];
        this.rootLayout4.setTag(null);
        setContainedBinding(this.header);
        this.messageText.setTag(null);
        setContainedBinding(this.footer);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    private boolean onChangeHeader(TextContainerBinding header, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangeContent(SpaceDetailBinding content, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInvoiceData(androidx.lifecycle.MutableLiveData<GetInvoiceReceiptResponse> receipt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here too.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind also resets both included layouts before this binding is rescheduled.
            this.mDirtyFlags = 16;
        }
        this.footer.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field ids 0 and 1 are the included layouts. Id 2 is the receipt LiveData, passed
        // in q under the same id.
        switch (localFieldId) {
            case 0:
                return onChangeContent((SpaceDetailBinding) object, index);
            case 1:
                return onChangeHeader((TextContainerBinding) object, index);
            case 2:
                return onChangeInvoiceData((androidx.lifecycle.MutableLiveData) object, index);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.footer.setLifecycleOwner(owner);
        this.header.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean z;
        if (176 == variableId) {
            setViewModel((InvoiceFailureReceiptViewModel) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setViewModel(InvoiceFailureReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        Date date = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InvoiceFailureReceiptViewModel invoiceFailureReceiptViewModel = this.viewModel;
        String str = null;
        String str2 = null;
        String str3 = null;

        LiveData<GetInvoiceReceiptResponse> invoiceData = null;
        // 28 = 4 | 8 | 16: the receipt data changed, the view model was replaced, or a full rebind
        // is pending.
        long j2 = j & 28;
        if (j2 != 0) {
            // A null view model leaves the LiveData, the receipt and all three derived values
            // null. The null date and amount are still passed to the formatters.
            if (invoiceFailureReceiptViewModel != null) {
                invoiceData = invoiceFailureReceiptViewModel.getReceipt();
            }
            updateLiveDataRegistration(2, invoiceData);
            GetInvoiceReceiptResponse receipt = invoiceData != null ? invoiceData.getValue() : null;
            BigDecimal amount = null;
            if (receipt != null) {
                date = receipt.getPaymentDate();
                str2 = receipt.getInvoiceIssuerName();
                amount = receipt.getTotalAmount();
            }
            str = DateAmountFormatter.formatDateAndTimeSeparated(date, "·");
            str3 = DateAmountFormatter.formatAmountWithCurrency(amount);
        }
        if (j2 != 0) {
            this.header.setText(str2);
            TextViewBindingAdapter.setText(this.messageText, str);
            this.footer.setTitle(str3);
        }
        // The selected state is a constant, so it is set only on a full rebind.
        if ((j & 16) != 0) {
            this.footer.setSelected(Boolean.FALSE);
        }
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
