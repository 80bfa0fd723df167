/*
 * Shows a payment card row: an icon, a card name, a masked card number and a date. Three setters
 * store a Calendar, a label and a value, each under its own dirty bit (date 1, label 2, value 4),
 * and invalidateAll sets bit 8. executeBindings derives each output only from the inputs it
 * depends on, so a change to one input rewrites only the views that use it. Label and value
 * together pick the icon and card name, the value alone gives the masked number, and the date
 * alone gives the date text.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Calendar;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.utils.FormatUtils;

public class ValidDateBinding extends DatePickerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 is the only view located by id in this layout.
        sViewsWithIds.put(R.id.tvValid, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ValidDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 45, 17 and 99 route to setDate, setLabel and setValue. Any other id returns false.
        if (45 == variableId) {
            setDate((Calendar) variable);
        } else if (17 == variableId) {
            setLabel((String) variable);
        } else if (99 != variableId) {
            return false;
        } else {
            setValue((String) variable);
        }
        return true;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable Calendar date) {
        this.mDate = date;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Calendar calendar = ValidDateBinding.this.mDate;
        String mLabel = this.mLabel;
        String mValue = this.mValue;
        // Mask 9 combines the date bit 1 with the invalidateAll bit 8.
        String formatTwoDigitYear = (dirtyFlags & 9L) != 0L ? FormatUtils.formatDate(calendar) : null;
        // Mask 0xe is bits 2, 4 and 8, because the card name depends on both label and value. The
        // 0 fallback is used only in passes where the result is not written.
        int cardNameRes = (0xeL & dirtyFlags) != 0L ? CardStyleHelper.getInstance().getCardNameRes(mLabel, mValue) : 0;
        // Mask 0xc is bits 4 and 8. For example, after setValue alone the flags are 4: 4 & 0xe and
        // 4 & 0xc are nonzero, so the icon, card name and masked number are redone, while 4 & 9 is
        // zero and the date text is left as it was.
        String maskedCardNumber = (dirtyFlags & 0xcL) != 0L ? CardNumberMasker.maskAll(mValue) : null;

        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setDrawableByName(this.icon, mLabel, mValue, false);
            // The int overload of setText treats cardNameRes as a string resource id.
            this.labelText.setText(cardNameRes);
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, maskedCardNumber);
        }
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, formatTwoDigitYear);
        }
    }

    private ValidDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the icon and the three text views this binding writes, whose tags are
        // cleared below. The view in slot 5 is passed on but never written here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.icon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
