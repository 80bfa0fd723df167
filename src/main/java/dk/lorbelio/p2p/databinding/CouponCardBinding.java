/*
 * Binds a coupon card layout: ten string or flag values are stored into fields of the superclass
 * and pushed into the card's text views, the included badge binding and three flag adapter calls.
 * Each setter records its own bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes a snapshot of the bits and updates only the views whose bits are set. Bit 2048 marks a
 * full invalidation, and every update mask includes it. The included badge binding shares the
 * lifecycle owner and the pending state, and is executed at the end of each pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;

public class CouponCardBinding extends TransactionDetailBinding {
    /**
     * Holds the included-layout table for the ten view slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDE_COUPON_BADGE = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set, so bindings count as pending before the first pass; the
     * constructor's invalidateAll then replaces this with 2048.
     */
    private long mDirtyFlags = -1L;

    static {
        // The coupon_badge layout is included under the root view (index 0), and its binding lands
        // in slot 7.
        INCLUDE_COUPON_BADGE.setIncludes(0, new String[]{"coupon_badge"}, new int[]{7},
                new int[]{R.layout.coupon_badge});
        VIEWS_WITH_IDS = new SparseIntArray();
        // These two image views have ids but no binding expressions; they are mapped to slots 8
        // and 9.
        VIEWS_WITH_IDS.put(R.id.ivCompanyLogo, 8);
        VIEWS_WITH_IDS.put(R.id.ivProductCode, 9);
    }

    public CouponCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
                INCLUDE_COUPON_BADGE, VIEWS_WITH_IDS));
    }

    private CouponCardBinding(DataBindingComponent bindingComponent, View view,
                              Object[] objArr) {
        // Each slot of the ten-element array from mapBindings is cast by position into a
        // superclass constructor argument; slot 7 is the badge binding and slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, view, 1, (TextBinding) objArr[7], (ImageView) objArr[8], (ImageView) objArr[9], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[6], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[1], (ConstraintLayout) objArr[0]);
        // Registers the badge binding as a child of this one, so it is rebound through this
        // parent.
        setContainedBinding(this.header);
        // Clears the tags that mapBindings used to locate each bound view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }


    /**
     * Only field id 0 counts as a change: it sets bit 1 and reports the change as handled, while
     * any other id returns false.
     */
    private boolean onChangeBadge(TextBinding badge, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        // Bindings are also pending while the included badge binding still has pending changes.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier per-setter bits are replaced by the single
            // full-rebind bit.
            this.mDirtyFlags = 2048;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field 0 is the observed badge binding; every other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeBadge((TextBinding) object, index);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each id is matched to one setter, and the value is cast to that setter's type. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (28 == variableId) {
            setCouponCode((String) value);
        } else if (52 == variableId) {
            setProductCode((String) value);
        } else if (51 == variableId) {
            setLogoUrl((String) value);
        } else if (150 == variableId) {
            setEnabled((Boolean) value);
        } else if (159 == variableId) {
            setTitle((String) value);
        } else if (146 == variableId) {
            setHighlighted((Boolean) value);
        } else if (41 == variableId) {
            setBadgeText((String) value);
        } else if (154 == variableId) {
            setSubtitle((String) value);
        } else if (42 == variableId) {
            setBadgeIcon((String) value);
        } else if (147 != variableId) {
            return false;
        } else {
            setVisible((Boolean) value);
        }
        return true;
    }

    /**
     * Every setter follows the same order: store the value, OR in its own dirty bit under the
     * lock, notify with the same id used by setVariable, then request a rebind.
     */
    public void setCouponCode(String couponCode) {
        this.reference = couponCode;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setBadgeText(String badgeText) {
        this.note = badgeText;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setBadgeIcon(String badgeIcon) {
        this.currency = badgeIcon;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setLogoUrl(String logoUrl) {
        this.amount = logoUrl;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setProductCode(String productCode) {
        this.label = productCode;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setHighlighted(Boolean highlighted) {
        this.checkedFlag = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    public void setVisible(Boolean visible) {
        this.visibleFlag = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    public void setEnabled(Boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Boolean bool;
        String str;
        long j;
        Boolean bool2;
        Boolean bool3;
        long j2;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a setter that runs during this pass
            // marks its bit for the next pass instead of losing it.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str2 = CouponCardBinding.this.reference;
        String str3 = CouponCardBinding.this.label;
        str = CouponCardBinding.this.amount;
        bool = CouponCardBinding.this.enabledFlag;
        String str4 = this.title;
        bool2 = CouponCardBinding.this.checkedFlag;
        String str6 = CouponCardBinding.this.note;
        String str7 = this.subtitle;
        String str8 = CouponCardBinding.this.currency;
        bool3 = CouponCardBinding.this.visibleFlag;
        // Bit 2048 is set by a full invalidation, so every binding is re-applied then
        long j3 = j & 2052;
        // For example, after setLogoUrl alone, j is 8 and 8 & 2056 = 8, so only amountText is
        // updated; after invalidateAll, j is 2048 and every mask is nonzero.
        long j4 = j & 2056;
        long j5 = j & 2064;
        long j6 = j & 2080;
        long j7 = j & 2112;
        long j8 = j & 2176;
        long j9 = j & 2304;
        long j10 = j & 2560;
        j2 = j & 3072;
        // Bit 2 comes from setCouponCode, and its value becomes the badge binding's text.
        if ((j & 2050) != 0) {
            this.header.setText(str2);
        }
        if (j5 != 0) {
            // setEnabled's flag is applied to the badge root, setHighlighted's to titleText, and
            // setVisible's to subtitleText.
            BindingAdapters.applyFlag(this.header.getRoot(), bool);
        }
        if (j8 != 0) {
            // The badge text setter's value is shown in titleText, and the badge icon setter's
            // value is shown in subtitleText.
            TextViewBindingAdapter.setText(this.titleText, str6);
        }
        if (j7 != 0) {
            BindingAdapters.applyFlag(this.titleText, bool2);
        }
        if (j10 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str8);
        }
        if (j2 != 0) {
            BindingAdapters.applyFlag(this.subtitleText, bool3);
        }
        if (j4 != 0) {
            TextViewBindingAdapter.setText(this.amountText, str);
        }
        if (j3 != 0) {
            // setProductCode's value goes to dateText, setSubtitle's to statusText, and setTitle's
            // to detailText.
            TextViewBindingAdapter.setText(this.dateText, str3);
        }
        if (j9 != 0) {
            TextViewBindingAdapter.setText(this.statusText, str7);
        }
        if (j6 != 0) {
            TextViewBindingAdapter.setText(this.detailText, str4);
        }
        // Runs after the badge text is set, so the included binding applies it in the same pass.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
}
