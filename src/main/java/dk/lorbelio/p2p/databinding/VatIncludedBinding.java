/*
 * Shows one order line: a quantity-and-title text, a formatted price and a formatted VAT amount,
 * all read from an OrderLineItem view model. setViewModel stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings then reads the four getters once and writes the three text
 * views. A null view model leaves the defaults, so the texts receive null and the quantity
 * receives 0. Bit 0x2 marks a full invalidation, and both bits share the single mask 0x3.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.gifts.GiftViewBinders;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.OrderLineItem;

public class VatIncludedBinding extends ViewGiftPurchaseOverviewOrderLineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 4 is found by id and handed to the superclass; unlike slots 1 to 3 it gets no
        // binding below.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvVatIncluded, 4);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public VatIncludedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, so five slots cover the four text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VatIncludedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only these three views' tags are cleared, since they are the ones executeBindings
        // writes.
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not an OrderLineItem makes the cast throw ClassCastException; other ids
        // return false.
        if (123 == variableId) {
            setViewModel((OrderLineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OrderLineItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        // notifyPropertyChanged(123) uses the same id that setVariable accepts.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so a setViewModel call during this pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        int viewModelQuantity = 0;
        java.lang.String viewModelFormattedPriceWithCurrency = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFormattedVatWithCurrency = null;
        OrderLineItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a view model the defaults stay, so every text is set to null and the
                // quantity passed on is 0.
                if (viewModel != null) {
                    // read viewModel.formattedPriceWithCurrency
                    viewModelFormattedPriceWithCurrency = viewModel.getFormattedPriceWithCurrency();
                    // read viewModel.formattedVatWithCurrency
                    viewModelFormattedVatWithCurrency = viewModel.getFormattedVatWithCurrency();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title and quantity go to one view through GiftViewBinders, while price and VAT
            // go straight to their own views.
            GiftViewBinders.bindQuantityTitle(this.titleText, viewModelTitle, viewModelQuantity);
            TextViewBindingAdapter.setText(this.amountText, viewModelFormattedPriceWithCurrency);
            // feeText shows the formatted VAT, not a separate fee value.
            TextViewBindingAdapter.setText(this.feeText, viewModelFormattedVatWithCurrency);
        }
    }
}
