/*
 * Binds one string to the layout's single TextView: setText records dirty bit 1, invalidateAll
 * sets bit 2, and executeBindings updates the view when either bit is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextRowBinding extends ViewGiftsMarketplaceSectionHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * All bits start set, so the row counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public TextRowBinding(DataBindingComponent bindingComponent, View view) {
        // The layout has one bound view and no includes or id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[0]);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is this binding's full-rebind bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // No observable fields are watched, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean z;
        // Only id 161 is accepted; it is also the id that setText notifies.
        if (161 == variableId) {
            setText((String) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The bits are cleared under the lock, so a setText that runs during the pass is kept
            // for the next one.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.text;
        // Mask 3 covers setText (1) and invalidateAll (2); for example, after setText alone, 1 & 3
        // = 1 and the view is updated.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
        }
    }
}
