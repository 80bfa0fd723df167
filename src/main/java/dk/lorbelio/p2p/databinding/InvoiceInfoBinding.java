/*
 * Fills three text views of an invoice activity row from an InvoiceActivityInfo. setInfo stores
 * the object in mActivityInfo, marks bit 1 and requests a rebind, while invalidateAll marks bit 2.
 * executeBindings reads heading, body and date from the info and turns the date from an ISO string
 * into a dotted date through DateAmountFormatter. It writes the date to subtitleText, the body to
 * amountText and the heading to dateText. The avatar, amount view, guideline and divider are only
 * located, not bound.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class InvoiceInfoBinding extends InvoiceActivityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 are the views reached by id. Slots 1 to 3 are the text views this binding
        // writes, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.v_divider, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public InvoiceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any other id returns false and leaves mActivityInfo unchanged.
        if (60 == variableId) {
            setInfo((InvoiceActivityInfo) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setInfo(@Nullable InvoiceActivityInfo info) {
        // A null info is allowed: heading and body are then written as null, and the date text
        // gets whatever the formatter returns for a null input.
        this.mActivityInfo = info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InvoiceActivityInfo mActivityInfo = this.mActivityInfo;
        // date stays null when there is no info, so the parse step below still runs, on a null
        // input.
        String date = null;
        String heading;
        String body;
        // Values are read and formatted only when bit 1 or bit 2 is set. Otherwise every string
        // stays null and nothing is written below.
        if ((dirtyFlags & 3L) != 0L) {
            if (mActivityInfo != null) {
                heading = mActivityInfo.getHeading();
                body = mActivityInfo.getBody();
                date = mActivityInfo.getDate();
            } else {
                heading = null;
                body = null;
            }
            // The parse and format run even when info is null, and the view gets the formatted
            // result, not the raw date.
            date = DateAmountFormatter.formatDottedDate(DateAmountFormatter.parseIsoDate(date));
        } else {
            heading = null;
            body = null;
        }
        // Uses the same mask as above, so the views are written in exactly the passes where the
        // values were computed.
        if ((dirtyFlags & 3L) != 0) {
            // This mapping must be kept: formatted date to subtitleText, body to amountText,
            // heading to dateText.
            TextViewBindingAdapter.setText(this.subtitleText, date);
            TextViewBindingAdapter.setText(this.amountText, body);
            TextViewBindingAdapter.setText(this.dateText, heading);
        }
    }

    private InvoiceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the guideline, avatar and amount text found by id, then the
        // three bound text views in slot order 3, 2, 1, then the divider.
        super(bindingComponent, root, 0, (Guideline) bindings[6], (RoundedImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[7]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
