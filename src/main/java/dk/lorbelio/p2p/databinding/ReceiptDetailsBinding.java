/*
 * Binds title, subtitle and checked, which are inherited from TextPairBinding, onto two TextViews.
 * The subtitle goes to firstText unchanged, while the title goes to secondText after TextHelper
 * formats it in its checked or unchecked form, depending on checked. Each setter stores the value,
 * sets a dirty bit, notifies property listeners and requests a rebind. executeBindings then takes
 * and clears the bits under the object lock and refreshes only the views whose inputs changed.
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

public class ReceiptDetailsBinding extends TextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits are 0x1 for title, 0x2 for subtitle, 0x4 for checked and 0x8 for invalidate-all;
     * executeBindings adds 0x10 or 0x20 locally to pick the title format. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public ReceiptDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReceiptDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0
                , (TextView) b[1]
                , (TextView) b[2]
        );
        this.mRootLayout = (LinearLayout) b[0];
        this.mRootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object any) {
        boolean returnValue = true;
        // Ids 105, 104 and 79 match those passed to notifyPropertyChanged in the setters. Unknown
        // ids return false, and a null for 79 throws NullPointerException when it is unboxed for
        // setChecked.
        switch (index) {
            case 105:
                setTitle((String) any);
                break;
            case 104:
                setSubtitle((String) any);
                break;
            case 79:
                setChecked((Boolean) any);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);

        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);

        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {

        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String title = this.title;
        String subtitle = this.subtitle;
        boolean checked = this.checked;

        // 0x20 selects the checked format of the title, 0x10 the unchecked one
        if ((dirtyFlags & 0xdL) != 0) {
            if (checked) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }

        String formattedTitle = null;
        String checkedTitle;
        String uncheckedTitle;
        if ((dirtyFlags & 0x30L) != 0) {
            // For example, setChecked(true) alone leaves 0x4. Since 0x4 & 0xd is nonzero, 0x20 is
            // added, giving 0x24. Only formatChecked runs, formattedTitle takes its result, and
            // because 0x24 & 0xa is zero, firstText is left alone.
            checkedTitle = (dirtyFlags & 0x20L) != 0 ? dk.lorbelio.p2p.helper.TextHelper.formatChecked(title) : null;
            uncheckedTitle = (dirtyFlags & 0x10L) != 0 ? dk.lorbelio.p2p.helper.TextHelper.formatUnchecked(title) : null;
        } else {
            uncheckedTitle = null;
            checkedTitle = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            formattedTitle = checked ? checkedTitle : uncheckedTitle;
        }

        // Mask 0xa means subtitle or invalidate-all, and mask 0xd means title, checked or
        // invalidate-all, so a subtitle change never reformats the title.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(firstText, subtitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondText, formattedTitle);
        }
    }
}
