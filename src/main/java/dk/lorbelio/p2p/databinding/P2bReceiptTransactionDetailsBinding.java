/*
 * Shows a recipient header from four string setters, which store their value, set a dirty bit and
 * request a rebind. executeBindings then writes only the affected views. The alias is formatted as
 * a phone number into titleView, the name goes into subtitleView, and the logo placeholder is
 * loaded from all four values whenever any bit is set. No LiveData is observed, so only the
 * setters and invalidateAll cause rebinding.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;

/**
 * Binds a recipient header with four text values. Dirty bits: 0x1 nameText, 0x2 headerText, 0x4
 * setProfileId (stored in phoneText), 0x8 setLowerText (stored in addressText), 0x10
 * invalidateAll.
 */
public class P2bReceiptTransactionDetailsBinding extends ReceiptRecipientBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    static {
        @Nullable ViewDataBinding.IncludedLayouts localIncludedLayouts = null;
        includes = localIncludedLayouts;
        // wDetails and barrier have ids but no expressions and take slots 4 and 5.
        @Nullable SparseIntArray localSparseIntArray = new SparseIntArray();
        localSparseIntArray.put(R.id.wDetails, 4);
        localSparseIntArray.put(R.id.barrier, 5);
        viewsWithIds = localSparseIntArray;

    }

    public P2bReceiptTransactionDetailsBinding(@NonNull androidx.databinding.DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // 6 is the total slot count: the root, three bound views and the two id-only views.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags matter.
        synchronized (this) {
            long l = mDirtyFlags;
            if (l != 0L)
                return true;

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is part of every mask in executeBindings, so the next pass
            // rewrites every view.
            this.mDirtyFlags = 16L;

        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // The constructor registers no observable slots, so no field change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, @Nullable Object paramObject) {
        // Ids 110, 7, 133 and 10 go to setName, setAlias, setProfileId and setLowerText; any other
        // id returns false.
        if (110 == paramInt) {
            setName((String) paramObject);

        } else if (7 == paramInt) {
            setAlias((String) paramObject);

        } else if (133 == paramInt) {
            setProfileId((String) paramObject);

        } else if (10 == paramInt) {
            setLowerText((String) paramObject);

        } else {
            return false;
        }
        return true;


    }

    @Override
    public void setAlias(@Nullable String paramString) {
        headerText = paramString;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;

        }
        notifyPropertyChanged(7);
        super.requestRebind();

    }

    @Override
    public void setName(@Nullable String paramString) {
        nameText = paramString;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;

        }
        notifyPropertyChanged(110);
        super.requestRebind();

    }

    @Override
    public void setProfileId(@Nullable String paramString) {
        phoneText = paramString;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;

        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    public void setLowerText(@Nullable String paramString) {
        addressText = paramString;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;

        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        @Nullable String formatForDisplay;
        @Nullable String phoneText;
        @Nullable String headerText;
        @Nullable String nameText;
        @Nullable String addressText;
        long l;
        // Snapshot and clear under the lock, so a setter running during binding leaves bits for
        // the next pass.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        nameText = this.nameText;
        headerText = this.headerText;
        phoneText = this.phoneText;
        addressText = this.addressText;
        // For example, setAlias alone gives l = 0x2. It formats the header, reloads the image with
        // all four current values and sets titleView, while subtitleView is skipped because 0x11 &
        // 0x2 is 0. setProfileId alone reloads only the image.
        boolean anyChanged = (0x1fL & l) != 0L;
        boolean headerChanged = (l & 0x12L) != 0L;
        // The null default is never shown, because titleView is written under the same 0x12 mask
        // that computes the value.
        formatForDisplay = null;
        if (anyChanged) {
            if (headerChanged) {
                formatForDisplay = PhoneNumberHelper.formatForDisplay(headerText);
            }
            // The image depends on all four strings, so any single setter reloads it.
            BindingAdapters.loadPlaceholderImage(logoImage, addressText, phoneText, headerText, nameText);
        }
        if ((l & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(titleView, formatForDisplay);
        }
        if ((l & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, nameText);
        }
    }

    private P2bReceiptTransactionDetailsBinding(@NonNull androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View rootView, Object[] arrayOfObject) {
        // Zero observable slots are registered; the views are cast from the six mapped slots, with
        // slots 4 and 5 being the id-only views.
        super(dataBindingComponent, rootView, 0, (Barrier) arrayOfObject[5], (RoundedImageView) arrayOfObject[1], (TextView) arrayOfObject[3], (TextView) arrayOfObject[2], (LinearLayout) arrayOfObject[4], (ConstraintLayout) arrayOfObject[0]);
        // All bits are set for the moment; invalidateAll below replaces this with 0x10.
        mDirtyFlags = -1L;
        logoImage.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(rootView);
        // Called last so the first pass binds all views after the tags are cleared and the root
        // tag is set.
        invalidateAll();

    }
}
