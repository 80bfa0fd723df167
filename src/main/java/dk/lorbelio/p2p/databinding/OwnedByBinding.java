package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;

/**
 * Two strings: one is shown unchanged in titleLabelText, the other is phone-formatted in
 * subtitleText. Bit 1 comes from setSubtitle, bit 2 from setTitle and bit 4 is a full rebind. Bits
 * 8 and 16 exist only inside executeBindings.
 */
public class OwnedByBinding extends RoundedImageTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.riv_user_image, 3);
        sViewsWithIds.put(R.id.tv_owned_by, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public OwnedByBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 126 goes to setSubtitle and 125 to setTitle. Any other id returns false.
        if (126 == variableId) {
            setSubtitle((String) variable);
        } else if (125 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Stored in the subtitle field, which executeBindings formats as a phone number and shows
        // in subtitleText.
        this.mSubtitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Stored in the title field, which executeBindings shows unchanged in titleLabelText.
        this.mTitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtitle = this.mTitle;
        String str = this.mSubtitle;
        // Mask 6 is setTitle or a full rebind. Outside it the null check is skipped and counts as
        // false.
        boolean isNotNullStr = (dirtyFlags & 6L) != 0L ? str != null : false;
        if ((dirtyFlags & 6L) != 0) {
            // Bit 16 marks a non-null value to format and bit 8 a null one. Both bits live only in
            // the local copy of the flags.
            if (isNotNullStr) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }
        }
        // Formatting happens only when bit 16 is set, so formatPhoneNumber never receives null
        // here.
        String str2 = (dirtyFlags & 16L) != 0L ? PhoneNumberHelper.formatPhoneNumber(str) : null;
        if ((6L & dirtyFlags) != 0) {
            if (!isNotNullStr) {
                // A null value reaches the view as null instead of going through the formatter.
                str2 = str;
            }
            TextViewBindingAdapter.setText(this.subtitleText, str2);
        }
        // Mask 5 is setSubtitle or a full rebind.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
    }

    private OwnedByBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
