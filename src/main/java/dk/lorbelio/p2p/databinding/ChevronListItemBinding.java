/*
 * Binds a corner style, an amount, a currency string and three display strings onto a list row,
 * along with the row's divider and corner rounding. Each setter stores its value in an inherited
 * field, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock and writes only the views whose bits are set. Bit 0x40 means
 * "everything"; invalidateAll sets it, and the constructor calls invalidateAll, so the first pass
 * writes every view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

import java.math.BigDecimal;

public class ChevronListItemBinding extends ListItemAmountBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivChevron is registered at binding index 6, so mapBindings puts that view in slot 6,
        // which the private constructor hands to the superclass as the ImageView.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivChevron, 6);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * the value to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ChevronListItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root) {
        // mapBindings walks the views under root and fills an array of 7 slots (indices 0 to 6),
        // which the private constructor unpacks by position.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        7,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ChevronListItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (View) bindings[5],
                (ListItemView) bindings[0]
        );
        // Clears the tags that mapBindings used to find each bound view, before the root is tagged
        // with this binding.
        this.amountText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        this.dividerView.setTag(null);
        this.listItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask that executeBindings tests (0x41, 0x50, 0x52, 0x44, 0x48,
            // 0x60), so it forces every branch to run.
            mDirtyFlags = 0x40L;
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
        // Maps each variable id to its setter and returns false for any other id, so the caller
        // can tell the value was not taken.
        if (25 == variableId) {
            setCornerPosition(
                    (dk.lorbelio.p2p.feature.base.customview.BorderStyle) variable);
        } else if (29 == variableId) {
            setTitle(
                    (java.lang.String) variable);
        } else if (110 == variableId) {
            setDescription(
                    (java.lang.String) variable);
        } else if (32 == variableId) {
            setSubtitle(
                    (java.lang.String) variable);
        } else if (8 == variableId) {
            setAmount(
                    (java.math.BigDecimal) variable);
        } else if (154 == variableId) {
            setLabel(
                    (java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAmount(java.math.BigDecimal Amount) {
        // Bit 0x10 feeds both the visibility mask 0x50 and the formatting mask 0x52, so a new
        // amount both re-shows and re-formats amountText.
        this.mAmount = Amount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setCornerPosition(
            dk.lorbelio.p2p.feature.base.customview.BorderStyle CornerPosition) {
        // The style is stored in mViewModel. Bit 0x1 feeds mask 0x41, which drives the divider and
        // the corner rounding.
        this.mViewModel = CornerPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setTitle(java.lang.String Title) {
        // The title is stored in mCurrency, which executeBindings passes as the currency argument
        // of setFormattedAmount. Bit 0x2 reaches only mask 0x52.
        this.mCurrency = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setDescription(java.lang.String Description) {
        // Stored in mTitle, which is written to subtitleText under mask 0x44.
        this.mTitle = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setSubtitle(java.lang.String Subtitle) {
        // Stored in mCaption, which is written to titleText under mask 0x48.
        this.mCaption = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setLabel(java.lang.String Label) {
        // Stored in mSubtitle, which is written to captionText under mask 0x60.
        this.mSubtitle = Label;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. A setter that runs during the
        // pass then sets bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BorderStyle mViewModel = this.mViewModel;
        String mCurrency = this.mCurrency;
        String mTitle = this.mTitle;
        String mCaption = this.mCaption;
        BigDecimal mAmount = this.mAmount;
        String mSubtitle = this.mSubtitle;
        long cornerFlags = dirtyFlags & 0x41L;
        boolean dividerVisible = false;
        boolean isTop;

        if (cornerFlags != 0) {
            // isTop is only computed when the style bit or the all bit is set; otherwise it stays
            // false and the divider block below is skipped.
            isTop = mViewModel == BorderStyle.TOP;
            if (cornerFlags != 0) {
                // 0x100 marks the TOP branch, 0x80 the other one
                if (isTop) {
                    // These bits are added to the local copy only. 0x80 later gates the NONE
                    // check.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            isTop = false;
        }
        long amountFlags = dirtyFlags & 0x52L;
        // If only setAmount(BigDecimal.TEN) ran, dirtyFlags is 0x10: both masks are non-zero and
        // the amount is non-null, so the text is visible. After setAmount(null) it is hidden. If
        // only setTitle ran (0x2), the visibility block is skipped.
        boolean amountVisible = amountFlags != 0 && (dirtyFlags & 0x50L) != 0 && mAmount != null;
        long descriptionFlags = dirtyFlags & 0x44L;
        long captionFlags = dirtyFlags & 0x48L;
        long subtitleFlags = dirtyFlags & 0x60L;
        // NONE is only tested on the non-TOP branch, where 0x80 was added above.
        boolean isNone = (dirtyFlags & 0x80L) != 0 && mViewModel == BorderStyle.NONE;
        long dividerFlags = dirtyFlags & 0x41L;
        if (dividerFlags != 0) {
            // The divider shows for TOP or NONE and hides for any other style. A null style gives
            // isTop false, 0x80 set and isNone false, so the divider is hidden.
            dividerVisible = isTop ? true : isNone;
        }

        if ((dirtyFlags & 0x50L) != 0) {
            VisibilityBindingAdapter.setVisible(this.amountText, amountVisible);
        }
        if (amountFlags != 0) {
            // Re-formats whenever either the currency string or the amount changed, since bits 0x2
            // and 0x10 both fall in mask 0x52.
            BindingAdapters.setFormattedAmount(this.amountText, mCurrency, mAmount);
        }
        if (descriptionFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, mTitle);
        }
        if (captionFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, mCaption);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.captionText, mSubtitle);
        }
        if (dividerFlags != 0) {
            VisibilityBindingAdapter.setVisible(this.dividerView, dividerVisible);
            // The row gets the same style value, including null, each time the style or all bit is
            // set.
            this.listItem.setCornerRounding(mViewModel);
        }
    }
}
