/*
 * Binds an empty-state panel with a header and a message text, each fed by an optional string
 * variable and replaced by a string resource when that variable is null. setHeader and setMessage
 * store the value in a parent field, set their dirty bit and request a rebind. executeBindings
 * copies and clears the bits, works out which texts need rewriting and sets only those. Bit 0x1 is
 * the header, 0x2 the message and 0x4 a full refresh, so mask 0x5 drives the header and 0x6 the
 * message.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class PaymentsNoDataBinding extends PartialPaymentsEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView header;
    @NonNull
    private final TextView messageText;

    private long mDirtyFlags = -1L;

    public PaymentsNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are found without ids: the linear layout at 0, the header at 1 and the
        // message at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentsNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.header = (TextView) bindings[1];
        this.header.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is shared by both masks, so this one bit refreshes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 49 sets the header and 12 the message; any other id returns false.
        if (49 == variableId) {
            setHeader((String) variable);
        }
        else if (12 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable String Message) {
        // The message is stored in labelText and the header, below, in valueText, and
        // executeBindings reads them back from those fields.
        this.labelText = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHeader(@Nullable String Header) {
        this.valueText = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String headerValue = valueText;
        String messageValue = labelText;
        // For example, after setHeader alone the flags are 0x1, so this is non-zero while the
        // message mask 0x6 below gives 0.
        long headerDirty = dirtyFlags & 0x5L;
        boolean hasHeader;
        if (headerDirty != 0) {
            // Only null triggers the fallback, so any non-null string is shown as given.
            hasHeader = headerValue != null;
            if (headerDirty != 0) {
                dirtyFlags |= hasHeader ? 0x10L : 0x8L;
            }
        } else {
            hasHeader = false;
        }
        long messageDirty = dirtyFlags & 0x6L;
        boolean hasMessage = false;
        if (messageDirty != 0) {
            hasMessage = messageValue != null;
            if (messageDirty != 0) {
                dirtyFlags |= hasMessage ? 0x40L : 0x20L;
            }
        }

        long headerTextDirty = dirtyFlags & 0x5L;
        String shownMessage = null;
        if (headerTextDirty != 0) {
            if (!hasHeader) {
                // fall back to the default header text
                headerValue = header.getResources().getString(R.string.mpr_agreement_payments_no_data_header);
            }
        } else {
            // Cleared when the header is not dirty, since the header is not written on this path
            // anyway.
            headerValue = null;
        }
        long messageTextDirty = dirtyFlags & 0x6L;
        if (messageTextDirty != 0) {
            // A null message falls back to the default no-data text from resources.
            shownMessage = hasMessage ? messageValue
                    : messageText.getResources().getString(R.string.mpr_agreement_payments_no_data);
        }

        if (headerTextDirty != 0) {
            TextViewBindingAdapter.setText(this.header, headerValue);
        }
        if (messageTextDirty != 0) {
            TextViewBindingAdapter.setText(this.messageText, shownMessage);
        }
    }
}
