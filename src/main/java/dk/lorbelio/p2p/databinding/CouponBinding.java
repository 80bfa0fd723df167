/*
 * Binds a card layout with a ConstraintLayout root, seven text labels, an image view and an
 * included badge binding. Eleven variables arrive through typed setters or setVariable and are
 * stored in fields inherited from ProfileDetailsBinding. Each setter sets one bit of dirtyFlags,
 * notifies observers of its id and asks for a rebind. executeBindings takes and clears those bits,
 * sets the text of the seven labels and the visibility of three views, and passes one string to
 * the included binding, held as profileComponent. It ends with executeBindingsOn, so the badge
 * updates in the same pass. Pending checks, invalidation and lifecycle owners are passed on to the
 * included binding, and the constructor's invalidateAll makes the first pass write everything.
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
import dk.lorbelio.p2p.databinding.VisibilityAdapter;

public class CouponBinding extends ProfileDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 hosts the included coupon_badge layout, whose binding goes into slot
        // 8 of the ten-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[] {"coupon_badge"}
                , new int[] {8}
                , new int[] {dk.lorbelio.mobilepay.R.layout.coupon_badge});
        // ivCompanyLogo carries no binding tag, so mapBindings finds it by id and places it in
        // slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivCompanyLogo, 9);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then leaves only 0x1000, the all
     * bit that each mask in executeBindings includes.
     */
    private long dirtyFlags = -1;

    public CouponBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 0x1 and returns true when the included badge binding reports field 0; other field
     * ids are ignored. No mask in executeBindings tests 0x1, so the badge is refreshed only
     * through executeBindingsOn.
     */
    private boolean onChangeCouponBadge(TextBinding CouponBadge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while local bits remain or while the included badge binding still has its own
        // pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (profileComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any single-variable bits with the all bit and also invalidates the included
        // binding, so both fully redraw on the next pass.
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        profileComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setTitle((String) variable);
        } else if (52 == variableId) {
            setSubtitle((String) variable);
        } else if (128 == variableId) {
            setPrice((String) variable);
        } else if (51 == variableId) {
            setDiscountText((String) variable);
        } else if (150 == variableId) {
            setExpired((Boolean) variable);
        } else if (159 == variableId) {
            setCaption((String) variable);
        } else if (146 == variableId) {
            setSelected((Boolean) variable);
        } else if (41 == variableId) {
            setFooter((String) variable);
        } else if (154 == variableId) {
            setBadgeText((String) variable);
        } else if (42 == variableId) {
            setSecondaryText((String) variable);
        } else if (147 == variableId) {
            setHighlighted((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponBadge((TextBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.profileComponent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every setter stores its value first, then sets its own bit under the lock, notifies
     * observers of its variable id, and requests a rebind. Calls made close together are therefore
     * handled in one executeBindings.
     */
    public void setTitle(String Title) {
        this.lastName = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setFooter(String Footer) {
        this.firstName = Footer;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setSecondaryText(String SecondaryText) {
        this.email = SecondaryText;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setDiscountText(String DiscountText) {
        this.phone = DiscountText;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.street = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setPrice(String Price) {
        this.country = Price;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    /**
     * The parameter is a Boolean object, so null is stored as is and later handed to
     * VisibilityAdapter unchanged.
     */
    public void setSelected(Boolean Selected) {
        this.phoneVerified = Selected;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    public void setHighlighted(Boolean Highlighted) {
        this.emailVerified = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock the setters use. Any setter that runs while
        // views are being written sets its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads every field into a local once, so each value is consistent for the whole pass even
        // if a setter changes a field meanwhile.
        java.lang.String title = CouponBinding.this.lastName;
        java.lang.String subtitle = CouponBinding.this.street;
        java.lang.String price = CouponBinding.this.country;
        java.lang.String discountText = CouponBinding.this.phone;
        java.lang.Boolean expired = CouponBinding.this.addressVerified;
        java.lang.String caption = CouponBinding.this.zipCode;
        java.lang.Boolean selected = CouponBinding.this.phoneVerified;
        java.lang.String footer = CouponBinding.this.firstName;
        java.lang.String badgeText = CouponBinding.this.city;
        java.lang.String secondaryText = CouponBinding.this.email;
        java.lang.Boolean highlighted = CouponBinding.this.emailVerified;

        // Each mask joins one variable's bit with the 0x1000 all bit. For example, setPrice sets
        // 0x8, 0x8 & 0x1008 is non-zero, and the price text reaches countryLabel. After
        // invalidateAll the flags are 0x1000, so all eleven masks match.
        long Title = dirtyFlags & 0x1002L;
        long Subtitle = dirtyFlags & 0x1004L;
        long Price = dirtyFlags & 0x1008L;
        long DiscountText = dirtyFlags & 0x1010L;
        long Expired = dirtyFlags & 0x1020L;
        long Caption = dirtyFlags & 0x1040L;
        long Selected = dirtyFlags & 0x1080L;
        long Footer = dirtyFlags & 0x1100L;
        long BadgeText = dirtyFlags & 0x1200L;
        long SecondaryText = dirtyFlags & 0x1400L;
        long Highlighted = dirtyFlags & 0x1800L;


        if ((Title) != 0) {
            profileComponent.setText(title);
        }
        if ((Expired) != 0) {
            // Shows or hides the whole included badge through its root view, rather than any view
            // inside it.
            VisibilityAdapter.setVisible(profileComponent.getRoot(), expired);
        }
        if ((Footer) != 0) {
            TextViewBindingAdapter.setText(nameLabel, footer);
        }
        if ((Selected) != 0) {
            VisibilityAdapter.setVisible(nameLabel, selected);
        }
        if ((SecondaryText) != 0) {
            TextViewBindingAdapter.setText(emailLabel, secondaryText);
        }
        if ((Highlighted) != 0) {
            VisibilityAdapter.setVisible(emailLabel, highlighted);
        }
        if ((DiscountText) != 0) {
            TextViewBindingAdapter.setText(phoneLabel, discountText);
        }
        if ((Subtitle) != 0) {
            TextViewBindingAdapter.setText(streetLabel, subtitle);
        }
        if ((BadgeText) != 0) {
            TextViewBindingAdapter.setText(cityLabel, badgeText);
        }
        if ((Caption) != 0) {
            TextViewBindingAdapter.setText(zipLabel, caption);
        }
        if ((Price) != 0) {
            TextViewBindingAdapter.setText(countryLabel, price);
        }
        // Applies the included binding's pending values, including the text just set above, within
        // this same frame.
        executeBindingsOn(profileComponent);
    }

    /**
     * These three setters keep the same store, flag, notify and rebind order as the others, and
     * each uses its own bit: 0x20, 0x200 or 0x40.
     */
    public void setExpired(Boolean Expired) {
        this.addressVerified = Expired;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    public void setBadgeText(String BadgeText) {
        this.city = BadgeText;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    public void setCaption(String Caption) {
        this.zipCode = Caption;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the badge binding reported as
        // local field 0. The slots map as 8 to the badge, 9 to the logo, 1 to 7 to the labels and
        // 0 to the root container.
        super(bindingComponent, root, 1
                , (TextBinding) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // Registers the badge as a child binding. The logo was found by id and carries no binding
        // tag, so it is the only view whose tag is not cleared below.
        setContainedBinding(this.profileComponent);
        this.nameLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.phoneLabel.setTag(null);
        this.streetLabel.setTag(null);
        this.cityLabel.setTag(null);
        this.zipLabel.setTag(null);
        this.countryLabel.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every variable, even those never set, which remain null.
        invalidateAll();
    }

}
