package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

/**
 * Binds the invoice context screen. Texts come from the view model's invoice context response, and
 * the visibility of the detail views comes from its expanded LiveData.
 */
public class FragmentInvoiceContextReceiptBindingImpl extends InvoiceDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView tvTotalAmount;
    private final TextView tvTotalExcludingVat;
    private final Space detailsSpace;
    private final TextView tvInvoiceNumber;
    private final TextView tvInvoiceDate;
    private final TextView tvInvoiceDueDate;
    private final TextView tvInvoiceTotal;
    // Dirty bits: 1 expanded, 2 invoice context, 4 view model, 8 rebind everything
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each id maps a view to a fixed slot of the bindings array. The slot must match the cast
        // applied to it in the private constructor, e.g. receipt_top at 18 becomes the
        // ConstraintLayout passed to the superclass.
        sparseIntArray.put(R.id.receipt_top, 18);
        viewsWithIds.put(R.id.iv_logo, 19);
        viewsWithIds.put(R.id.iv_details_divider, 20);
        viewsWithIds.put(R.id.tv_label_invoice_number, 21);
        viewsWithIds.put(R.id.tv_label_invoice_date, 22);
        viewsWithIds.put(R.id.tv_label_invoice_due_date, 23);
        viewsWithIds.put(R.id.tv_label_invoice_total, 24);
        viewsWithIds.put(R.id.iv_dashed_line_bg, 25);
        viewsWithIds.put(R.id.iv_dashed_line, 26);
        viewsWithIds.put(R.id.receipt_bottom, 27);
    }

    public FragmentInvoiceContextReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the slot count and must stay above the highest slot used, 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means a bind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the expanded LiveData and 1 the invoice context LiveData, matching the
        // ids passed to updateLiveDataRegistration in executeBindings.
        if (localFieldId == 0) {
            return onLoadingChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onContextResponseChanged((MutableLiveData) object, fieldId);
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only field id 0, a change of the whole observed value, marks the binding dirty.
        // Returning true makes the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onContextResponseChanged(MutableLiveData<GetInvoiceContextResponse> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only id 176 is accepted, the same id setViewModel notifies. Other ids return false and
        // leave the binding unchanged.
        if (176 != variableId) {
            return false;
        }
        setViewModel((InvoiceContextViewModel) variable);
        return true;
    }

    @Override // dk.lorbelio.p2p.databinding.InvoiceDetailsBinding
    public void setViewModel(InvoiceContextViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock, so a change that lands during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InvoiceContextViewModel viewModel = this.viewModel;
        boolean isVisible = false;
        String invoiceIssuerName;
        String merchantVatText;
        String vatText;
        String zipCodeAndCity;
        Boolean isExpanded;
        String issueDateText;
        String invoiceIssuerAddress;
        String totalAmountText;
        String comment;
        String dueDateText;
        String invoiceNumber;
        // 15 covers every bit. 13 is expanded, view model or full rebind, and 14 is invoice
        // context, view model or full rebind. An expanded toggle alone therefore re-runs only the
        // visibility part, not the text formatting.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData expandedLiveData;
                if (viewModel != null) {
                    expandedLiveData = viewModel.getExpandedState();
                } else {
                    expandedLiveData = null;
                }
                // Registering a null LiveData releases the one observed for slot 0, so a cleared
                // or replaced view model stops driving this binding.
                updateLiveDataRegistration(0, expandedLiveData);
                if (expandedLiveData != null) {
                    isExpanded = (Boolean) expandedLiveData.getValue();
                } else {
                    isExpanded = null;
                }
                // A null expanded value unboxes to false, so tvShowMore is shown while collapsed
                // and also when there is no view model or no value yet.
                isVisible = !ViewDataBinding.safeUnbox(isExpanded);
            } else {
                isVisible = false;
                isExpanded = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData invoiceContextResponse;
                if (viewModel != null) {
                    invoiceContextResponse = viewModel.getInvoiceContextState();
                } else {
                    invoiceContextResponse = null;
                }
                updateLiveDataRegistration(1, invoiceContextResponse);
                GetInvoiceContextResponse response;
                if (invoiceContextResponse != null) {
                    response = (GetInvoiceContextResponse) invoiceContextResponse.getValue();
                } else {
                    response = null;
                }
                BigDecimal totalAmount;
                BigDecimal totalAmountExcludingVat;
                String issueDate;
                String invoiceIssuerCity;
                String merchantVatNumber;
                String invoiceIssuerZipcode;
                String dueDate;
                if (response != null) {
                    invoiceIssuerAddress = response.getInvoiceIssuerAddress();
                    issueDate = response.getIssueDate();
                    totalAmount = response.getTotalAmount();
                    invoiceIssuerCity = response.getInvoiceIssuerCity();
                    merchantVatNumber = response.getMerchantVatNumber();
                    invoiceNumber = response.getInvoiceNumber();
                    totalAmountExcludingVat = response.getTotalAmountExcludingVat();
                    invoiceIssuerZipcode = response.getInvoiceIssuerZipcode();
                    comment = response.getComment();
                    dueDate = response.getDueDate();
                    invoiceIssuerName = response.getInvoiceIssuerName();
                } else {
                    invoiceIssuerZipcode = null;
                    comment = null;
                    invoiceIssuerCity = null;
                    merchantVatNumber = null;
                    dueDate = null;
                    issueDate = null;
                    invoiceIssuerName = null;
                    invoiceIssuerAddress = null;
                    totalAmount = null;
                    invoiceNumber = null;
                    totalAmountExcludingVat = null;
                }
                if (viewModel != null) {
                    issueDateText = viewModel.formatDate(issueDate);
                    dueDateText = viewModel.formatDate(dueDate);
                } else {
                    dueDateText = null;
                    issueDateText = null;
                }
                // The same formatted total feeds both tvTotalAmount and tvInvoiceTotal.
                totalAmountText = DateAmountFormatter.formatAmountWithCurrency(totalAmount);
                // The merchant VAT number is inserted into the invoice_company_number string
                // resource with String.format.
                merchantVatText = String.format(this.noteText.getResources().getString(R.string.invoice_company_number), merchantVatNumber);
                vatText = DateAmountFormatter.formatAmountWithCurrency(totalAmountExcludingVat);
                // Example: zipcode 8000 and city Aarhus give "8000 Aarhus".
                String zipCodeWithSpace = invoiceIssuerZipcode + " ";
                zipCodeAndCity = zipCodeWithSpace + invoiceIssuerCity;
            } else {
                invoiceNumber = null;
                issueDateText = null;
                dueDateText = null;
                invoiceIssuerAddress = null;
                zipCodeAndCity = null;
                merchantVatText = null;
                comment = null;
                vatText = null;
                totalAmountText = null;
                invoiceIssuerName = null;
            }
        } else {
            invoiceNumber = null;
            issueDateText = null;
            dueDateText = null;
            invoiceIssuerAddress = null;
            zipCodeAndCity = null;
            merchantVatText = null;
            comment = null;
            vatText = null;
            totalAmountText = null;
            isExpanded = null;
            invoiceIssuerName = null;
        }
        // Texts are rewritten only when the response or view model changed, or on a full rebind.
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalAmount, totalAmountText);
            TextViewBindingAdapter.setText(this.tvTotalExcludingVat, vatText);
            TextViewBindingAdapter.setText(this.tvInvoiceNumber, invoiceNumber);
            TextViewBindingAdapter.setText(this.tvInvoiceDate, issueDateText);
            TextViewBindingAdapter.setText(this.tvInvoiceDueDate, dueDateText);
            TextViewBindingAdapter.setText(this.tvInvoiceTotal, totalAmountText);
            TextViewBindingAdapter.setText(this.dateText, invoiceIssuerAddress);
            TextViewBindingAdapter.setText(this.noteText, merchantVatText);
            TextViewBindingAdapter.setText(this.referenceText, invoiceIssuerName);
            TextViewBindingAdapter.setText(this.amountText, zipCodeAndCity);
            TextViewBindingAdapter.setText(this.commentText, comment);
        }
        // Every detail view follows the expanded value, and only tvShowMore takes the inverse.
        if ((dirtyFlags & 13) != 0) {
            VisibilityAdapter.setVisibility(this.tvTotalAmount, isExpanded);
            VisibilityAdapter.setVisibility(this.tvTotalExcludingVat, isExpanded);
            VisibilityAdapter.setVisibility(this.detailsSpace, isExpanded);
            VisibilityAdapter.setVisibility(this.articlesList, isExpanded);
            VisibilityAdapter.setVisibility(this.vatList, isExpanded);
            VisibilityAdapter.setVisibility(this.titleText, isVisible);
            VisibilityAdapter.setVisibility(this.totalText, isExpanded);
            VisibilityAdapter.setVisibility(this.dueDateText, isExpanded);
            VisibilityAdapter.setVisibility(this.commentText, isExpanded);
        }
    }

    private FragmentInvoiceContextReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the slots 0 and 1 handled in onFieldChange.
        // The bindings slots must match the superclass parameter order.
        super(bindingComponent, root, 2, (ImageView) bindings[26], (View) bindings[25], (ImageView) bindings[20], (ImageView) bindings[19],
                (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[18], (RecyclerView) bindings[11], (RecyclerView) bindings[16],
                (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[22], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[23], (TextView) bindings[21],
                (TextView) bindings[24], (TextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.tvTotalAmount = (TextView) bindings[13];
        this.tvTotalAmount.setTag(null);
        this.tvTotalExcludingVat = (TextView) bindings[15];
        this.tvTotalExcludingVat.setTag(null);
        this.detailsSpace = (Space) bindings[17];
        this.detailsSpace.setTag(null);
        this.tvInvoiceNumber = (TextView) bindings[5];
        this.tvInvoiceNumber.setTag(null);
        this.tvInvoiceDate = (TextView) bindings[6];
        this.tvInvoiceDate.setTag(null);
        this.tvInvoiceDueDate = (TextView) bindings[7];
        this.tvInvoiceDueDate.setTag(null);
        this.tvInvoiceTotal = (TextView) bindings[8];
        this.tvInvoiceTotal.setTag(null);
        this.articlesList.setTag(null);
        this.vatList.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.referenceText.setTag(null);
        this.amountText.setTag(null);
        this.totalText.setTag(null);
        this.dueDateText.setTag(null);
        this.commentText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first bind.
        invalidateAll();
    }
}
