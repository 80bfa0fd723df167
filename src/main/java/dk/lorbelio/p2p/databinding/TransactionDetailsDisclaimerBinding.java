/*
 * Binds a transaction details row with two inputs. The label (variable 99) is masked by
 * CardNumberMasker.spacedMask into secondTextView, which shows only when the label is non-empty.
 * The number (variable 18) is applied to fourthTextView with setText(int). The setters set bits
 * 0x1 and 0x2 and request a rebind; invalidateAll sets 0x4, which refreshes both.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;

public class TransactionDetailsDisclaimerBinding extends ItemAccountTransactionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The description and disclaimer views are found by id at slots 3 and 4 and reach the base
        // class as its first and third text views.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAccountTransactionDetailsDescription, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvDisclaimer, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    public TransactionDetailsDisclaimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TransactionDetailsDisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two views with expressions lose their mapping tags.
        this.secondTextView.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks used later, 0x5 for the number and 0x6 for the label,
            // so the first pass fills both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 selects the number and 99 the label; any other id returns false.
        if (18 == variableId) {
            setNumber((Integer) variable);
        } else if (99 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumber(@Nullable Integer Number) {
        this.number = Number;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer numberValue = this.number;
        String labelValue = this.label;
        String labelCardNumberMaskerSpacedMaskLabel = null;
        long numberDirty = dirtyFlags & 0x5L;
        boolean labelVisible = false;
        // Null unboxes to 0. setText(int) reads the value as a string resource id, so the number
        // must name a string resource.
        int numberRes = (numberDirty != 0L) ? ViewDataBinding.safeUnbox(numberValue) : 0;
        long labelDirty = dirtyFlags & 0x6L;
        if (labelDirty != 0L) {
            // TextUtils.isEmpty is true for null and "", so either one hides the view; "1234"
            // shows it.
            boolean labelIsEmpty = TextUtils.isEmpty(labelValue);
            // The mask is applied on every label change, even when the view then ends hidden.
            labelCardNumberMaskerSpacedMaskLabel = CardNumberMasker.spacedMask(labelValue);
            labelVisible = !labelIsEmpty;
        }
        if (labelDirty != 0L) {
            TextViewBindingAdapter.setText(this.secondTextView, labelCardNumberMaskerSpacedMaskLabel);
            BindingAdapters.setVisibility(this.secondTextView, labelVisible);
        }
        // The number view is touched only on a number change or a full invalidation.
        if (numberDirty != 0L) {
            this.fourthTextView.setText(numberRes);
        }
    }

}
