/*
 * Shows one Date as formatted text in dateView. setDate stores the date, sets bit 0x1 and requests
 * a rebind. invalidateAll, called from the constructor, sets 0x2. executeBindings clears the flags
 * under the lock and, if either bit was set, formats the date with DateAmountFormatter using a
 * fixed separator and writes the result to dateView.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class DateTextBinding extends ViewReceiptDetailsDateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so work is pending until invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DateTextBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        1,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private DateTextBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[0]
        );
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 and the date bit 0x1 both fall in mask 0x3, so the first pass formats and writes
            // the date even if setDate was never called.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The only accepted variable id; any other id returns false and stores nothing.
        if (30 == variableId) {
            setDate(
                    (java.util.Date) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDate(java.util.Date Date) {
        // The date is kept as given. Formatting waits until executeBindings runs, so several
        // setDate calls before a pass cost one format.
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset under the same lock that setDate uses, so a date set
            // during the pass raises 0x1 again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date mDate = this.mDate;

        // Stays null when nothing is dirty, but then the setText below is skipped as well, so
        // dateView keeps its old text.
        java.lang.String formattedDate = null;
        long dateFlags = dirtyFlags & 0x3L;
        if (dateFlags != 0) {
            // The formatter receives the date as stored, including null when no date has been set.
            formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(mDate, "\u00b7");
        }

        if (dateFlags != 0) {
            TextViewBindingAdapter.setText(this.dateView, formattedDate);
        }
    }
}
