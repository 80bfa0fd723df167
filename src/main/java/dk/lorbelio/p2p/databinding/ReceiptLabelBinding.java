package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds two variables, title and titleRes, onto the single titleText view. A non-null string resource
 * takes precedence over the title.
 */
public class ReceiptLabelBinding extends ReceiptTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 titleRes, 0x2 title, 0x4 invalidate-all. Starting at -1 sets every bit, so
     * the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public ReceiptLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot is mapped; b[0] is titleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ReceiptLabelBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0
                , (TextView) b[0]
        );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll(); // Initialize View Data Binding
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
            // Assigns rather than ORs, but 0x4 lies inside the 0x7 mask, so any setter bits that
            // were pending are still covered.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object any) {
        boolean returnValue = true;
        switch (index) {
            // These ids match the ones the setters pass to notifyPropertyChanged. Any other id
            // returns false so the caller can try elsewhere. A value of the wrong type throws
            // ClassCastException.
            case 160:
                setTitleRes((Integer) any);
                break;
            case 159:
                setTitle((String) any);
                break;
            default:
                returnValue = false;
                break;
        }
        return returnValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during binding sets a
            // fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer titleRes = this.titleRes;
        String title = this.title;
        Object colorOrTitle = null;
        boolean titleColorIsNull = false;
        // 0x10 and 0x8 only record which branch was taken. They live in the local copy and are
        // never read again.
        if ((dirtyFlags & 0x7L) != 0) {
            titleColorIsNull = titleRes == null;
            dirtyFlags |= titleColorIsNull ? 0x10L : 0x8L;
        }

        // Without a string resource the title is handed to the adapter instead
        if ((dirtyFlags & 0x7L) != 0) {
            // With titleRes null and title "Paid", the adapter receives "Paid". With any string resource
            // set, it receives the Integer.
            colorOrTitle = titleColorIsNull ? title : titleRes;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setTextFromAny(this.titleText, colorOrTitle);
        }
    }
}
