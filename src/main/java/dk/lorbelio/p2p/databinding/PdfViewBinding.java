/*
 * Binds one string into the TextView of a layout whose LinearLayout root also holds a FrameLayout.
 * That FrameLayout is found by id and passed to the superclass, and nothing is bound into it here.
 * setText stores the string, sets bit 0x1 and requests a rebind. invalidateAll, called from the
 * constructor, sets 0x2. executeBindings writes the text when either bit is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PdfViewBinding extends TextContainerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // w_view_pdf is registered at binding index 2, which is the slot cast to FrameLayout in
        // the private constructor.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_view_pdf, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView that receives the bound string; it is kept here because the superclass only
     * knows the FrameLayout.
     */
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public PdfViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
                          View root) {
        // mapBindings fills 3 slots: the root at 0, the TextView at 1 and the id-mapped
        // FrameLayout at 2.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private PdfViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root,
                           Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls in mask 0x3, so the first pass writes the text even if setText was never
            // called, which sets null.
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
        if (104 == variableId) {
            setText(
                    (java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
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
            // The flags are copied and reset together under the lock, so a setText call during the
            // pass marks the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mText = this.mText;

        // Mask 0x3 covers both the text bit and the all bit, so either one rewrites mboundView1.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mText);
        }
    }
}
