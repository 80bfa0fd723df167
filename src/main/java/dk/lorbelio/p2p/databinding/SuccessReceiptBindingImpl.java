/*
 * Drives a receipt header whose colours, animation and merchant image follow a selected flag and
 * several strings. Six setters each store a value, set one dirty bit and request a rebind (0x1
 * enabled, 0x2 setHint, 0x4 selected, 0x8 title, 0x10 setSubtitle, 0x20 label), and invalidateAll
 * sets 0x40. executeBindings takes a snapshot of the bits, derives colours and the animation from
 * selected, and writes each view only when its setter bit or 0x40 is in the snapshot. The value
 * given to setHint is shown in secondaryText, while the value given to setSubtitle feeds the
 * merchant image placeholder.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class SuccessReceiptBindingImpl extends SpaceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are located by view id; the remaining slots of the 8 are not listed here.
        sViewsWithIds.put(R.id.bg_receipt_curve, 6);
        sViewsWithIds.put(R.id.space, 7);
    }

    /**
     * Slots 0 and 2 are not passed to the superclass, so the root layout and the animation view
     * are held in this class.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    private final com.airbnb.lottie.LottieAnimationView animationView;

    public SuccessReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SuccessReceiptBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[6]
              , (android.widget.FrameLayout) bindings[1]
              , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
              , (androidx.legacy.widget.Space) bindings[7]
              , (android.widget.TextView) bindings[4]
              , (android.widget.TextView) bindings[3]
        );
        this.frame.setTag(null);
        this.ivMerchantLogo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.animationView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which lies in every mask used by executeBindings, so a full refresh
            // rebinds all views.
            dirtyFlags = 64;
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
        if (84 == variableId) {
            // Id 84 must carry a non-null Boolean, since it is unboxed into setEnabled's primitive
            // parameter; id 65 may be null because setSelected takes a Boolean.
            setEnabled((Boolean) variable);
        } else if (152 == variableId) {
            setHint((String) variable);
        } else if (65 == variableId) {
            setSelected((Boolean) variable);
        } else if (8 == variableId) {
            setTitle((String) variable);
        } else if (102 == variableId) {
            setSubtitle((String) variable);
        } else if (103 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // This setter writes the field named hint and sets 0x10; executeBindings reads that field
        // into its local subtitle, which goes to the placeholder image.
        this.hint = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        // This setter writes the field named subtitle and sets 0x2; executeBindings reads that
        // field into its local hint, which becomes secondaryText's text.
        this.subtitle = hint;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local names swap back here: hint holds the setHint value and subtitle holds the
        // setSubtitle value.
        boolean enabled = this.enabled;
        String hint = this.subtitle;
        Boolean selected = this.selected;
        String title = this.title;
        String subtitle = this.hint;
        String label = this.label;
        int selectedViewGetColorInt = 0;
        int viewDataBindingEASE4 = 0;
        int viewDataBindingEASE1 = 0;
        // Mask 0x44 is a selected change or a full refresh; safeUnbox turns a null selected into
        // false, so null takes the unselected colours.
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if (ViewDataBinding.safeUnbox(selected)) {
                    {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    {
                        dirtyFlags |= 0x1000L;
                    }
                } else {
                    {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    {
                        dirtyFlags |= 0x800L;
                    }
                }
            }

            // Selected gives a white title and a translucent white subtitle; unselected gives
            // dark_blue_80 and dark_blue. These are resource ids until getColorFromResource turns
            // them into colour ints.
            selectedViewGetColorInt = ViewDataBinding.safeUnbox(selected) ? R.color.white : R.color.dark_blue_80;
            viewDataBindingEASE4 = ViewDataBinding.safeUnbox(selected) ? R.color.white_opacity_60 : R.color.dark_blue;
            // the success animation plays only while selected
            viewDataBindingEASE1 = ViewDataBinding.safeUnbox(selected) ? R.raw.p2b_success_receipt_animation : 0;
            // Each resource id is resolved through the given view's context into the colour int
            // that setTextColor needs.
            selectedViewGetColorInt = ViewDataBinding.getColorFromResource(primaryText, selectedViewGetColorInt);
            viewDataBindingEASE4 = ViewDataBinding.getColorFromResource(secondaryText, viewDataBindingEASE4);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapters.setVisible(this.frame, enabled);
        }
        // Example: after setLabel alone the flags are 0x20; 0x20 & 0x60 loads the logo, while 0x20
        // & 0x50 is zero so the placeholder call is skipped.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.loadMerchantLogoDefault(this.ivMerchantLogo, label);
        }
        // Writes the same image view as the block above; when both run, as after invalidateAll,
        // this call comes last.
        if ((dirtyFlags & 0x50L) != 0) {
            BindingAdapters.loadPlaceholderImage(this.ivMerchantLogo, null, null, null, subtitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // An unselected pass passes 0 as the animation resource.
            BindingAdapters2.setLottieAnimation(this.animationView, viewDataBindingEASE1);
            this.primaryText.setTextColor(selectedViewGetColorInt);
            this.secondaryText.setTextColor(viewDataBindingEASE4);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, title);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, hint);
        }
    }
}
