package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one receipt row from subtitle (0x1), caption (0x2) and title (0x4), and 0x8 forces a full
 * rebind. 0x10 and 0x20 are set only on the local copy inside executeBindings() and are never stored.
 */
public class ViewSimpleTransactionDetailsBindingImpl extends ViewSimpleTransactionDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ViewSimpleTransactionDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // There are eight slots, indices 0 to 7, all taken by the views passed to the superclass.
        // There are no includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewSimpleTransactionDetailsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleLabel.setTag(null);
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        this.badgeText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String subtitleget = this.subtitle;
        java.lang.String captionget = this.caption;
        java.lang.String mboundView5androidTextStringCardNumberMaskersuffixtitleget = null;
        java.lang.String stringCardNumberMaskermaskDigitstitleget = null;
        java.lang.String stringCardNumberMaskerprefixtitleget = null;
        java.lang.String titleget = this.title;

        boolean booleantitleget = false;
        int androidTextStringCardStyleHelperInstancegetCardNameReftitleget = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // The masked parts all come from the title. captionText shows the title's masked
            // digits, and the caption variable feeds only badgeText.
            if ((dirtyFlags & 0xcL) != 0) {
                mboundView5androidTextStringCardNumberMaskersuffixtitleget = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.suffixAfterMask(titleget);
                stringCardNumberMaskerprefixtitleget = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.prefixBeforeMask(titleget);
                stringCardNumberMaskermaskDigitstitleget = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.maskDigitsOnly(titleget);
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // The card name resource depends on both subtitle and title, so a change to either
                // refreshes it.
                androidTextStringCardStyleHelperInstancegetCardNameReftitleget = dk.lorbelio.p2p.helper.CardStyleHelper.getInstance().getCardNameRes(subtitleget, titleget);
            }

            if ((dirtyFlags & 0xeL) != 0) {
                // TextUtils.isEmpty treats null and "" alike, so a null title hides the same views
                // as an empty one.
                booleantitleget = !TextUtils.isEmpty(titleget);
                // 0x20 marks a non-empty title, 0x10 an empty one
                if ((dirtyFlags & 0xeL) != 0) {
                    if (booleantitleget) {
                        dirtyFlags = dirtyFlags | 0x20L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L;
                    }
                }
            }
        }

        // The badge is only shown when both the title and the caption are non-empty
        boolean booleanTruecaptiongetbooleantitleget = (dirtyFlags & 0x20L) != 0 ? !TextUtils.isEmpty(captionget) : false;
        // Outside the 0xe mask, booleantitleget is never computed and stays false. The badge
        // visibility is then not written anyway.
        if ((dirtyFlags & 0xeL) == 0 || !booleantitleget) {
            booleanTruecaptiongetbooleantitleget = false;
        }
        // With an empty title, both icons and all title-derived texts are hidden, though their
        // text is still set from the masker results.
        if ((dirtyFlags & 0xcL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.leftIcon, booleantitleget);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.rightIcon, booleantitleget);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringCardNumberMaskerprefixtitleget);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.titleText, booleantitleget);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, mboundView5androidTextStringCardNumberMaskersuffixtitleget);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.subtitleLabel, booleantitleget);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, stringCardNumberMaskermaskDigitstitleget);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.captionText, booleantitleget);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.valueText, booleantitleget);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setDrawableByName(this.rightIcon, subtitleget, titleget, false);
            // setText with an int expects a string resource id, so getCardNameRes must return one
            // that exists. The default 0 only applies when 0xd is unset, and then this line does
            // not run.
            this.valueText.setText(androidTextStringCardStyleHelperInstancegetCardNameReftitleget);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, captionget);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.badgeText, booleanTruecaptiongetbooleantitleget);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setSubtitle((String) variable);
        } else if (165 == variableId) {
            setCaption((String) variable);
        } else if (99 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setCaption(final String caption) {
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
}
