/*
 * Shows one Date as formatted text in a single TextView that is also the layout root. setDate, or
 * setVariable with id 30, stores the date, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings formats the stored date and writes the text whenever either bit is
 * in its snapshot.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class DateTextBindingImpl extends ReceiptDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; the only bound view is the root TextView at slot 0, so
        // mapBindings is asked for one slot.
        sViewsWithIds = null;
    }


    private long dirtyFlags = -1L;

    public DateTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DateTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[0]
        );
        this.dateText.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to 2, replacing the initial -1, so the first pass formats whatever date
        // is already stored.
        invalidateAll();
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
            dirtyFlags = 2;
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
        // Other ids return false and change nothing; a value that is not a Date throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setDate((Date) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDate(@Nullable Date date) {
        this.date = date;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setDate that runs during
        // formatting sets its bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Date date = this.date;
        String dateAmountFormatterModelFormatDateAndTimeSeparated = null;
        // Mask 0x3 matches a new date (0x1) or a full refresh (0x2); when neither bit is set the
        // text view keeps its previous text.
        if ((dirtyFlags & 0x3L) != 0) {
            dateAmountFormatterModelFormatDateAndTimeSeparated = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateAmountFormatterModelFormatDateAndTimeSeparated);
        }
    }
}
