/*
 * Fills a recipient row from six separate variables: name, email (via setProfileId), a primary
 * flag (via setIsOwnNumber), an amount, a note and a phone (via setAlias). Each setter stores its
 * value, sets one bit (name 0x1, email 0x2, primary 0x4, amount 0x8, note 0x10, phone 0x20) and
 * requests a rebind; 0x40 forces a full refresh. executeBindings derives extra branch bits from
 * the primary flag and updates each view only under the mask of the inputs it depends on.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.math.BigDecimal;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class RecipientDetailsBinding extends ReceiptRequestRecipientBinding {

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recipient details container is located by id, in slot 5.
        sViewsWithIds.put(R.id.wRecipientDetails, 5);
    }
    private long mDirtyFlags = -1L;


    public RecipientDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root ConstraintLayout at 0, the avatar at 1, the three TextViews at 2 to
        // 4, and the container at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecipientDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is handed to the superclass as rootLayout, so this class keeps no root field of
        // its own.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.avatar.setTag(null);
        this.phoneText.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every view mask below (0x64, 0x48, 0x44, 0x73 and 0x41), so a full
            // refresh recomputes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Six ids map to six setters. The setter names differ from the fields they fill; for
        // example, id 133 calls setProfileId, which stores the email.
        if (110 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (133 == variableId) {
            setProfileId((java.lang.String) variable);
        }
        else if (83 == variableId) {
            setIsOwnNumber((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setAmount((BigDecimal) variable);
        }
        else if (10 == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setAlias((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable BigDecimal Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsOwnNumber(@Nullable java.lang.Boolean Primary) {
        // The flag is a nullable Boolean; executeBindings later unboxes null to false.
        this.isPrimary = Primary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setAlias(@Nullable java.lang.String Phone) {
        // The phone's bit 0x20 feeds both the avatar call and the phone text.
        this.phone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setProfileId(@Nullable java.lang.String Email) {
        this.email = Email;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    public void setNote(@Nullable java.lang.String Note) {
        // The note reaches only the avatar placeholder call, under mask 0x73.
        this.description = Note;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. Bits derived later in this
            // pass are added only to the local copy, never to mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String name = this.name;
        java.lang.String email = this.email;
        java.lang.Boolean primary = RecipientDetailsBinding.this.isPrimary;
        BigDecimal amount = this.amount;
        java.lang.String note = RecipientDetailsBinding.this.description;
        java.lang.String phone = this.phone;
        boolean amountIsNotNull = false;
        boolean isPrimary = false;
        int amountTextColor = 0;
        int nameTextColor = 0;
        java.lang.String formattedAmount = null;
        java.lang.String formattedPhone = null;
        java.lang.String phoneText = null;

        // 0x64 is primary 0x4, phone 0x20 and full refresh 0x40 combined: every input that the
        // primary-dependent values need.
        if ((dirtyFlags & 0x64L) != 0) {
            // read primary
            isPrimary = safeUnbox(primary);
            // These derived bits record which branch was taken: 0x100 and 0x1000 for a primary
            // recipient, 0x80 and 0x800 otherwise. Nothing later in this method tests them.
            if((dirtyFlags & 0x44L) != 0) {
                if(isPrimary) {
                        dirtyFlags |= 0x100L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x800L;
                }
            }
            // Bit 0x200 is set only for a non-primary recipient, and the phone formatting below
            // checks for it.
            if((dirtyFlags & 0x64L) != 0) {
                if(isPrimary) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                // read primary ? @color/dark_blue_60 : @color/dark_blue
                amountTextColor = isPrimary ? getColorFromResource(this.phoneText, R.color.dark_blue_60) : getColorFromResource(this.phoneText, R.color.dark_blue);
                nameTextColor = isPrimary ? getColorFromResource(this.nameText, R.color.dark_blue_60) : getColorFromResource(this.nameText, R.color.dark_blue);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read amount.abs()
            BigDecimal absAmount = amount != null ? amount.abs() : null;
            amountIsNotNull = amount != null;
            formattedAmount = DateAmountFormatter.formatAmount(absAmount);
        }
        // the formatted phone is only needed when the recipient is not the primary one
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: a phone change with primary true sets 0x20, which matches mask 0x64. 0x400
            // is then added instead of 0x200, so the formatter is skipped and formattedPhone stays
            // null.
            formattedPhone = PhoneNumberHelper.formatForDisplay(phone);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // read primary ? @string/p2p_split_this_is_you : formatted phone
            phoneText = isPrimary ? this.emailText.getResources().getString(R.string.p2p_split_this_is_you) : formattedPhone;
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // Called with note, email, phone and name, in that order, whenever any of them
            // changes. The primary flag and the amount do not trigger it.
            BindingAdapters.loadPlaceholderImage(this.avatar, note, email, phone, name);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The formatted amount goes into phoneText, and phoneText's visibility follows whether
            // an amount is set.
            TextViewBindingAdapter.setText(this.phoneText, formattedAmount);
            VisibilityBindingAdapter.setVisible(this.phoneText, amountIsNotNull);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.phoneText.setTextColor(amountTextColor);
            this.nameText.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // emailText receives either the p2p_split_this_is_you string or the formatted phone,
            // never the email value itself.
            TextViewBindingAdapter.setText(this.emailText, phoneText);
        }
    }
}
