/*
 * Binds one nullable message string to an emoji-capable text view inside a ConstraintLayout root.
 * setMessage stores the string, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and writes both the text and its visibility from that one
 * string.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;

public class EmojiTextBinding extends AttachedMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public EmojiTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the inflated root: index 0 is the ConstraintLayout
        // root and index 1 is the text view handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EmojiTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots, so onFieldChange never has a local field to
        // handle and always returns false.
        super(bindingComponent, root, 0, (EmojiAppCompatTextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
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
            // 0x2 means rebind everything, and setMessage sets 0x1. executeBindings tests
            // both bits through mask 0x3.
            mDirtyFlags = 0x2L;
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
        // Only variable id 106 is accepted; any other id returns false so the caller can tell the
        // variable was not applied here.
        if (106 == variableId) {
            setMessage((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable String attachedMessage) {
        this.attachedMessage = attachedMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means a setMessage that runs during
            // the writes below sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attachedMessage = this.attachedMessage;

        boolean attachedMessageNotEmpty = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty counts null as empty, so a null or "" message gives false here and
            // "hi" gives true.
            attachedMessageNotEmpty = !TextUtils.isEmpty(attachedMessage);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, attachedMessage);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.textView, attachedMessageNotEmpty);
        }
    }
}
